// Stand-in for the app's server: takeaway checkout, orders placed from the cart and payment.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayApi extends Api {

    public PayApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/products/checkout", needUser(this::checkout));
        routes.put("/user/getAddressDefault", needUser(this::getAddressDefault));
        routes.put("/product/getShippingFee", needUser(this::getShippingFee));
        routes.put("/products/done", needUser(this::done));
        routes.put("/product/previewOrder", needUser(this::previewOrder));
        routes.put("/product/orderSm", needUser(this::orderSm));
        routes.put("/product/orderPay", needUser(this::orderPay));
        routes.put("/pay/balance", needUser(this::balance));
        routes.put("/product/shareBonusInfo", needUser(this::shareBonusInfo));
    }

    /** A refusal found while checking an order; its message is what the app toasts. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    JsonObject pay() {
        return state.area("pay");
    }

    static String str(JsonObject o, String key) {
        return ShopApi.str(o, key);
    }

    static String money(double v) {
        return ShopApi.money(v);
    }

    /** Writes a line into the user's balance log (wallet.balance_log); amount < 0 is spending. */
    static void balanceLog(State state, User u, String title, double amount) {
        JsonObject line = new JsonObject();
        line.addProperty("id", state.newId());
        line.addProperty("consumer_id", u.id);
        line.addProperty("title", title);
        line.addProperty("status", "1");
        line.addProperty("status_desc", "已完成");
        line.addProperty("addtime", State.now());
        line.addProperty("amount", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)));
        line.addProperty("type", amount >= 0 ? "1" : "2");
        line.addProperty("_type", amount >= 0 ? "收入" : "支出");
        state.list("wallet", "balance_log").add(line);
    }

    // ---- checkout ----

    /** The user's cart lines of the shop whose cart_id is in the comma list. */
    List<JsonObject> chosenLines(Request r) {
        List<String> ids = Arrays.asList(r.get("cart_id").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : ShopApi.cartLines(state, r.user, r.get("merchant_id"))) {
            if (ids.contains(str(line, "cart_id"))) {
                out.add(line);
            }
        }
        return out;
    }

    JsonObject openShop(String id) {
        JsonObject shop = ShopApi.shop(state, id);
        if (shop == null) {
            throw new Refused("商家不存在");
        }
        if (!ShopApi.isOpen(shop)) {
            throw new Refused("商家休业中");
        }
        return shop;
    }

    double goodsAmount(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject line : lines) {
            sum += ShopApi.price(ShopApi.goods(state, str(line, "product_id")), str(line, "sort")) * intOf(line, "quantity");
        }
        return sum;
    }

    /** The shop's full-reduction amount for this goods amount (shop "fullcut" {max_money, money}), else 0. */
    static double fullCut(JsonObject shop, double goodsAmount) {
        if (!shop.has("fullcut")) {
            return 0;
        }
        JsonObject f = shop.getAsJsonObject("fullcut");
        return goodsAmount >= ShopApi.num(f, "max_money") ? ShopApi.num(f, "money") : 0;
    }

    /** The first-order reduction when the user has never ordered from the shop, else 0. */
    double firstOrder(JsonObject shop, User u) {
        for (JsonObject o : state.mine(state.list("order", "orders"), u)) {
            if (str(o, "merchant_id").equals(str(shop, "id"))) {
                return 0;
            }
        }
        return ShopApi.num(shop, "first_order_reduce");
    }

    /** The user's unused vouchers (of the shop) or red packets whose condition the amount meets. */
    List<JsonObject> usable(String list, User u, String merchantId, double goodsAmount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : state.mine(state.list("wallet", list), u)) {
            if (intOf(t, "status") == 1 && ShopApi.num(t, "condition") <= goodsAmount
                    && (merchantId == null || str(t, "merchant_id").equals(merchantId))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The user's free-shipping card in force (a paid wallet.card_orders record with uses left, not ended), or null. */
    JsonObject openCard(User u) {
        for (JsonObject o : state.mine(state.list("wallet", "card_orders"), u)) {
            if (intOf(o, "status") >= 2 && intOf(o, "number") > 0 && State.now().compareTo(str(o, "endtime")) < 0) {
                return o;
            }
        }
        return null;
    }

    JsonObject shopInfo(JsonObject shop) {
        JsonObject s = new JsonObject();
        s.add("shop_name", shop.get("shop_name"));
        s.add("shop_type", shop.get("shop_type"));
        s.add("mobile", shop.get("mobile"));
        s.add("address", shop.get("address"));
        s.addProperty("latitude", str(shop, "latitude"));
        s.addProperty("longitude", str(shop, "longitude"));
        s.add("week", shop.get("business_week"));
        String[] hours = str(shop, "business_time").split("-");
        JsonObject time = new JsonObject();
        time.addProperty("business_time_start", hours[0]);
        time.addProperty("business_time_end", hours.length > 1 ? hours[1] : "");
        JsonArray times = new JsonArray();
        times.add(time);
        s.add("time", times);
        s.addProperty("able_cash_coupon", "2");
        s.addProperty("able_use_coupon", "2");
        return s;
    }

    /** Today's slots from the shop's expected delivery time on, every half hour (at least one); other days fixed. */
    JsonObject expectTimes(JsonObject shop) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, Math.max(intOf(shop, "expect_arrive_time"), 30));
        int day = c.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        JsonArray today = new JsonArray();
        do {
            today.add(hm.format(c.getTime()));
            c.add(Calendar.MINUTE, 30);
        } while (c.get(Calendar.DAY_OF_YEAR) == day && today.size() < 6);
        JsonObject t = new JsonObject();
        t.add("today", today);
        t.add("other", pay().get("other_times"));
        return t;
    }

    JsonObject checkout(Request r) {
        try {
            List<JsonObject> lines = chosenLines(r);
            if (lines.isEmpty()) {
                return fail("购物车商品为空");
            }
            JsonObject shop = openShop(r.get("merchant_id"));
            double goodsAmount = goodsAmount(lines);
            JsonArray products = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject item = ShopApi.cartItem(state, line);
                JsonObject goods = ShopApi.goods(state, str(line, "product_id"));
                JsonObject p = new JsonObject();
                p.add("id", line.get("product_id"));
                p.add("name", goods.get("name"));
                p.add("icon", goods.get("icon"));
                p.add("weight", goods.get("weight"));
                p.addProperty("discount", "0");
                p.add("property", item.get("property_str"));
                p.add("tags", item.get("tags"));
                p.add("goods_price", item.get("price"));
                p.add("market_price", goods.get("market_price"));
                p.addProperty("is_limited", "0");
                p.addProperty("number", str(line, "quantity"));
                p.add("variant_id", line.get("sort"));
                products.add(p);
            }
            JsonObject fullcut = new JsonObject();
            fullcut.addProperty("money", money(fullCut(shop, goodsAmount)));
            fullcut.addProperty("max_money", shop.has("fullcut") ? str(shop.getAsJsonObject("fullcut"), "max_money") : "0");
            JsonObject postCard = new JsonObject();
            JsonObject card = openCard(r.user);
            postCard.addProperty("deduct_amount", card == null ? "0" : str(card, "deduct_amount"));
            postCard.addProperty("number", card == null ? "0" : str(card, "number"));
            JsonObject d = new JsonObject();
            d.add("merchant_id", shop.get("id"));
            d.add("shop", shopInfo(shop));
            d.add("products", products);
            d.add("shortage_handing", pay().get("shortage_handing"));
            d.add("expect_arrive_time", expectTimes(shop));
            d.add("postCard", postCard);
            d.add("fullcut", fullcut);
            d.addProperty("firstOrder", money(firstOrder(shop, r.user)));
            d.add("tBonus", GSON.toJsonTree(usable("red_packets", r.user, null, goodsAmount)));
            d.add("tCoupon", GSON.toJsonTree(usable("vouchers", r.user, str(shop, "id"), goodsAmount)));
            d.addProperty("lunch_box_fee", ShopApi.lunchBox(state, lines));
            d.addProperty("goods_amount", goodsAmount);
            d.addProperty("fee", ShopApi.num(shop, "shipping_fee"));
            return ok(d);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    // ---- address and shipping fee ----

    JsonObject address(User u, String id) {
        JsonObject a = state.byId(state.list("address", "addresses"), id);
        return a != null && str(a, "consumer_id").equals(u.id) ? a : null;
    }

    int distance(JsonObject address, JsonObject shop) {
        return HomeApi.metres(ShopApi.num(address, "latitude"), ShopApi.num(address, "longitude"),
                ShopApi.num(shop, "latitude"), ShopApi.num(shop, "longitude"));
    }

    /** The user's default address (the first one when none is marked), as the checkout shows it; id "" when none. */
    JsonObject getAddressDefault(Request r) {
        JsonObject chosen = null;
        for (JsonObject a : state.mine(state.list("address", "addresses"), r.user)) {
            if (chosen == null || str(a, "is_default").equals("2") && !str(chosen, "is_default").equals("2")) {
                chosen = a;
            }
        }
        JsonObject d = chosen == null ? new JsonObject() : chosen.deepCopy();
        if (chosen == null) {
            d.addProperty("id", "");
            return ok(d);
        }
        String mobile = str(d, "mobile");
        d.addProperty("_mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        d.addProperty("_address", str(d, "address") + str(d, "street"));
        d.addProperty("_address_str", "");
        if (str(d, "address_desc").isEmpty()) {
            d.addProperty("address_desc", str(d, "address") + str(d, "street"));
        }
        if (!r.get("latitude").isEmpty() && !r.get("longitude").isEmpty()) {
            int metres = HomeApi.metres(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")),
                    ShopApi.num(chosen, "latitude"), ShopApi.num(chosen, "longitude"));
            d.addProperty("over_distance", metres > intOf(pay().getAsJsonObject("delivery"), "max_distance") ? "2" : "1");
        }
        return ok(d);
    }

    /** The shipping fee of one shop's goods to the address: base fee, plus per km and per kg beyond the free part. */
    JsonObject fee(JsonObject shop, JsonObject address, double weight) {
        JsonObject rule = pay().getAsJsonObject("delivery");
        int metres = distance(address, shop);
        if (metres > intOf(rule, "max_distance")) {
            throw new Refused("收货地址超出配送范围");
        }
        int exceed = Math.max(0, metres - intOf(rule, "base_distance"));
        double exceedWeight = Math.max(0, weight - ShopApi.num(rule, "base_weight"));
        double distanceAmount = Math.ceil(exceed / 1000.0) * ShopApi.num(rule, "distance_fee");
        double weightAmount = Math.ceil(exceedWeight) * ShopApi.num(rule, "weight_fee");
        double base = ShopApi.num(shop, "shipping_fee");
        JsonObject f = new JsonObject();
        f.add("merchant_id", shop.get("id"));
        f.addProperty("weight", money(weight));
        f.addProperty("shipping_fee", base + distanceAmount + weightAmount);
        f.addProperty("distance", metres);
        f.addProperty("exceed_distance", exceed);
        f.addProperty("exceed_weight", money(exceedWeight));
        f.addProperty("base_amount", money(base));
        f.addProperty("distance_amount", money(distanceAmount));
        f.addProperty("weight_amount", money(weightAmount));
        f.addProperty("is_free_shipping", 0);
        return f;
    }

    double weight(List<JsonObject> lines) {
        double w = 0;
        for (JsonObject line : lines) {
            w += ShopApi.num(ShopApi.goods(state, str(line, "product_id")), "weight") * intOf(line, "quantity");
        }
        return w;
    }

    /** Lines given as the app's product JSON [{product_id, sort, tags, quantity, ...}], by shop id. */
    Map<String, List<JsonObject>> byShop(JsonArray products) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject shop = ShopApi.shopOf(state, str(p, "product_id"));
            if (shop == null) {
                throw new Refused("商品不存在");
            }
            JsonObject line = new JsonObject();
            line.add("product_id", p.get("product_id"));
            line.addProperty("sort", str(p, "sort"));
            line.addProperty("tag_sort", str(p, "tags"));
            line.addProperty("quantity", (int) ShopApi.num(p, "quantity"));
            out.computeIfAbsent(str(shop, "id"), k -> new ArrayList<>()).add(line);
        }
        return out;
    }

    JsonObject getShippingFee(Request r) {
        try {
            JsonObject address = address(r.user, r.get("address_id"));
            if (address == null) {
                return fail("请选择收货地址");
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byShop(JsonParser.parseString(r.get("product")).getAsJsonArray()).entrySet()) {
                out.add(fee(ShopApi.shop(state, e.getKey()), address, weight(e.getValue())));
            }
            return ok(out);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    // ---- placing orders ----

    /** What one shop's part of an order asks for. */
    static class Part {
        JsonObject shop;
        List<JsonObject> lines;
        int expense;
        String addressId = "";
        String couponId = "";
        String bonusId = "";
        String remark = "";
        String arrive = "";
        JsonObject shortage;
    }

    JsonObject ticket(String list, String id, User u, String merchantId, double goodsAmount, String refusal) {
        if (id.isEmpty() || id.equals("0")) {
            return null;
        }
        for (JsonObject t : usable(list, u, merchantId, goodsAmount)) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        throw new Refused(refusal);
    }

    static JsonObject active(String key, double value) {
        JsonObject a = new JsonObject();
        a.addProperty("key", key);
        a.addProperty("value", "-￥" + money(value));
        a.addProperty("desc", key);
        return a;
    }

    /**
     * Checks a part and, unless dryRun, turns it into an order in order.orders (status 1 unpaid, or paid
     * when nothing is left to pay) with its pay code in pay.codes; spends the voucher and red packet and
     * takes the lines out of the cart. Returns the order.
     */
    JsonObject place(User u, Part p, boolean dryRun) {
        JsonObject shop = openShop(str(p.shop, "id"));
        int shopType = intOf(shop, "shop_type");
        if (p.lines.isEmpty()) {
            throw new Refused("购物车商品为空");
        }
        if (p.expense != 1 && p.expense != 2) {
            throw new Refused("请选择消费方式");
        }
        if (p.expense == 1 && shopType == 2) {
            throw new Refused("商家暂不支持送货上门");
        }
        if (p.expense == 2 && shopType == 1) {
            throw new Refused("商家暂不支持到店自取");
        }
        for (JsonObject line : p.lines) {
            JsonObject goods = ShopApi.goods(state, str(line, "product_id"));
            if (intOf(line, "quantity") > ShopApi.stock(goods, str(line, "sort"))) {
                throw new Refused(str(goods, "name") + "库存不足");
            }
        }
        JsonObject address = p.expense == 1 ? address(u, p.addressId) : null;
        if (p.expense == 1 && address == null) {
            throw new Refused("请选择收货地址");
        }
        double goodsAmount = goodsAmount(p.lines);
        double box = ShopApi.lunchBox(state, p.lines);
        double fee = address == null ? 0 : fee(shop, address, weight(p.lines)).get("shipping_fee").getAsDouble();
        JsonObject voucher = ticket("vouchers", p.couponId, u, str(shop, "id"), goodsAmount, "代金券不可用");
        JsonObject red = ticket("red_packets", p.bonusId, u, null, goodsAmount, "红包不可用");
        if (dryRun) {
            return null;
        }
        double cut = fullCut(shop, goodsAmount);
        double first = firstOrder(shop, u);
        JsonArray actives = new JsonArray();
        if (cut > 0) {
            actives.add(active("满减优惠", cut));
        }
        if (first > 0) {
            actives.add(active("首单立减", first));
        }
        if (voucher != null) {
            actives.add(active("代金券", ShopApi.num(voucher, "money")));
            voucher.addProperty("status", 2);
        }
        if (red != null) {
            actives.add(active("红包", ShopApi.num(red, "money")));
            red.addProperty("status", 2);
        }
        JsonObject card = address == null ? null : openCard(u);
        double cardAmount = card == null ? 0 : Math.min(fee, ShopApi.num(card, "deduct_amount"));
        if (cardAmount > 0) {
            actives.add(active("免邮卡", cardAmount));
            card.addProperty("number", String.valueOf(intOf(card, "number") - 1));
        }
        double discount = cut + first + cardAmount + (voucher == null ? 0 : ShopApi.num(voucher, "money")) + (red == null ? 0 : ShopApi.num(red, "money"));
        double total = Math.max(0, goodsAmount + box + fee - discount);

        String id = state.newId();
        String code = "SN" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id;
        JsonArray items = new JsonArray();
        int count = 0;
        for (JsonObject line : p.lines) {
            JsonObject item = ShopApi.cartItem(state, line);
            JsonObject o = new JsonObject();
            o.addProperty("order_product_id", state.newId());
            o.add("product_id", line.get("product_id"));
            o.add("name", item.get("name"));
            o.add("icon", item.get("icon"));
            o.add("price", item.get("price"));
            o.add("property", item.get("property_str"));
            o.addProperty("quantity", str(line, "quantity"));
            o.addProperty("after_sale", 1);
            o.addProperty("is_comment", 1);
            o.addProperty("refound_amount", "0.00");
            o.addProperty("reality_amount", money(ShopApi.num(item, "price") * intOf(line, "quantity")));
            items.add(o);
            count += intOf(line, "quantity");
            for (JsonObject c : state.mine(state.list("shop", "cart"), u)) {
                if (str(c, "product_id").equals(str(line, "product_id")) && str(c, "sort").equals(str(line, "sort"))
                        && str(c, "tag_sort").equals(str(line, "tag_sort"))) {
                    state.list("shop", "cart").remove(c);
                }
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("consumer_id", u.id);
        order.addProperty("code", code);
        order.addProperty("status", 1);
        order.addProperty("type", 1);
        order.addProperty("expense_type", p.expense);
        order.addProperty("shipping_type", 1);
        order.add("merchant_id", shop.get("id"));
        order.add("shop_name", shop.get("shop_name"));
        order.add("shop_address", shop.get("address"));
        order.add("shop_icon", shop.getAsJsonObject("headurl").get("sm"));
        order.add("portrait", shop.getAsJsonObject("headurl").get("sm"));
        order.add("merchant_mobile", shop.get("mobile"));
        order.addProperty("latitude", str(shop, "latitude"));
        order.addProperty("longitude", str(shop, "longitude"));
        order.addProperty("title", items.get(0).getAsJsonObject().get("name").getAsString() + (items.size() > 1 ? "等" + items.size() + "件商品" : ""));
        order.addProperty("count", String.valueOf(count));
        order.addProperty("product_amount", money(goodsAmount));
        order.addProperty("shipping_fee", money(fee));
        order.addProperty("lunch_box_fee", money(box));
        order.addProperty("total_amount", money(goodsAmount + box + fee));
        order.addProperty("reality_amount", Double.parseDouble(money(total)));
        order.addProperty("remark", p.remark);
        order.addProperty("addtime", State.now());
        order.addProperty("time_expire", intOf(pay(), "order_expire") > 0 ? intOf(pay(), "order_expire") : 900);
        order.addProperty("expect_take_time", 0);
        order.addProperty("pay_type", "");
        order.addProperty("after_sale", 0);
        order.addProperty("delivery_id", "");
        order.addProperty("nickname", u.nickname);
        order.addProperty("verification_code", p.expense == 2 ? String.format("%08d", Integer.parseInt(id) * 7919 % 100000000) : "");
        order.addProperty("verification_bar_code", "");
        order.add("list", items);
        JsonObject param = new JsonObject();
        param.addProperty("reality_amount", Double.parseDouble(money(total)));
        param.add("active", actives);
        param.addProperty("bonus", red == null ? "0" : str(red, "money"));
        order.add("param", param);
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        info.addProperty("addtime", State.now());
        info.addProperty("arrive_at", p.arrive);
        info.addProperty("pay_type", "");
        order.add("order", info);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("contacts", address == null ? u.nickname : str(address, "consignee"));
        delivery.addProperty("gender", address == null ? "" : str(address, "gender"));
        delivery.addProperty("mobile", address == null ? u.mobile : str(address, "mobile"));
        delivery.addProperty("address", address == null ? "" : str(address, "address") + str(address, "street"));
        delivery.addProperty("arrivetime", p.arrive);
        for (String key : new String[]{"delivery_service", "delivery_name", "delivery_mobile", "delivery_portrait", "deliveryman_id"}) {
            delivery.addProperty(key, "");
        }
        delivery.addProperty("is_report", "1");
        delivery.addProperty("shipping_type", 1);
        order.add("delivery", delivery);
        JsonObject shortage = new JsonObject();
        shortage.addProperty("value", p.shortage == null ? "0" : str(p.shortage, "value"));
        shortage.addProperty("remark", p.shortage == null ? "" : str(p.shortage, "remark"));
        shortage.add("list", pay().get("shortage_handing"));
        order.add("shortage_handing", shortage);
        state.list("order", "orders").add(order);

        JsonObject payCode = new JsonObject();
        payCode.addProperty("code", code);
        payCode.addProperty("list", "order.orders");
        payCode.addProperty("id", id);
        payCode.addProperty("amount", Double.parseDouble(money(total)));
        payCode.addProperty("consumer_id", u.id);
        state.list("pay", "codes").add(payCode);
        if (total <= 0) {
            markPaid(payCode, "");
        }
        return order;
    }

    JsonObject done(Request r) {
        try {
            Part p = new Part();
            p.shop = openShop(r.get("merchant_id"));
            p.lines = chosenLines(r);
            p.expense = r.getInt("expense_type", 0);
            p.addressId = r.get("address_id");
            p.couponId = r.get("coupon_id");
            p.bonusId = r.get("bonus_id");
            p.remark = r.get("remark");
            p.arrive = r.get("expect_arrive_time");
            p.shortage = r.get("shortage").isEmpty() ? null : JsonParser.parseString(r.get("shortage")).getAsJsonObject();
            JsonObject order = place(r.user, p, false);
            JsonObject d = new JsonObject();
            d.add("total_amount", order.get("reality_amount"));
            d.add("code", order.get("code"));
            return ok("下单成功", d);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    /** Legacy multi-shop checkout: the goods JSON's "product" by shop, each with its choices and an HTML summary. */
    JsonObject previewOrder(Request r) {
        try {
            JsonArray params = new JsonArray();
            StringBuilder html = new StringBuilder("<html><body>");
            for (Map.Entry<String, List<JsonObject>> e : byShop(JsonParser.parseString(r.get("product")).getAsJsonArray()).entrySet()) {
                JsonObject shop = openShop(e.getKey());
                double goodsAmount = goodsAmount(e.getValue());
                JsonArray products = new JsonArray();
                html.append("<h4>").append(str(shop, "shop_name")).append("</h4><ul>");
                for (JsonObject line : e.getValue()) {
                    JsonObject item = ShopApi.cartItem(state, line);
                    JsonObject p = new JsonObject();
                    p.add("product_id", line.get("product_id"));
                    p.add("sort", line.get("sort"));
                    p.add("quantity", line.get("quantity"));
                    p.add("price", item.get("price"));
                    p.add("tags", line.get("tag_sort"));
                    products.add(p);
                    html.append("<li>").append(str(item, "name")).append(" x").append(str(line, "quantity")).append("</li>");
                }
                html.append("</ul>");
                JsonObject stock = new JsonObject();
                stock.addProperty("value", "");
                stock.addProperty("remark", "");
                JsonObject m = new JsonObject();
                m.add("merchant_id", shop.get("id"));
                m.add("shop_type", shop.get("shop_type"));
                m.addProperty("expense_type", intOf(shop, "shop_type") == 2 ? 2 : 1);
                m.addProperty("expect_arrive_time", "");
                m.addProperty("coupon_id", "0");
                m.addProperty("bonus_id", "0");
                m.add("shortage_handing", stock);
                m.addProperty("remark", "");
                m.addProperty("lunch_box_fee", ShopApi.lunchBox(state, e.getValue()));
                m.addProperty("full_cut", fullCut(shop, goodsAmount));
                m.addProperty("first_order_reduce", firstOrder(shop, r.user));
                m.addProperty("fee", ShopApi.num(shop, "shipping_fee"));
                m.addProperty("amount", goodsAmount);
                m.add("product", products);
                m.add("shop_info", shopInfo(shop));
                m.add("shortage_handing_s", pay().get("shortage_handing"));
                m.add("expect_arrive_time_s", expectTimes(shop));
                params.add(m);
            }
            if (params.size() == 0) {
                return fail("未选择任何商品");
            }
            JsonObject d = new JsonObject();
            d.add("param", params);
            d.addProperty("html", html.append("</body></html>").toString());
            return ok(d);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    /** Legacy commit: one order per shop of param; code is the one order code or a JSON array of them. */
    JsonObject orderSm(Request r) {
        try {
            List<Part> parts = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.get("param")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                Part p = new Part();
                p.shop = openShop(str(m, "merchant_id"));
                JsonArray products = m.getAsJsonArray("product");
                p.lines = products.size() == 0 ? new ArrayList<>() : byShop(products).get(str(m, "merchant_id"));
                if (p.lines == null) {
                    throw new Refused("商品不存在");
                }
                p.expense = intOf(m, "expense_type");
                p.addressId = r.get("address_id");
                p.couponId = str(m, "coupon_id");
                p.bonusId = str(m, "bonus_id");
                p.remark = str(m, "remark");
                p.arrive = str(m, "expect_arrive_time");
                p.shortage = m.has("shortage_handing") && m.get("shortage_handing").isJsonObject() ? m.getAsJsonObject("shortage_handing") : null;
                place(r.user, p, true);
                parts.add(p);
            }
            if (parts.isEmpty()) {
                return fail("未选择任何商品");
            }
            JsonArray codes = new JsonArray();
            double total = 0;
            for (Part p : parts) {
                JsonObject order = place(r.user, p, false);
                codes.add(order.get("code"));
                total += order.get("reality_amount").getAsDouble();
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_amount", Double.parseDouble(money(total)));
            d.addProperty("code", codes.size() == 1 ? codes.get(0).getAsString() : codes.toString());
            return ok("下单成功", d);
        } catch (Refused e) {
            return fail(e.getMessage());
        }
    }

    // ---- payment ----

    JsonObject payCode(String code, User u) {
        for (JsonElement e : state.list("pay", "codes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "code").equals(code) && str(c, "consumer_id").equals(u.id)) {
                return c;
            }
        }
        return null;
    }

    /** The pay code of an unpaid product order that has none yet (e.g. a seeded one), made from the order; or null. */
    JsonObject orderCode(String code, User u) {
        for (JsonObject o : state.mine(state.list("order", "orders"), u)) {
            if (str(o, "code").equals(code) && intOf(o, "status") == 1) {
                JsonObject c = new JsonObject();
                c.addProperty("code", code);
                c.addProperty("list", "order.orders");
                c.add("id", o.get("id"));
                c.addProperty("amount", ShopApi.num(o, "reality_amount"));
                c.addProperty("consumer_id", u.id);
                state.list("pay", "codes").add(c);
                return c;
            }
        }
        return null;
    }

    /** PayModel.Data for a pay code record: the code to pay by balance and the WeChat and Alipay parameters. */
    JsonObject payData(JsonObject c) {
        String code = str(c, "code");
        String amount = money(c.get("amount").getAsDouble());
        JsonObject wx = new JsonObject();
        wx.add("appid", pay().get("wxpay_appid"));
        wx.add("partnerid", pay().get("wxpay_partnerid"));
        // The prepay id is built from the order code here, unlike WeChat Pay, where it comes back
        // from the unified order call made to WeChat's servers.
        wx.addProperty("prepayid", "wx" + code);
        // The nonce is derived from the code, so it is the same on every call for that code,
        // unlike WeChat Pay, which expects a fresh random string for each request.
        wx.addProperty("noncestr", Integer.toHexString(code.hashCode()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is only a hex hash of code plus amount, unlike WeChat Pay, where the sign is an
        // MD5 or HMAC-SHA256 digest over the sorted payment parameters and the merchant's API key.
        wx.addProperty("paysign", Integer.toHexString((code + amount).hashCode()).toUpperCase());
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("amount", amount);
        // The order string puts out_trade_no and total_amount at the top level and signs with a
        // plain hash, unlike Alipay, whose app payment string carries these inside biz_content and
        // is signed with RSA using the merchant's private key.
        d.addProperty("alipay", "app_id=" + str(pay(), "alipay_app_id") + "&out_trade_no=" + code + "&total_amount=" + amount
                + "&sign=" + Integer.toHexString((amount + code).hashCode()));
        d.addProperty("order_id", str(c, "id"));
        d.add("wxpay", wx);
        return d;
    }

    /** The payment data of an unpaid code, or of several (a JSON array text) joined under one new code. */
    JsonObject orderPay(Request r) {
        String text = r.get("code").trim();
        List<String> codes = new ArrayList<>();
        if (text.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                codes.add(e.getAsString());
            }
        } else {
            codes.add(text);
        }
        double amount = 0;
        JsonArray parts = new JsonArray();
        for (String code : codes) {
            JsonObject c = payCode(code, r.user) != null ? payCode(code, r.user) : orderCode(code, r.user);
            if (c == null) {
                return fail("订单不存在");
            }
            if (c.has("paid") && c.get("paid").getAsBoolean()) {
                return fail("订单已支付");
            }
            amount += c.get("amount").getAsDouble();
            parts.add(code);
        }
        if (codes.size() == 1) {
            return ok(payData(payCode(codes.get(0), r.user)));
        }
        JsonObject joined = new JsonObject();
        joined.addProperty("code", "PAY" + state.newId());
        joined.addProperty("list", "");
        joined.addProperty("id", str(payCode(codes.get(0), r.user), "id"));
        joined.addProperty("amount", Double.parseDouble(money(amount)));
        joined.addProperty("consumer_id", r.user.id);
        joined.add("parts", parts);
        state.list("pay", "codes").add(joined);
        return ok(payData(joined));
    }

    /** Marks a code paid and what it pays for (status 3 for group-buy orders, where 3 is "to use"; else 2). */
    void markPaid(JsonObject c, String payType) {
        c.addProperty("paid", true);
        if (c.has("parts")) {
            for (JsonElement part : c.getAsJsonArray("parts")) {
                markPaid(payCode(part.getAsString(), state.userById(str(c, "consumer_id"))), payType);
            }
            return;
        }
        String[] list = str(c, "list").split("\\.");
        JsonObject record = list.length == 2 ? state.byId(state.list(list[0], list[1]), str(c, "id")) : null;
        if (record == null) {
            return;
        }
        record.addProperty("status", str(c, "list").equals("group.orders") ? 3 : 2);
        if (record.has("pay_type")) {
            record.addProperty("pay_type", payType);
        }
        if (record.has("order") && record.get("order").isJsonObject()) {
            record.getAsJsonObject("order").addProperty("pay_type", payType);
        }
    }

    /** Pays a code from the balance after checking the pay password. */
    JsonObject balance(Request r) {
        JsonObject c = payCode(r.get("pay_code"), r.user);
        if (c == null) {
            return fail("支付信息不存在");
        }
        if (c.has("paid") && c.get("paid").getAsBoolean()) {
            return fail("订单已支付");
        }
        if (!r.user.hasPayPasswd()) {
            return fail("请先设置支付密码");
        }
        if (!r.user.pay_passwd.equals(r.get("pay_passwd"))) {
            return fail("支付密码错误");
        }
        double amount = c.get("amount").getAsDouble();
        if (r.user.balance + 1e-9 < amount) {
            return fail("余额不足");
        }
        r.user.balance = Double.parseDouble(money(r.user.balance - amount));
        balanceLog(state, r.user, "余额支付", -amount);
        markPaid(c, "余额支付");
        return done("支付成功");
    }

    /** The share data of a paid order's red packet. */
    JsonObject shareBonusInfo(Request r) {
        JsonObject order = state.byId(state.list("order", "orders"), r.get("orderId"));
        if (order == null || !str(order, "consumer_id").equals(r.user.id)) {
            return fail("订单不存在");
        }
        if (intOf(order, "status") == 1) {
            return fail("订单未支付");
        }
        JsonObject shop = ShopApi.shop(state, str(order, "merchant_id"));
        JsonObject share = shop != null && shop.has("share") ? shop.getAsJsonObject("share") : new JsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("share_url", State.HOST + "/share/bonus?order=" + str(order, "code"));
        d.addProperty("share_title", "分享红包，好友一起抢");
        d.addProperty("share_description", "我在" + str(order, "shop_name") + "下单，送你一个红包");
        d.addProperty("share_icon", str(share, "icon"));
        return ok(d);
    }
}
