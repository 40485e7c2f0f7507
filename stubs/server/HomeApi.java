// Stand-in for the app's server: home pages, categories, shop lists and search.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeApi extends Api {

    public HomeApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/home/home", this::home);
        routes.put("/home/index", this::index);
        routes.put("/home/getCategoryList", this::getCategoryList);
        routes.put("/home/getShopList", this::getShopList);
        routes.put("/home/getUnSeeBonus", this::getUnSeeBonus);
        routes.put("/home/searchByKeyword", this::searchByKeyword);
    }

    JsonObject area() {
        return state.area("home");
    }

    /** Banners, the top-level category grid and the five promo tiles. */
    JsonObject home(Request r) {
        JsonObject d = index(r).getAsJsonObject("data");
        JsonObject tiles = area().getAsJsonObject("tiles");
        for (String key : tiles.keySet()) {
            d.add(key, tiles.get(key));
        }
        d.add("list", shopList(r, 1, 30));
        return ok(d);
    }

    JsonObject index(Request r) {
        JsonObject d = new JsonObject();
        d.add("lunbo", area().get("lunbo"));
        d.add("category", categories("0"));
        return ok(d);
    }

    JsonArray categories(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.list("home", "categories")) {
            if (e.getAsJsonObject().get("parent_id").getAsString().equals(parentId.isEmpty() ? "0" : parentId)) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject getCategoryList(Request r) {
        return ok(categories(r.get("parent_id")));
    }

    /** The parent of a category id ("0" at the top, "" when unknown). */
    String parentOf(String catId) {
        for (JsonElement e : state.list("home", "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(catId)) {
                return c.get("parent_id").getAsString();
            }
        }
        return "";
    }

    /** Takeaway shops (category_id 1) near the request's point, filtered, sorted and paged. */
    JsonArray shopList(Request r, int page, int limit) {
        String cat = r.get("category_id");
        String keyword = r.get("keyword").trim();
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : state.list("shop", "shops")) {
            JsonObject s = e.getAsJsonObject();
            String catId = s.get("cat_id").getAsString();
            if (intOf(s, "category_id") != 1
                    || !cat.isEmpty() && !cat.equals("0") && !cat.equals(catId) && !cat.equals(parentOf(catId))
                    || !keyword.isEmpty() && !s.get("shop_name").getAsString().contains(keyword)) {
                continue;
            }
            shops.add(homeShop(s, r));
        }
        Comparator<JsonObject> order;
        switch (r.getInt("sort", 2)) {
            case 1:
                order = Comparator.comparingInt(s -> intOf(s, "distance"));
                break;
            case 3:
                order = Comparator.comparingDouble(s -> -s.get("score").getAsDouble());
                break;
            default:
                order = Comparator.comparingInt(s -> -intOf(s, "sale"));
        }
        shops.sort(order);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < shops.size() && i < page * limit; i++) {
            out.add(shops.get(i));
        }
        return out;
    }

    JsonObject getShopList(Request r) {
        return ok(shopList(r, Math.max(r.getInt("page", 1), 1), Math.max(r.getInt("limit", 30), 1)));
    }

    /** A shop as the lists show it (HomeShop), with its distance from the request's point. */
    static JsonObject homeShop(JsonObject s, Request r) {
        JsonObject h = new JsonObject();
        for (String key : new String[]{"id", "shop_name", "business", "min_consume", "category_id", "sale",
                "shipping_fee", "headurl", "expect_arrive_time", "s_type", "note", "score", "remark", "address"}) {
            h.add(key, s.get(key));
        }
        h.addProperty("distance", distance(s, r));
        return h;
    }

    /** Metres from the request's latitude/longitude to the shop, 0 when the request has no point. */
    static int distance(JsonObject shop, Request r) {
        if (r.get("latitude").isEmpty() || r.get("longitude").isEmpty()) {
            return 0;
        }
        return metres(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")),
                shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
    }

    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The user's unused red packets not yet shown on the home page; each is shown once. */
    JsonObject getUnSeeBonus(Request r) {
        JsonArray out = new JsonArray();
        if (r.user == null) {
            return ok(out);
        }
        JsonArray seen = state.list("home", "seen_bonus");
        for (JsonObject b : state.mine(state.list("wallet", "red_packets"), r.user)) {
            String key = r.user.id + ":" + b.get("id").getAsString();
            if (intOf(b, "status") != 1 || seen.contains(new JsonPrimitive(key))) {
                continue;
            }
            seen.add(key);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "condition", "use_end_time", "money"}) {
                o.add(k, b.get(k));
            }
            o.addProperty("use_start_time", b.get("addtime").getAsString().substring(0, 10));
            out.add(o);
        }
        return ok(out);
    }

    /** Goods and shops whose names hold the keyword; category_id 0 all, 1 takeaway, 2 group-buy (the group-buy table). */
    JsonObject searchByKeyword(Request r) {
        String keyword = r.get("keyword").trim();
        int category = r.getInt("category_id", 0);
        JsonArray products = new JsonArray();
        JsonArray shops = new JsonArray();
        JsonArray all = new JsonArray();
        all.addAll(state.list("shop", "shops"));
        all.addAll(state.list("group", "shops"));
        for (JsonElement e : all) {
            JsonObject s = e.getAsJsonObject();
            int table = s.has("goods") ? 1 : 2;
            if (keyword.isEmpty() || category != 0 && table != category) {
                continue;
            }
            for (JsonElement g : s.getAsJsonArray(table == 1 ? "goods" : "products")) {
                JsonObject goods = g.getAsJsonObject();
                if (goods.get("name").getAsString().contains(keyword)) {
                    JsonObject p = result(s, r, table);
                    p.add("id", goods.get("id"));
                    p.add("name", goods.get("name"));
                    products.add(p);
                }
            }
            if (s.get("shop_name").getAsString().contains(keyword)) {
                JsonObject p = result(s, r, table);
                p.add("id", s.get("id"));
                p.add("name", s.get("shop_name"));
                shops.add(p);
            }
        }
        JsonObject d = new JsonObject();
        d.add("product", products);
        d.add("shop", shops);
        return ok(d);
    }

    static JsonObject result(JsonObject s, Request r, int category) {
        JsonObject p = new JsonObject();
        p.add("shop_id", s.get("id"));
        p.add("shop_name", s.get("shop_name"));
        p.addProperty("category_id", category);
        p.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", distance(s, r) / 1000.0));
        p.add("address", s.get("address"));
        return p;
    }
}
