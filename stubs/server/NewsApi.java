// Stand-in for the app's server: news.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsApi extends Api {

    public NewsApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/news/getTypeList", this::getTypeList);
        routes.put("/news/getNewList", this::getNewList);
        routes.put("/news/getInfo", this::getInfo);
    }

    static JsonObject item(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("html");
        return o;
    }

    JsonObject getTypeList(Request r) {
        return ok(state.list("news", "types"));
    }

    JsonObject getNewList(Request r) {
        String type = r.get("type_id");
        String keyword = r.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        JsonArray top = new JsonArray();
        for (JsonElement e : state.list("news", "news")) {
            JsonObject n = e.getAsJsonObject();
            if ((type.isEmpty() || n.get("type_id").getAsString().equals(type))
                    && n.get("title").getAsString().contains(keyword)) {
                found.add(item(n));
                if (n.get("top").getAsBoolean() && keyword.isEmpty() && r.getInt("page", 1) == 1) {
                    top.add(item(n));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", FindApi.array(FindApi.page(found, r.getInt("page", 1))));
        d.add("top", top);
        return ok(d);
    }

    JsonObject getInfo(Request r) {
        JsonObject n = state.byId(state.list("news", "news"), r.get("news_id"));
        if (n == null) {
            return fail("资讯不存在");
        }
        n.addProperty("read_number", String.valueOf(intOf(n, "read_number") + 1));
        JsonObject d = new JsonObject();
        d.addProperty("is_collection", FindApi.collected(state, r.user, "3", n.get("id").getAsString()) ? 2 : 1);
        d.addProperty("html", n.get("html").getAsString());
        return ok(d);
    }
}
