// Stand-in for the app's server: group-buy.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class GroupApi extends Api {
    static final int PAGE_SIZE = 10;
    /** Minutes an unpaid order waits for its payment before it is cancelled. */
    static final int PAY_MINUTES = 15;
    static final String[] STATUS = {"", "待支付", "退款中", "待使用", "待评价", "已完成", "已取消", "已退款"};

    private final Random random = new Random();

    public GroupApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/group/groupIndex", this::groupIndex);
        routes.put("/group/getCategoryList", this::getCategoryList);
        routes.put("/group/getShopList", this::getShopList);
        routes.put("/group/getRoundShopList", this::getRoundShopList);
        routes.put("/group/getShopInfo", this::getShopInfo);
        routes.put("/group/getProductInfo", this::getProductInfo);
        routes.put("/group/getCommentList", this::getCommentList);
        routes.put("/group/previewOrder", needUser(this::previewOrder));
        routes.put("/group/orderSm", needUser(this::orderSm));
        routes.put("/group/getOrderList", needUser(this::getOrderList));
        routes.put("/group/getOrderDetail", needUser(this::getOrderDetail));
        routes.put("/group/orderCancel", needUser(this::orderCancel));
        routes.put("/group/orderRemove", needUser(this::orderRemove));
    }

    // ---- helpers ----

    JsonArray shops() {
        return state.list("group", "shops");
    }

    JsonArray orders() {
        return state.list("group", "orders");
    }

    /** The shop that sells the product, or null. */
    JsonObject shopOfProduct(String productId) {
        for (JsonElement e : shops()) {
            if (state.byId(e.getAsJsonObject().getAsJsonArray("products"), productId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject product(JsonObject shop, String productId) {
        return state.byId(shop.getAsJsonArray("products"), productId);
    }

    int parentOf(int categoryId) {
        for (JsonElement e : state.list("group", "categories")) {
            if (intOf(e.getAsJsonObject(), "id") == categoryId) {
                return intOf(e.getAsJsonObject(), "parent_id");
            }
        }
        return 0;
    }

    /** A type-2 category of the home grid holds the group-buy shops: it stands for the group-buy top level. */
    boolean isGroupRoot(int categoryId) {
        for (JsonElement e : state.list("home", "categories")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "id") == categoryId && intOf(c, "type") == 2) {
                return true;
            }
        }
        return false;
    }

    /** A shop is in a category when it is filed under it or under one of its children. */
    boolean inCategory(JsonObject shop, int categoryId) {
        int own = intOf(shop, "category_id");
        return own == categoryId || parentOf(own) == categoryId;
    }

    /** Metres between two points (haversine). */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** Metres from the request's latitude/longitude to the shop, 0 when the request has none. */
    static int distance(JsonObject shop, Request r) {
        if (r.get("latitude").isEmpty() || r.get("longitude").isEmpty()) {
            return 0;
        }
        try {
            return metres(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")),
                    shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A shop as the group-buy shop lists show it. */
    JsonObject listItem(JsonObject shop, Request r) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "shop_name", "headurl", "score", "business", "sale",
                "first_order_reduce", "expect_arrive_time", "s_type", "note", "remark"}) {
            o.add(key, shop.get(key));
        }
        o.addProperty("distance", distance(shop, r));
        JsonArray products = new JsonArray();
        double min = -1;
        for (JsonElement e : shop.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "icon", "goods_price", "market_price", "sale_quantity"}) {
                item.add(key, p.get(key));
            }
            products.add(item);
            double price = num(p, "goods_price");
            min = min < 0 ? price : Math.min(min, price);
        }
        o.addProperty("minPrice", money(Math.max(min, 0)));
        o.add("products", products);
        return o;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    JsonArray shopRows(List<JsonObject> shops, Request r, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject s : page(shops, r.getInt("page", 1), size)) {
            out.add(listItem(s, r));
        }
        return out;
    }

    /** Marks the message read when the screen was opened from it. */
    static void readMessage(State state, Request r) {
        JsonObject m = state.byId(state.list("msg", "messages"), r.get("message_id"));
        if (m != null && m.get("consumer_id").getAsString().equals(r.user.id)) {
            m.addProperty("is_read", 2);
        }
    }

    // ---- home, categories, shops ----

    JsonObject groupIndex(Request r) {
        JsonObject d = new JsonObject();
        d.add("lunbo", state.list("group", "lunbo"));
        d.add("category", categories(0));
        return ok(d);
    }

    JsonArray categories(int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.list("group", "categories")) {
            if (intOf(e.getAsJsonObject(), "parent_id") == parent) {
                out.add(e);
            }
        }
        return out;
    }

    JsonObject getCategoryList(Request r) {
        int parent = r.getInt("parent_id", 0);
        return ok(categories(isGroupRoot(parent) ? 0 : parent));
    }

    JsonObject getShopList(Request r) {
        int category = r.getInt("category_id", 0);
        String keyword = r.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : shops()) {
            JsonObject s = e.getAsJsonObject();
            if (category != 0 && !isGroupRoot(category) && !inCategory(s, category)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(s, keyword)) {
                continue;
            }
            found.add(s);
        }
        switch (r.get("sort")) {
            case "1":
                found.sort(Comparator.comparingInt(s -> distance(s, r)));
                break;
            case "3":
                found.sort(Comparator.comparingDouble(s -> -num(s, "score")));
                break;
            default:
                found.sort(Comparator.comparingDouble(s -> -num(s, "sale")));
                break;
        }
        return ok(shopRows(found, r, r.getInt("limit", PAGE_SIZE)));
    }

    static boolean matches(JsonObject shop, String keyword) {
        if (shop.get("shop_name").getAsString().contains(keyword)) {
            return true;
        }
        for (JsonElement p : shop.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The other shops, nearest to the given one first. */
    JsonObject getRoundShopList(Request r) {
        JsonObject here = state.byId(shops(), r.get("merchant_id"));
        if (here == null) {
            return fail("店铺不存在");
        }
        double lat = here.get("latitude").getAsDouble();
        double lng = here.get("longitude").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : shops()) {
            if (e != here) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(s -> metres(lat, lng,
                s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        return ok(shopRows(found, r, PAGE_SIZE));
    }

    JsonObject getShopInfo(Request r) {
        JsonObject shop = state.byId(shops(), r.get("merchant_id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject merchant = new JsonObject();
        for (String key : new String[]{"id", "shop_name", "portrait", "address", "latitude", "longitude", "shop_video"}) {
            merchant.add(key, shop.get(key));
        }
        merchant.addProperty("score", String.valueOf(shop.get("score").getAsDouble()));
        merchant.addProperty("sale_quantity", shop.get("sale").getAsString());
        merchant.addProperty("total_product", String.valueOf(shop.getAsJsonArray("products").size()));

        JsonObject profile = new JsonObject();
        for (String key : new String[]{"shop_name", "shop_imgs", "promotion", "address", "mobile", "business_week",
                "business", "other_documents", "license", "latitude", "longitude"}) {
            profile.add(key, shop.get(key));
        }

        boolean collected = false;
        if (r.user != null) {
            for (JsonObject c : state.mine(state.list("user", "collections"), r.user)) {
                collected |= "1".equals(c.get("type").getAsString())
                        && shop.get("id").getAsString().equals(c.get("relation_id").getAsString());
            }
        }

        JsonObject share = new JsonObject();
        share.addProperty("url", State.HOST + "/share/group/" + shop.get("id").getAsString());
        share.addProperty("icon", shop.getAsJsonObject("headurl").get("sm").getAsString());
        share.addProperty("title", shop.get("shop_name").getAsString());
        share.addProperty("desc", shop.get("remark").getAsString());

        JsonObject d = new JsonObject();
        d.add("merchant", merchant);
        d.add("profile", profile);
        d.addProperty("isCollect", collected);
        d.add("products", listItem(shop, r).get("products"));
        d.add("share", share);
        return ok(d);
    }

    JsonObject getProductInfo(Request r) {
        String productId = r.get("product_id");
        JsonObject shop = state.byId(shops(), r.get("merchant_id"));
        if (shop == null || product(shop, productId) == null) {
            shop = shopOfProduct(productId);
        }
        if (shop == null) {
            return fail("商品不存在");
        }
        JsonObject product = product(shop, productId).deepCopy();
        product.addProperty("merchant_id", shop.get("id").getAsString());
        product.addProperty("status", "1");

        int count = 0;
        double score = 0;
        for (JsonElement e : state.list("group", "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (productId.equals(c.get("product_id").getAsString())) {
                count++;
                score += num(c, "score");
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("total_comment", String.valueOf(count));
        comment.addProperty("product", count == 0 ? 0 : round(score / count));

        JsonObject merchant = new JsonObject();
        for (String key : new String[]{"id", "shop_name", "business", "mobile", "address", "portrait", "latitude", "longitude"}) {
            merchant.add(key, shop.get(key));
        }

        JsonObject d = new JsonObject();
        d.add("product", product);
        d.add("comment", comment);
        d.add("merchant", merchant);
        return ok(d);
    }

    /** The shop's comments, newest first, with the tag counts and average scores. */
    JsonObject getCommentList(Request r) {
        String shopId = r.get("merchant_id");
        if (state.byId(shops(), shopId) == null) {
            return fail("店铺不存在");
        }
        List<JsonObject> mine = new ArrayList<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        double product = 0;
        double service = 0;
        for (JsonElement e : state.list("group", "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!shopId.equals(c.get("merchant_id").getAsString())) {
                continue;
            }
            mine.add(c);
            product += num(c, "score");
            service += num(c, "service_score");
            for (JsonElement t : c.getAsJsonArray("tags")) {
                tags.merge(t.getAsString(), 1, Integer::sum);
            }
        }
        mine.sort(Comparator.comparing((JsonObject c) -> c.get("addtime").getAsString()).reversed());
        JsonArray desc = new JsonArray();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("tags", t.getKey());
            o.addProperty("count", String.valueOf(t.getValue()));
            desc.add(o);
        }
        int n = mine.size();
        JsonObject d = new JsonObject();
        d.add("desc", desc);
        d.addProperty("total_score", String.format(Locale.US, "%.1f", n == 0 ? 0 : (product + service) / (2 * n)));
        d.addProperty("product", n == 0 ? 0 : round(product / n));
        d.addProperty("service", n == 0 ? 0 : round(service / n));
        JsonArray list = new JsonArray();
        for (JsonObject c : page(mine, r.getInt("page", 1), PAGE_SIZE)) {
            list.add(c);
        }
        d.add("list", list);
        return ok(d);
    }

    // ---- ordering ----

    /** The user's unused vouchers of the shop (or of the platform, merchant_id "0") reaching the amount. */
    List<JsonObject> usableVouchers(User u, String shopId, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : state.mine(state.list("wallet", "vouchers"), u)) {
            String m = v.get("merchant_id").getAsString();
            if (intOf(v, "status") == 1 && (m.equals(shopId) || m.equals("0")) && usable(v, amount)) {
                out.add(v);
            }
        }
        return out;
    }

    List<JsonObject> usableRedPackets(User u, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : state.mine(state.list("wallet", "red_packets"), u)) {
            if (intOf(b, "status") == 1 && usable(b, amount)) {
                out.add(b);
            }
        }
        return out;
    }

    static boolean usable(JsonObject ticket, double amount) {
        String end = ticket.has("use_end_time") ? ticket.get("use_end_time").getAsString() : "";
        return num(ticket, "condition") <= amount && (end.isEmpty() || end.compareTo(State.today()) >= 0);
    }

    static JsonObject byIdIn(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The shop's first-order reduction when the user has never had a paid group-buy order. */
    double firstOrder(User u, JsonObject shop) {
        for (JsonObject o : state.mine(orders(), u)) {
            int s = intOf(o, "status");
            if (s >= 2 && s <= 5) {
                return 0;
            }
        }
        return num(shop, "first_order_reduce");
    }

    /** Checks product and quantity; null when fine, else the refusal. */
    JsonObject orderProblem(JsonObject shop, int quantity) {
        if (shop == null) {
            return fail("商品不存在");
        }
        if (quantity < 1) {
            return fail("购买数量必须大于0");
        }
        return null;
    }

    JsonObject previewOrder(Request r) {
        String productId = r.get("product_id");
        JsonObject shop = shopOfProduct(productId);
        int quantity = r.getInt("quantity", 0);
        JsonObject problem = orderProblem(shop, quantity);
        if (problem != null) {
            return problem;
        }
        JsonObject p = product(shop, productId);
        if (quantity > intOf(p, "quantity")) {
            return fail("库存不足");
        }
        double total = round(num(p, "goods_price") * quantity);
        JsonObject product = new JsonObject();
        for (String key : new String[]{"id", "name", "goods_price", "market_price"}) {
            product.add(key, p.get(key));
        }
        product.addProperty("icon", p.getAsJsonObject("icon").get("sm").getAsString());
        product.addProperty("total_price", total);
        product.addProperty("merchant_id", shop.get("id").getAsString());
        product.addProperty("status", "1");
        product.addProperty("quantity", quantity);

        double first = firstOrder(r.user, shop);
        JsonArray incentive = new JsonArray();
        if (first > 0) {
            JsonObject i = new JsonObject();
            i.addProperty("value", first);
            i.addProperty("desc", "新用户首单立减");
            i.addProperty("fullCut", "");
            incentive.add(i);
        }
        JsonObject d = new JsonObject();
        d.add("product", product);
        d.add("coupon", GSON.toJsonTree(usableVouchers(r.user, shop.get("id").getAsString(), total)));
        d.add("bonus", GSON.toJsonTree(usableRedPackets(r.user, total)));
        d.add("incentive", incentive);
        d.addProperty("firstOrder", first);
        return ok(d);
    }

    static JsonObject active(String key, double value, String desc) {
        JsonObject a = new JsonObject();
        a.addProperty("key", key);
        a.addProperty("value", money(value));
        a.addProperty("desc", desc);
        return a;
    }

    /**
     * Places the order: unpaid (status 1, its code registered as pay code; /pay/balance sets its
     * paid_status 3 and its pay_type) or, when nothing is left to pay, ready to use.
     */
    JsonObject orderSm(Request r) {
        String productId = r.get("product_id");
        JsonObject shop = shopOfProduct(productId);
        int quantity = r.getInt("quantity", 0);
        JsonObject problem = orderProblem(shop, quantity);
        if (problem != null) {
            return problem;
        }
        JsonObject p = product(shop, productId);
        if (quantity > intOf(p, "quantity")) {
            return fail("库存不足");
        }
        String shopId = shop.get("id").getAsString();
        double total = round(num(p, "goods_price") * quantity);
        JsonArray incentive = new JsonArray();
        double cut = firstOrder(r.user, shop);
        if (cut > 0) {
            incentive.add(active("首单", cut, "新用户首单立减"));
        }
        JsonObject voucher = null;
        if (!r.get("coupon_id").isEmpty() && !r.get("coupon_id").equals("0")) {
            voucher = byIdIn(usableVouchers(r.user, shopId, total), r.get("coupon_id"));
            if (voucher == null) {
                return fail("该代金券不可用");
            }
            cut += num(voucher, "money");
            incentive.add(active("代金券", num(voucher, "money"), "代金券"));
        }
        JsonObject bonus = null;
        if (!r.get("bonus_id").isEmpty() && !r.get("bonus_id").equals("0")) {
            bonus = byIdIn(usableRedPackets(r.user, total), r.get("bonus_id"));
            if (bonus == null) {
                return fail("该红包不可用");
            }
            cut += num(bonus, "money");
            incentive.add(active("红包", num(bonus, "money"), bonus.get("name").getAsString()));
        }
        double amount = round(Math.max(total - cut, 0));

        String id = state.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", "TG" + System.currentTimeMillis() + id);
        o.addProperty("consumer_id", r.user.id);
        o.addProperty("merchant_id", shopId);
        o.addProperty("product_id", productId);
        o.addProperty("order_product_id", state.newId());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("price", p.get("goods_price").getAsString());
        o.addProperty("quantity", String.valueOf(quantity));
        o.addProperty("product_amount", money(total));
        o.addProperty("reality_amount", money(amount));
        o.add("incentive", incentive);
        o.addProperty("coupon_id", voucher == null ? "0" : voucher.get("id").getAsString());
        o.addProperty("bonus_id", bonus == null ? "0" : bonus.get("id").getAsString());
        o.addProperty("status", amount > 0 ? 1 : 3);
        o.addProperty("server_status", 0);
        o.addProperty("addtime", State.now());
        o.addProperty("expire", System.currentTimeMillis() + PAY_MINUTES * 60_000L);
        o.addProperty("pay_type", amount > 0 ? "" : "无需支付");
        o.addProperty("verification_code", String.format("%08d", random.nextInt(100000000)));
        orders().add(o);

        p.addProperty("quantity", String.valueOf(intOf(p, "quantity") - quantity));
        if (voucher != null) {
            voucher.addProperty("status", 2);
        }
        if (bonus != null) {
            bonus.addProperty("status", 2);
        }
        if (amount > 0) {
            JsonObject pay = new JsonObject();
            pay.addProperty("code", o.get("code").getAsString());
            pay.addProperty("list", "group.orders");
            pay.addProperty("id", id);
            pay.addProperty("amount", amount);
            pay.addProperty("consumer_id", r.user.id);
            pay.addProperty("paid_status", 3);
            state.list("pay", "codes").add(pay);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total_amount", amount);
        d.addProperty("code", o.get("code").getAsString());
        return ok("下单成功", d);
    }

    /** Undoes an unpaid order: status 6, stock, voucher and red packet back, pay code gone. */
    void cancel(JsonObject o) {
        o.addProperty("status", 6);
        JsonObject shop = state.byId(shops(), o.get("merchant_id").getAsString());
        JsonObject p = shop == null ? null : product(shop, o.get("product_id").getAsString());
        if (p != null) {
            p.addProperty("quantity", String.valueOf(intOf(p, "quantity") + intOf(o, "quantity")));
        }
        JsonObject v = state.byId(state.list("wallet", "vouchers"), o.get("coupon_id").getAsString());
        if (v != null) {
            v.addProperty("status", 1);
        }
        JsonObject b = state.byId(state.list("wallet", "red_packets"), o.get("bonus_id").getAsString());
        if (b != null) {
            b.addProperty("status", 1);
        }
        Iterator<JsonElement> it = state.list("pay", "codes").iterator();
        while (it.hasNext()) {
            JsonObject c = it.next().getAsJsonObject();
            if ("group.orders".equals(c.get("list").getAsString()) && o.get("id").getAsString().equals(c.get("id").getAsString())) {
                it.remove();
            }
        }
    }

    long surplus(JsonObject o) {
        return o.has("expire") ? Math.max(0, (o.get("expire").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
    }

    /** The user's orders, unpaid ones past their time cancelled first. */
    List<JsonObject> myOrders(User u) {
        List<JsonObject> mine = state.mine(orders(), u);
        for (JsonObject o : mine) {
            if (intOf(o, "status") == 1 && surplus(o) == 0) {
                cancel(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> o.get("addtime").getAsString())
                .thenComparingInt(o -> Integer.parseInt(o.get("id").getAsString())).reversed());
        return mine;
    }

    /** The order with what the list and detail read besides its own fields. */
    JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        int status = intOf(o, "status");
        v.addProperty("status_desc", STATUS[status]);
        v.addProperty("surplus_time", status == 1 ? surplus(o) : 0);
        v.addProperty("type", 2);
        if (o.has("pay_type")) {
            v.add("pay_type_str", v.remove("pay_type"));
        }
        JsonObject shop = state.byId(shops(), o.get("merchant_id").getAsString());
        JsonObject p = shop == null ? null : product(shop, o.get("product_id").getAsString());
        v.add("icon", p == null ? new JsonObject() : p.get("icon"));
        if (shop != null) {
            v.add("shop_name", shop.get("shop_name"));
            v.add("portrait", shop.get("headurl"));
            v.add("address", shop.get("address"));
            v.addProperty("latitude", shop.get("latitude").getAsString());
            v.addProperty("longitude", shop.get("longitude").getAsString());
            v.add("store_tel", shop.get("mobile"));
        } else {
            v.add("portrait", new JsonObject());
        }
        boolean paid = status >= 3 && status <= 5;
        String code = paid ? o.get("verification_code").getAsString() : "";
        v.addProperty("verification_code", code);
        JsonObject bar = new JsonObject();
        String img = code.isEmpty() ? "" : State.HOST + "/img/barcode_" + code + ".png";
        bar.addProperty("xs", img);
        bar.addProperty("sm", img);
        bar.addProperty("og", img);
        v.add("verification_bar_code", bar);
        return v;
    }

    JsonObject getOrderList(Request r) {
        int status = r.getInt("status", 0);
        List<JsonObject> mine = myOrders(r.user);
        int[] counts = new int[8];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine) {
            int s = intOf(o, "status");
            counts[s]++;
            if (status == 0 || s == status) {
                found.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(found, r.getInt("page", 1), PAGE_SIZE)) {
            list.add(view(o));
        }
        JsonObject d = new JsonObject();
        d.addProperty("countNoPay", counts[1]);
        d.addProperty("countNoUse", counts[3]);
        d.addProperty("countNoCom", counts[4]);
        d.addProperty("countSuccess", counts[5]);
        d.add("list", list);
        return ok(d);
    }

    JsonObject mine(Request r, String key) {
        myOrders(r.user);
        JsonObject o = state.byId(orders(), r.get(key));
        return o != null && o.get("consumer_id").getAsString().equals(r.user.id) ? o : null;
    }

    JsonObject getOrderDetail(Request r) {
        JsonObject o = mine(r, "id");
        if (o == null) {
            return fail("订单不存在");
        }
        if (!r.get("message_id").isEmpty()) {
            readMessage(state, r);
        }
        return ok(view(o));
    }

    JsonObject orderCancel(Request r) {
        JsonObject o = mine(r, "order_id");
        if (o == null) {
            return fail("订单不存在");
        }
        if (intOf(o, "status") != 1) {
            return fail("该订单不能取消");
        }
        cancel(o);
        return done("订单已取消");
    }

    JsonObject orderRemove(Request r) {
        JsonObject o = mine(r, "order_id");
        if (o == null) {
            return fail("订单不存在");
        }
        int status = intOf(o, "status");
        if (status < 5) {
            return fail("该订单不能删除");
        }
        orders().remove(o);
        return done("订单已删除");
    }
}
