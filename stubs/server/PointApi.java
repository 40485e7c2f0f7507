// Stand-in for the app's server: the points mall, and the points log (/user/getIntegralLog).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PointApi extends Api {
    static final String[] STATUS = {"待发货", "已发货", "已完成"};

    public PointApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/mall/getList", needUser(this::getList));
        routes.put("/mall/getInfo", this::getInfo);
        routes.put("/mall/done", needUser(this::done));
        routes.put("/mall/getOrderList", needUser(this::getOrderList));
        routes.put("/user/getIntegralLog", needUser(this::getIntegralLog));
    }

    JsonArray items() {
        return state.list("point", "items");
    }

    static JsonArray page(List<JsonObject> all, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : GroupApi.page(all, r.getInt("page", 1), GroupApi.PAGE_SIZE)) {
            out.add(o);
        }
        return out;
    }

    /** Newest first (addtime, then id). */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> o.get("addtime").getAsString())
                .thenComparingInt(o -> Integer.parseInt(o.get("id").getAsString())).reversed());
        return list;
    }

    /** The items on sale, sorted: 1 as listed, 2 fewest points first, 3 most points first. */
    JsonObject getList(Request r) {
        List<JsonObject> onSale = new ArrayList<>();
        for (JsonElement e : items()) {
            if (intOf(e.getAsJsonObject(), "status") == 1) {
                onSale.add(e.getAsJsonObject());
            }
        }
        if (r.get("sort").equals("2")) {
            onSale.sort(Comparator.comparingInt(o -> intOf(o, "integral")));
        } else if (r.get("sort").equals("3")) {
            onSale.sort(Comparator.comparingInt(o -> -intOf(o, "integral")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : GroupApi.page(onSale, r.getInt("page", 1), GroupApi.PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "imgurl", "title", "hot", "integral"}) {
                item.add(key, o.get(key));
            }
            list.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", r.user.nickname);
        info.addProperty("integral", r.user.integral);
        info.addProperty("headurl", r.user.portrait);
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", list);
        return ok(d);
    }

    /** The user's default address, or null. */
    JsonObject defaultAddress(User u) {
        for (JsonObject a : state.mine(state.list("address", "addresses"), u)) {
            if ("2".equals(a.get("is_default").getAsString())) {
                return a;
            }
        }
        return null;
    }

    JsonObject getInfo(Request r) {
        JsonObject item = state.byId(items(), r.get("id"));
        if (item == null) {
            return fail("积分商品不存在");
        }
        JsonObject d = item.deepCopy();
        d.addProperty("imgurl", item.getAsJsonObject("imgurl").get("og").getAsString());
        d.add("address", r.user == null ? null : defaultAddress(r.user));
        return ok(d);
    }

    /** Redeems number of an item for its points, to one of the user's addresses. */
    JsonObject done(Request r) {
        JsonObject item = state.byId(items(), r.get("id"));
        if (item == null || intOf(item, "status") != 1) {
            return fail("该商品已下架");
        }
        int number = r.getInt("number", 0);
        if (number < 1) {
            return fail("兑换数量有误");
        }
        JsonObject address = null;
        for (JsonObject a : state.mine(state.list("address", "addresses"), r.user)) {
            if (a.get("id").getAsString().equals(r.get("address_id"))) {
                address = a;
            }
        }
        if (address == null) {
            return fail("请选择收货地址");
        }
        int one = intOf(item, "integral");
        int total = one * number;
        if (total > r.user.integral) {
            return fail("积分不足");
        }
        String title = item.get("title").getAsString();
        state.addIntegral(r.user, -total, "兑换" + title);
        item.addProperty("hot", String.valueOf(intOf(item, "hot") + number));

        JsonObject to = new JsonObject();
        to.addProperty("name", address.get("consignee").getAsString());
        to.addProperty("mobile", address.get("mobile").getAsString());
        to.addProperty("address", address.get("address").getAsString() + address.get("street").getAsString());
        String id = state.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", "JF" + System.currentTimeMillis() + id);
        o.addProperty("consumer_id", r.user.id);
        o.addProperty("item_id", item.get("id").getAsString());
        o.addProperty("title", title);
        o.addProperty("icon", item.getAsJsonObject("imgurl").get("sm").getAsString());
        o.addProperty("status", "0");
        o.addProperty("status_str", STATUS[0]);
        o.addProperty("number", String.valueOf(number));
        o.addProperty("one_integral", String.valueOf(one));
        o.addProperty("integral", String.valueOf(total));
        o.addProperty("type", "1");
        o.addProperty("type_desc", "积分兑换");
        o.addProperty("_type", "兑换");
        o.addProperty("addtime", State.now());
        o.addProperty("address_id", address.get("id").getAsString());
        o.add("address_param", to);
        state.list("point", "orders").add(o);
        return done("兑换成功");
    }

    JsonObject getOrderList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : state.mine(state.list("point", "orders"), r.user)) {
            if (r.get("status").isEmpty() || r.get("status").equals(o.get("status").getAsString())) {
                found.add(o);
            }
        }
        return ok(page(newestFirst(found), r));
    }

    /** The user's points and log: type "2" with a time (yyyy-MM) keeps that month's lines only. */
    JsonObject getIntegralLog(Request r) {
        String month = r.get("type").equals("2") ? r.get("time") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : state.mine(state.list("point", "log"), r.user)) {
            if (line.get("addtime").getAsString().startsWith(month)) {
                found.add(line);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("integral", r.user.integral);
        d.add("list", page(newestFirst(found), r));
        return ok(d);
    }
}
