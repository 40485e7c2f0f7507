// Stand-in for the app's server: favourites (user.collections: type 1 takeaway or group-buy shop, 2 find post, 3 find category, circle post or news item).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectApi extends Api {
    /** The HomeShop fields of a shop record. */
    static final String[] SHOP_KEYS = {"id", "shop_name", "business", "min_consume", "sale", "shipping_fee", "headurl",
            "expect_arrive_time", "s_type", "note", "score", "category_id", "remark"};

    public CollectApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/user/saveCollection", needUser(this::saveCollection));
        routes.put("/user/rmCollection", needUser(this::rmCollection));
        routes.put("/user/getCollectionList", needUser(this::getCollectionList));
    }

    JsonArray collections() {
        return state.list("user", "collections");
    }

    /** The thing a favourite of this type points at, or null. */
    JsonObject target(String type, String id) {
        switch (type) {
            case "1":
                JsonObject shop = state.byId(state.list("shop", "shops"), id);
                return shop != null ? shop : state.byId(state.list("group", "shops"), id);
            case "2":
                return state.byId(state.list("find", "posts"), id);
            case "3":
                JsonObject o = state.byId(state.list("find", "categories"), id);
                if (o == null) {
                    o = state.byId(state.list("circle", "circles"), id);
                }
                return o != null ? o : state.byId(state.list("news", "news"), id);
            default:
                return null;
        }
    }

    /** The user's favourite of this type and id, or null. */
    JsonObject find(User u, String type, String id) {
        for (JsonObject c : state.mine(collections(), u)) {
            if (c.get("type").getAsString().equals(type) && c.get("relation_id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    JsonObject saveCollection(Request r) {
        String type = r.get("type");
        String id = r.get("relation_id");
        if (target(type, id) == null) {
            return fail("收藏的内容不存在");
        }
        if (find(r.user, type, id) != null) {
            return fail("您已收藏过了");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.newId());
        c.addProperty("consumer_id", r.user.id);
        c.addProperty("relation_id", id);
        c.addProperty("type", type);
        c.addProperty("addtime", State.now());
        collections().add(c);
        return done("收藏成功");
    }

    JsonObject rmCollection(Request r) {
        JsonObject c = find(r.user, r.get("type"), r.get("relation_id"));
        if (c == null) {
            return fail("您还未收藏");
        }
        collections().remove(c);
        return done("已取消收藏");
    }

    /** Favourite shops (HomeShop, distance from latitude/longitude when given) or find posts (Find), newest first. */
    JsonObject getCollectionList(Request r) {
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            return fail("参数错误");
        }
        double lat = AddressApi.number(r.get("latitude"));
        double lng = AddressApi.number(r.get("longitude"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : state.mine(collections(), r.user)) {
            JsonObject t = c.get("type").getAsString().equals(type) ? target(type, c.get("relation_id").getAsString()) : null;
            if (t == null) {
                continue;
            }
            JsonObject item;
            if (type.equals("1")) {
                item = new JsonObject();
                for (String key : SHOP_KEYS) {
                    item.add(key, t.get(key));
                }
                if (state.list("group", "shops").contains(t)) {
                    // A group-buy shop: the app opens it by category_id 2; it has no delivery minimum or fee.
                    item.addProperty("category_id", 2);
                    item.addProperty("min_consume", "0");
                    item.addProperty("shipping_fee", "0");
                }
                item.addProperty("distance", Double.isNaN(lat) || Double.isNaN(lng) ? 0
                        : AddressApi.distance(lat, lng, t.get("latitude").getAsDouble(), t.get("longitude").getAsDouble()));
            } else {
                item = t.deepCopy();
            }
            items.add(item);
        }
        return ok(WalletApi.page(items, r.getInt("page", 1)));
    }
}
