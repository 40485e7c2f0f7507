// Stand-in for the app's server: shop detail, goods, specs, cart and comments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopApi extends Api {

    public ShopApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/product/getMerchantInfo", this::getMerchantInfo);
        routes.put("/product/getProductAll", this::getProductAll);
        routes.put("/product/getProductInfo", this::getProductInfo);
        routes.put("/products/productVariant", this::productVariant);
        routes.put("/product/getMerchantCart", this::getMerchantCart);
        routes.put("/cart/add", needUser(this::add));
        routes.put("/cart/edit", needUser(this::edit));
        routes.put("/cart/delete", needUser(this::delete));
        routes.put("/cart/deleteAll", needUser(this::deleteAll));
        routes.put("/cart/shop_car", needUser(this::shopCar));
        routes.put("/product/getCommentList", this::getCommentList);
        routes.put("/product/getMerchantBonus", needUser(this::getMerchantBonus));
    }

    // ---- shops and goods (also used by HomeApi and PayApi) ----

    static JsonObject shop(State state, String id) {
        return state.byId(state.list("shop", "shops"), id);
    }

    /** The shop that sells the product, or null. */
    static JsonObject shopOf(State state, String productId) {
        for (JsonElement e : state.list("shop", "shops")) {
            if (state.byId(e.getAsJsonObject().getAsJsonArray("goods"), productId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject goods(State state, String productId) {
        JsonObject shop = shopOf(state, productId);
        return shop == null ? null : state.byId(shop.getAsJsonArray("goods"), productId);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** The entry of a spec list ("variant" or "tagVariant") with this sort, or null. */
    static JsonObject variant(JsonObject goods, String list, String sort) {
        for (JsonElement e : goods.getAsJsonObject("spec").getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "sort").equals(sort)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean hasVariants(JsonObject goods) {
        return goods.getAsJsonObject("spec").getAsJsonArray("variant").size() > 0;
    }

    /** Price of the goods in the chosen variant (its own price without one). */
    static double price(JsonObject goods, String sort) {
        JsonObject v = variant(goods, "variant", sort);
        return v != null ? num(v, "price") : num(goods, "goods_price");
    }

    static int stock(JsonObject goods, String sort) {
        JsonObject v = variant(goods, "variant", sort);
        return (int) (v != null ? num(v, "quantity") : num(goods, "quantity"));
    }

    /** Open shops have business other than 1 (1 shows "休业中"). */
    static boolean isOpen(JsonObject shop) {
        return intOf(shop, "business") != 1;
    }

    // ---- cart: lines {cart_id, consumer_id, merchant_id, product_id, sort, tag_sort, quantity} ----

    JsonArray cart() {
        return state.list("shop", "cart");
    }

    /** The user's cart lines, of one shop when merchantId is not empty. */
    static List<JsonObject> cartLines(State state, User u, String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : state.mine(state.list("shop", "cart"), u)) {
            if (merchantId.isEmpty() || str(line, "merchant_id").equals(merchantId)) {
                out.add(line);
            }
        }
        return out;
    }

    /** A cart line as the app reads it (ShopCarModel.ShopCar); "tags" and "tag_id" carry the tag sort. */
    static JsonObject cartItem(State state, JsonObject line) {
        JsonObject goods = goods(state, str(line, "product_id"));
        JsonArray property = new JsonArray();
        for (String[] pick : new String[][]{{"variant", str(line, "sort")}, {"tagVariant", str(line, "tag_sort")}}) {
            JsonObject v = variant(goods, pick[0], pick[1]);
            if (v != null) {
                for (JsonElement p : v.getAsJsonArray("property")) {
                    property.add(p.getAsJsonObject().get("value"));
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement p : property) {
            text.append(text.length() > 0 ? "," : "").append(p.getAsString());
        }
        JsonObject item = new JsonObject();
        item.add("cart_id", line.get("cart_id"));
        item.add("id", line.get("cart_id"));
        item.add("product_id", line.get("product_id"));
        item.add("name", goods.get("name"));
        item.addProperty("icon", goods.getAsJsonObject("icon").get("sm").getAsString());
        item.addProperty("price", money(price(goods, str(line, "sort"))));
        item.add("sort", line.get("sort"));
        item.add("quantity", line.get("quantity"));
        item.addProperty("property_str", text.toString());
        item.add("tags", line.get("tag_sort"));
        item.add("tag_id", line.get("tag_sort"));
        item.add("market_price", goods.get("market_price"));
        item.add("property", property);
        return item;
    }

    static double lunchBox(State state, List<JsonObject> lines) {
        double box = 0;
        for (JsonObject line : lines) {
            box += num(goods(state, str(line, "product_id")), "lunch_box") * intOf(line, "quantity");
        }
        return box;
    }

    /** The user's cart lines of the shop; a guest's cart is empty. */
    JsonObject getMerchantCart(Request r) {
        List<JsonObject> lines = r.user == null ? new ArrayList<>() : cartLines(state, r.user, r.get("merchant_id"));
        JsonArray list = new JsonArray();
        for (JsonObject line : lines) {
            list.add(cartItem(state, line));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("lunch_box_fee", money(lunchBox(state, lines)));
        return ok(d);
    }

    /** The user's line of the product in this spec (sort) and tag choice (the tag sort), or null. */
    JsonObject line(Request r, String tagKey) {
        for (JsonObject line : state.mine(cart(), r.user)) {
            if (str(line, "product_id").equals(r.get("product_id")) && str(line, "sort").equals(r.get("sort"))
                    && str(line, "tag_sort").equals(r.get(tagKey))) {
                return line;
            }
        }
        return null;
    }

    JsonObject add(Request r) {
        JsonObject goods = goods(state, r.get("product_id"));
        int quantity = r.getInt("quantity", 0);
        if (goods == null) {
            return fail("商品不存在");
        }
        if (!isOpen(shopOf(state, r.get("product_id")))) {
            return fail("商家休业中");
        }
        if (quantity <= 0) {
            return fail("购买数量必须大于0");
        }
        if (hasVariants(goods) && variant(goods, "variant", r.get("sort")) == null) {
            return fail("请选择规格");
        }
        JsonObject line = line(r, "tag_sort");
        int total = quantity + (line == null ? 0 : intOf(line, "quantity"));
        if (total > stock(goods, r.get("sort"))) {
            return fail("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", state.newId());
            line.addProperty("consumer_id", r.user.id);
            line.add("merchant_id", goods.get("merchant_id"));
            line.addProperty("product_id", r.get("product_id"));
            line.addProperty("sort", r.get("sort"));
            line.addProperty("tag_sort", r.get("tag_sort"));
            cart().add(line);
        }
        line.addProperty("quantity", total);
        return done("加入购物车成功");
    }

    /** Sets a line's quantity; status -1 (the app then deletes the line) when the goods are gone. */
    JsonObject edit(Request r) {
        JsonObject line = line(r, "tags");
        JsonObject goods = goods(state, r.get("product_id"));
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        if (goods == null || stock(goods, r.get("sort")) <= 0) {
            return reply(-1, "商品已售罄", new JsonObject());
        }
        int quantity = r.getInt("quantity", 0);
        if (quantity > stock(goods, r.get("sort"))) {
            return fail("库存不足");
        }
        if (quantity <= 0) {
            cart().remove(line);
        } else {
            line.addProperty("quantity", quantity);
        }
        return done("");
    }

    JsonObject delete(Request r) {
        JsonObject line = line(r, "tags");
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        cart().remove(line);
        return done("");
    }

    JsonObject deleteAll(Request r) {
        for (JsonObject line : state.mine(cart(), r.user)) {
            cart().remove(line);
        }
        return done("购物车已清空");
    }

    /** The legacy web cart: the user's lines by shop; the page hands its choice to jsCxsm.previewOrder. */
    JsonObject shopCar(Request r) {
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject line : cartLines(state, r.user, "")) {
            byShop.computeIfAbsent(str(line, "merchant_id"), k -> new ArrayList<>()).add(line);
        }
        StringBuilder html = new StringBuilder("<html><body>");
        JsonArray product = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            html.append("<h4>").append(str(shop(state, e.getKey()), "shop_name")).append("</h4><ul>");
            for (JsonObject line : e.getValue()) {
                JsonObject item = cartItem(state, line);
                html.append("<li>").append(str(item, "name")).append(" ").append(str(item, "property_str"))
                        .append(" ￥").append(str(item, "price")).append(" x").append(str(item, "quantity")).append("</li>");
                JsonObject p = new JsonObject();
                for (String key : new String[]{"product_id", "sort", "tags", "price", "quantity"}) {
                    p.add(key, item.get(key));
                }
                product.add(p);
            }
            html.append("</ul>");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("product", product.toString());
        html.append(byShop.isEmpty() ? "<p>购物车是空的</p>" : "<a onclick='jsCxsm.previewOrder(" + GSON.toJson(goods.toString())
                + ")'>去结算</a>").append("</body></html>");
        return ok(html.toString());
    }

    // ---- shop detail ----

    JsonObject getMerchantInfo(Request r) {
        JsonObject s = shop(state, r.get("merchant_id"));
        if (s == null) {
            return fail("商家不存在");
        }
        JsonObject merchant = new JsonObject();
        merchant.add("shop_name", s.get("shop_name"));
        merchant.addProperty("score", str(s, "score"));
        merchant.addProperty("portrait", s.getAsJsonObject("headurl").get("sm").getAsString());
        merchant.add("address", s.get("address"));
        merchant.addProperty("min_consume", num(s, "min_consume"));
        merchant.add("sale_quantity", s.get("sale"));
        merchant.add("rank", s.get("rank"));
        merchant.addProperty("shop_video", str(s, "shop_video"));
        merchant.add("latitude", s.get("latitude"));
        merchant.add("longitude", s.get("longitude"));
        merchant.addProperty("total_product", String.valueOf(s.getAsJsonArray("goods").size()));
        JsonObject profile = new JsonObject();
        profile.addProperty("shop_type", str(s, "shop_type"));
        profile.add("s_type", s.get("s_type"));
        profile.addProperty("business", isOpen(s) ? 2 : 1);
        profile.add("mobile", s.get("mobile"));
        profile.add("business_time", s.get("business_time"));
        profile.add("business_week", s.get("business_week"));
        for (String key : new String[]{"shop_imgs", "shop_ads", "other_documents"}) {
            profile.add(key, s.has(key) ? s.get(key) : new JsonArray());
        }
        profile.add("license", s.has("license") ? s.get("license") : s.get("headurl"));
        JsonArray promotion = new JsonArray();
        for (JsonElement n : s.getAsJsonArray("note")) {
            promotion.add(n.getAsJsonObject().get("text"));
        }
        JsonObject d = new JsonObject();
        d.add("merchant", merchant);
        d.add("profile", profile);
        d.add("promotion", promotion.size() > 0 ? promotion : JsonNull.INSTANCE);
        d.addProperty("is_Collection", r.user != null && collected(r.user, r.get("merchant_id")) ? 2 : 1);
        d.add("supervise", s.has("supervise") ? s.get("supervise") : new JsonArray());
        d.add("bonus", bonus(s, r.user));
        d.add("share", s.has("share") ? s.get("share") : new JsonObject());
        return ok(d);
    }

    boolean collected(User u, String shopId) {
        for (JsonObject c : state.mine(state.list("user", "collections"), u)) {
            if (str(c, "type").equals("1") && str(c, "relation_id").equals(shopId)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's red packet with is_get 1 when the user may still claim it (2 otherwise), or null. */
    JsonElement bonus(JsonObject s, User u) {
        if (!s.has("bonus")) {
            return JsonNull.INSTANCE;
        }
        JsonObject b = s.getAsJsonObject("bonus").deepCopy();
        b.addProperty("is_get", u != null && claimProblem(s, u) == null ? 1 : 2);
        return b;
    }

    /** Why the user cannot claim the shop's red packet, or null. */
    String claimProblem(JsonObject s, User u) {
        JsonObject b = s.getAsJsonObject("bonus");
        for (JsonObject c : state.mine(state.list("shop", "bonus_claims"), u)) {
            if (str(c, "bonus_id").equals(str(b, "id"))) {
                return "您已领取过该红包";
            }
        }
        if (intOf(b, "receive_number") >= intOf(b, "number") || str(b, "end_time").compareTo(State.today()) < 0) {
            return "红包已领完";
        }
        return null;
    }

    /** Claims a share of the shop's red packet after a share; the amount goes to the balance. */
    JsonObject getMerchantBonus(Request r) {
        JsonObject s = shop(state, r.get("merchant_id"));
        if (s == null || !s.has("bonus") || !str(s.getAsJsonObject("bonus"), "id").equals(r.get("bonus_id"))) {
            return fail("红包不存在");
        }
        String problem = claimProblem(s, r.user);
        if (problem != null) {
            return fail(problem);
        }
        JsonObject b = s.getAsJsonObject("bonus");
        double amount = Math.floor(num(b, "surplus_amount") / (intOf(b, "number") - intOf(b, "receive_number")) * 100) / 100;
        b.addProperty("surplus_amount", money(num(b, "surplus_amount") - amount));
        b.addProperty("receive_number", String.valueOf(intOf(b, "receive_number") + 1));
        JsonObject claim = new JsonObject();
        claim.addProperty("id", state.newId());
        claim.addProperty("consumer_id", r.user.id);
        claim.add("merchant_id", s.get("id"));
        claim.add("bonus_id", b.get("id"));
        claim.addProperty("amount", money(amount));
        claim.addProperty("addtime", State.now());
        state.list("shop", "bonus_claims").add(claim);
        r.user.balance += amount;
        PayApi.balanceLog(state, r.user, str(s, "shop_name") + "红包", amount);
        JsonObject d = new JsonObject();
        d.addProperty("amount", money(amount));
        return ok("领取成功，已存入余额", d);
    }

    // ---- goods ----

    /** The shop's goods by category (StoreDetailsInfo), with the user's cart count as num. */
    JsonObject getProductAll(Request r) {
        JsonObject s = shop(state, r.get("merchant_id"));
        if (s == null) {
            return fail("商家不存在");
        }
        Map<String, JsonArray> byCat = new LinkedHashMap<>();
        for (JsonElement e : s.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int num = 0;
            if (r.user != null) {
                for (JsonObject line : cartLines(state, r.user, str(s, "id"))) {
                    num += str(line, "product_id").equals(str(g, "id")) ? intOf(line, "quantity") : 0;
                }
            }
            JsonObject item = new JsonObject();
            item.add("id", g.get("id"));
            item.add("title", g.get("name"));
            item.add("img_url", g.getAsJsonObject("icon").get("sm"));
            item.add("icon", g.get("icon"));
            item.add("prices", g.get("goods_price"));
            item.add("old_prices", g.get("market_price"));
            item.add("description", g.get("description"));
            item.add("tags", g.get("tags"));
            item.add("goods_spec", g.getAsJsonObject("spec").get("property"));
            item.add("variant", g.getAsJsonObject("spec").get("variant"));
            item.add("sale_num", g.get("sale_quantity"));
            item.addProperty("lunch_box", str(g, "lunch_box"));
            item.add("remain_quantity", g.get("quantity"));
            item.addProperty("num", num);
            item.addProperty("spec", "");
            item.addProperty("specId", "");
            byCat.computeIfAbsent(str(g, "cat_name").isEmpty() ? "全部" : str(g, "cat_name"), k -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        int i = 0;
        for (Map.Entry<String, JsonArray> e : byCat.entrySet()) {
            JsonObject cat = new JsonObject();
            cat.addProperty("id", String.valueOf(++i));
            cat.addProperty("title", e.getKey());
            cat.add("goods_list", e.getValue());
            out.add(cat);
        }
        return ok(out);
    }

    JsonObject getProductInfo(Request r) {
        JsonObject g = goods(state, r.get("product_id"));
        if (g == null || !str(g, "merchant_id").equals(r.get("merchant_id"))) {
            return fail("商品不存在");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "merchant_id", "weight", "img", "detail", "description", "icon", "name",
                "tags", "market_price", "goods_price", "quantity", "sale_quantity"}) {
            d.add(key, g.get(key));
        }
        d.addProperty("is_limited", "0");
        d.addProperty("is_free_shipping", 0);
        d.addProperty("status", "1");
        d.add("property", g.getAsJsonObject("spec").get("property"));
        JsonObject all = comments(shop(state, str(g, "merchant_id")), str(g, "id"), 1, 3);
        JsonObject comment = new JsonObject();
        comment.addProperty("total_comment", String.valueOf(intOf(all, "total")));
        for (String key : new String[]{"product", "service", "total_score", "list", "desc"}) {
            comment.add(key, all.get(key));
        }
        d.add("comment", comment);
        return ok(d);
    }

    JsonObject productVariant(Request r) {
        JsonObject g = goods(state, r.get("product_id"));
        return g == null ? fail("商品不存在") : ok(g.get("spec"));
    }

    // ---- comments ----

    /** ShopCommentData of the shop (of one product when productId is not empty), one page; "total" counts all. */
    JsonObject comments(JsonObject s, String productId, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("comments")) {
            if (productId.isEmpty() || str(e.getAsJsonObject(), "product_id").equals(productId)) {
                all.add(e.getAsJsonObject());
            }
        }
        Map<String, Integer> tags = new LinkedHashMap<>();
        double score = 0;
        double service = 0;
        int services = 0;
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i);
            score += c.get("score").getAsDouble();
            if (c.has("service_score")) {
                service += c.get("service_score").getAsDouble();
                services++;
            }
            if (!str(c, "desc").isEmpty()) {
                tags.merge(str(c, "desc"), 1, Integer::sum);
            }
            if (i >= (page - 1) * size && i < page * size) {
                list.add(c);
            }
        }
        JsonArray desc = new JsonArray();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("tags", t.getKey());
            o.addProperty("count", String.valueOf(t.getValue()));
            desc.add(o);
        }
        double avg = all.isEmpty() ? num(s, "score") : score / all.size();
        JsonObject d = new JsonObject();
        d.add("desc", desc);
        d.addProperty("total_score", String.format(Locale.ROOT, "%.1f", avg));
        d.addProperty("product", avg);
        d.addProperty("service", services == 0 ? num(s, "score") : service / services);
        d.add("list", list);
        d.addProperty("total", all.size());
        return d;
    }

    JsonObject getCommentList(Request r) {
        JsonObject s = groupShop(r.get("merchant_id"));
        if (s == null) {
            s = shop(state, r.get("merchant_id"));
        }
        if (s == null) {
            return fail("商家不存在");
        }
        return ok(comments(s, r.get("product_id"), Math.max(r.getInt("page", 1), 1), GroupApi.PAGE_SIZE));
    }

    /** A group-buy shop with its comments: group-buy products list their comments here too (GoodsCommentAty). */
    JsonObject groupShop(String id) {
        JsonObject g = state.byId(state.list("group", "shops"), id);
        if (g == null) {
            return null;
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : state.list("group", "comments")) {
            if (str(e.getAsJsonObject(), "merchant_id").equals(id)) {
                comments.add(e);
            }
        }
        JsonObject s = new JsonObject();
        s.add("comments", comments);
        s.add("score", g.get("score"));
        return s;
    }
}
