// Stand-in for the app's server: recipes, shops under review and feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherApi extends Api {

    public OtherApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/user/saveFeedback", needUser(this::saveFeedback));
        routes.put("/user/getFeedbackList", needUser(this::getFeedbackList));
        routes.put("/dailyMenus/getList", this::getMenuList);
        routes.put("/dailyMenus/getInfo", this::getMenuInfo);
        routes.put("/product/getUnderReviewMerchant", this::getUnderReviewMerchant);
    }

    /** Recipes, 10 a page, without their HTML. */
    JsonObject getMenuList(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.list("other", "menus")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("content");
            all.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("list", FindApi.array(FindApi.page(all, r.getInt("page", 1))));
        d.addProperty("page", r.getInt("page", 1));
        d.addProperty("total", all.size());
        return ok(d);
    }

    JsonObject getMenuInfo(Request r) {
        JsonObject m = state.byId(state.list("other", "menus"), r.get("id"));
        if (m == null) {
            return fail("菜谱不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("content", m.get("content").getAsString());
        return ok(d);
    }

    /** Shops whose application is still being reviewed, 10 a page. */
    JsonObject getUnderReviewMerchant(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.list("other", "waiting_shops")) {
            all.add(e.getAsJsonObject());
        }
        JsonObject d = new JsonObject();
        d.add("list", FindApi.array(FindApi.page(all, r.getInt("page", 1))));
        return ok(d);
    }

    /** A feedback record: status 1 waiting, 2 answered (reply filled). */
    JsonObject saveFeedback(Request r) {
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        if (content.length() > 100) {
            return fail("反馈内容不能超过100字");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", state.newId());
        f.addProperty("consumer_id", r.user.id);
        f.addProperty("title", "意见反馈");
        f.addProperty("content", content);
        f.addProperty("reply", "");
        f.addProperty("status", 1);
        f.addProperty("addtime", State.now());
        state.list("other", "feedback").add(f);
        return done("提交成功，感谢您的反馈");
    }

    /** The user's feedback, newest first, 10 a page. */
    JsonObject getFeedbackList(Request r) {
        List<JsonObject> mine = state.mine(state.list("other", "feedback"), r.user);
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray out = new JsonArray();
        for (int i = mine.size() - 1 - (page - 1) * GroupApi.PAGE_SIZE; i >= 0 && out.size() < GroupApi.PAGE_SIZE; i--) {
            out.add(mine.get(i));
        }
        return ok(out);
    }
}
