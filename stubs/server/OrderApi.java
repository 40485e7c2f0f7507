// Stand-in for the app's server: product orders, reviews, after-sale and complaints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApi extends Api {

    static final int PAGE_SIZE = 10;

    public OrderApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/product/getOrderList", needUser(this::getOrderList));
        routes.put("/product/getOrderDetail", needUser(this::getOrderDetail));
        routes.put("/product/orderCancel", needUser(this::orderCancel));
        routes.put("/product/orderRemove", needUser(this::orderRemove));
        routes.put("/product/orderReceive", needUser(this::orderReceive));
        routes.put("/product/push", needUser(this::push));
        routes.put("/product/orderTracking", needUser(this::orderTracking));
        routes.put("/product/getOrderExpress", needUser(this::getOrderExpress));
        routes.put("/home/getCommentTags", r -> ok(area().get("comment_tags")));
        routes.put("/product/saveComment", needUser(this::saveComment));
        routes.put("/home/getAftersaleReason", r -> ok(area().get("aftersale_reasons")));
        routes.put("/product/saveService", needUser(this::saveService));
        routes.put("/product/getServiceList", needUser(this::getServiceList));
        routes.put("/product/getServiceDetail", needUser(this::getServiceDetail));
        routes.put("/product/deliverymanReportReason", r -> ok(area().get("report_reasons")));
        routes.put("/product/deliverymanReport", needUser(this::deliverymanReport));
    }

    JsonObject area() {
        return state.area("order");
    }

    JsonArray orders() {
        return state.list("order", "orders");
    }

    JsonArray services() {
        return state.list("order", "services");
    }

    /** The user's order by the request's order_id, or null. */
    JsonObject myOrder(Request r) {
        JsonObject o = state.byId(orders(), r.get("order_id"));
        return o != null && str(o, "consumer_id").equals(r.user.id) ? o : null;
    }

    /** The user's group-buy order by the request's order_id, seen as an in-store product order of one line; or null. */
    JsonObject myGroupOrder(Request r) {
        JsonObject g = state.byId(state.list("group", "orders"), r.get("order_id"));
        if (g == null || !str(g, "consumer_id").equals(r.user.id)) {
            return null;
        }
        JsonObject shop = state.byId(state.list("group", "shops"), str(g, "merchant_id"));
        shop = shop == null ? new JsonObject() : shop;
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "code", "merchant_id", "addtime", "verification_code"}) {
            o.addProperty(key, str(g, key));
        }
        o.addProperty("status", intOf(g, "status"));
        o.addProperty("type", 2);
        o.addProperty("expense_type", 2);
        o.addProperty("shipping_type", 1);
        o.addProperty("after_sale", intOf(g, "server_status"));
        o.addProperty("reality_amount", num(g, "reality_amount"));
        o.addProperty("product_amount", str(g, "product_amount"));
        o.addProperty("pay_type", str(g, "pay_type_str"));
        o.addProperty("shop_name", str(shop, "shop_name"));
        o.addProperty("shop_address", str(shop, "address"));
        o.addProperty("shop_icon", str(shop, "portrait"));
        o.addProperty("merchant_mobile", str(shop, "mobile"));
        o.addProperty("latitude", str(shop, "latitude"));
        o.addProperty("longitude", str(shop, "longitude"));
        JsonObject line = new JsonObject();
        for (String key : new String[]{"order_product_id", "product_id", "name", "price", "quantity"}) {
            line.addProperty(key, str(g, key));
        }
        line.addProperty("icon", str(shop, "portrait"));
        line.addProperty("property", "");
        line.addProperty("reality_amount", num(g, "reality_amount"));
        JsonArray list = new JsonArray();
        list.add(line);
        o.add("list", list);
        return o;
    }

    /** The user's errand order by the request's order_id, seen as a delivered order with no goods lines and its rider; or null. */
    JsonObject myRunOrder(Request r) {
        JsonObject e = state.byId(state.list("run", "orders"), r.get("order_id"));
        if (e == null || !str(e, "consumer_id").equals(r.user.id)) {
            return null;
        }
        JsonObject rider = obj(e, "delivery");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "code", "addtime"}) {
            o.addProperty(key, str(e, key));
        }
        o.addProperty("status", intOf(e, "status"));
        o.addProperty("expense_type", 1);
        o.addProperty("shipping_type", 2);
        o.addProperty("reality_amount", num(e, "amount"));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("delivery_name", str(rider, "name"));
        delivery.addProperty("delivery_mobile", str(rider, "mobile"));
        delivery.addProperty("delivery_portrait", str(rider, "portrait"));
        delivery.addProperty("deliveryman_id", str(rider, "deliveryman_id"));
        o.add("delivery", delivery);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String statusDesc(JsonObject o) {
        if (o.has("status_desc")) {
            return str(o, "status_desc");
        }
        switch (intOf(o, "status")) {
            case 1:
                return "待支付";
            case 2:
                return intOf(o, "expense_type") == 1 ? "待接单" : "待确认";
            case 3:
                return intOf(o, "expense_type") == 1 ? "待收货" : "待核销";
            case 4:
                return "待评价";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
            default:
                return "已退款";
        }
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.remove("status_desc");
        o.addProperty("status_desc", statusDesc(o));
    }

    /** A row of ORDER_LIST: the record's own list fields, the missing ones made from the rest of it. */
    static JsonObject listRow(JsonObject o) {
        JsonArray goods = arr(o, "list");
        int count = 0;
        for (JsonElement g : goods) {
            count += intOf(g.getAsJsonObject(), "quantity");
        }
        String first = goods.size() > 0 ? str(goods.get(0).getAsJsonObject(), "name") : "";
        JsonObject delivery = obj(o, "delivery");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "code", "merchant_id", "shop_name", "addtime"}) {
            row.addProperty(key, str(o, key));
        }
        String payType = str(o, "pay_type");
        row.addProperty("pay_type", payType.isEmpty() ? 0 : payType.startsWith("余额") ? 1 : payType.startsWith("支付宝") ? 2 : 3);
        for (String key : new String[]{"status", "type", "expense_type", "time_expire", "expect_take_time", "after_sale"}) {
            row.addProperty(key, intOf(o, key));
        }
        row.addProperty("status_desc", statusDesc(o));
        row.addProperty("title", goods.size() > 1 ? first + "等" + count + "件商品" : first);
        row.addProperty("portrait", str(o, "shop_icon"));
        row.addProperty("reality_amount", num(o, "reality_amount"));
        row.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", num(o, "reality_amount")));
        row.addProperty("count", String.valueOf(count));
        row.addProperty("delivery_id", str(delivery, "deliveryman_id"));
        row.addProperty("nickname", str(delivery, "delivery_name"));
        for (String key : new String[]{"title", "portrait", "total_amount", "count", "delivery_id", "nickname"}) {
            if (o.has(key)) {
                row.add(key, o.get(key));
            }
        }
        return row;
    }

    JsonObject getOrderList(Request r) {
        int expenseType = "2".equals(r.get("type")) ? 2 : 1;
        int status = r.getInt("status", 0);
        List<JsonObject> mine = state.mine(orders(), r.user);
        Collections.reverse(mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine) {
            if (intOf(o, "expense_type") == expenseType && (status == 0 || intOf(o, "status") == status)) {
                rows.add(listRow(o));
            }
        }
        int from = (Math.max(r.getInt("page", 1), 1) - 1) * PAGE_SIZE;
        return ok(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    JsonObject getOrderDetail(Request r) {
        JsonObject o = myOrder(r) != null ? myOrder(r) : myGroupOrder(r) != null ? myGroupOrder(r) : myRunOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject message = state.byId(state.list("msg", "messages"), r.get("message_id"));
        if (message != null && str(message, "consumer_id").equals(r.user.id)) {
            message.addProperty("is_read", 2);
        }
        JsonObject d = o.deepCopy();
        d.remove("consumer_id");
        d.addProperty("status_desc", statusDesc(o));
        d.add("list", arr(d, "list"));
        JsonObject param = obj(o, "param").deepCopy();
        param.addProperty("reality_amount", num(o, "reality_amount"));
        if (!param.has("active")) {
            param.add("active", new JsonArray());
        }
        if (!param.has("bonus")) {
            param.addProperty("bonus", "0");
        }
        d.add("param", param);
        JsonObject order = new JsonObject();
        order.addProperty("code", str(o, "code"));
        order.addProperty("addtime", str(o, "addtime"));
        order.addProperty("arrive_at", str(obj(o, "delivery"), "arrivetime"));
        order.addProperty("pay_type", str(o, "pay_type"));
        d.add("order", order);
        JsonObject delivery = obj(o, "delivery").deepCopy();
        for (String key : new String[]{"contacts", "gender", "mobile", "address", "arrivetime", "delivery_name",
                "delivery_mobile", "delivery_portrait", "deliveryman_id", "is_report"}) {
            if (!delivery.has(key)) {
                delivery.addProperty(key, "");
            }
        }
        delivery.addProperty("delivery_service", intOf(o, "shipping_type") == 1 ? "商家配送" : "平台专送");
        delivery.addProperty("shipping_type", String.valueOf(intOf(o, "shipping_type")));
        d.add("delivery", delivery);
        if (!d.has("shortage_handing")) {
            JsonObject shortage = new JsonObject();
            shortage.addProperty("value", "");
            shortage.addProperty("remark", "");
            shortage.add("list", new JsonArray());
            d.add("shortage_handing", shortage);
        }
        return ok(d);
    }

    JsonObject orderCancel(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        int status = intOf(o, "status");
        if (status != 1 && status != 2) {
            return fail("订单当前状态不能取消");
        }
        if (status == 2) {
            r.user.balance += num(o, "reality_amount");
        }
        setStatus(o, 6);
        return done(status == 2 ? "订单已取消，支付金额已退回余额" : "订单已取消");
    }

    JsonObject orderRemove(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (intOf(o, "status") < 5) {
            return fail("订单未完成，不能删除");
        }
        orders().remove(o);
        return done("订单已删除");
    }

    JsonObject orderReceive(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (intOf(o, "expense_type") != 1 || intOf(o, "status") != 3) {
            return fail("订单当前状态不能确认收货");
        }
        setStatus(o, 4);
        if (intOf(o, "after_sale") == 0) {
            o.addProperty("after_sale", 1);
        }
        return done("已确认收货");
    }

    JsonObject push(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (intOf(o, "status") != 2) {
            return fail("当前订单无需催单");
        }
        return done("已提醒商家尽快处理");
    }

    JsonObject orderTracking(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject d = obj(o, "delivery");
        if (intOf(o, "status") != 3 || str(d, "delivery_name").isEmpty()) {
            return fail("暂无骑手配送信息");
        }
        return ok("<html><body><h3>骑手正在配送中</h3><p>骑手：" + str(d, "delivery_name") + " "
                + str(d, "delivery_mobile") + "</p><p>从 " + str(o, "shop_address") + " 送往 "
                + str(d, "address") + "</p><p>预计送达：" + str(d, "arrivetime") + "</p></body></html>");
    }

    JsonObject getOrderExpress(Request r) {
        JsonObject o = myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject d = obj(o, "delivery");
        StringBuilder html = new StringBuilder("<html><body><h3>订单 " + str(o, "code") + "</h3><ul>");
        html.append("<li>").append(str(o, "addtime")).append(" 订单已提交</li>");
        if (intOf(o, "status") >= 3 && intOf(o, "status") <= 5) {
            html.append("<li>").append(str(o, "shop_name")).append(" 已接单，")
                    .append(str(d, "delivery_name").isEmpty() ? "商家配送" : "骑手 " + str(d, "delivery_name") + " 配送中").append("</li>");
        }
        if (intOf(o, "status") == 4 || intOf(o, "status") == 5) {
            html.append("<li>已送达 ").append(str(d, "address")).append("</li>");
        }
        html.append("<li>当前状态：").append(statusDesc(o)).append("</li></ul></body></html>");
        JsonObject data = new JsonObject();
        data.addProperty("html", html.toString());
        return ok(data);
    }

    JsonObject saveComment(Request r) {
        JsonObject group = myOrder(r) == null ? myGroupOrder(r) : null;
        JsonObject run = myOrder(r) == null && group == null ? myRunOrder(r) : null;
        JsonObject o = group != null ? group : run != null ? run : myOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject record = state.byId(state.list(group != null ? "group" : run != null ? "run" : "order", "orders"), str(o, "id"));
        if (intOf(o, "status") != 4) {
            return fail("订单当前状态不能评价");
        }
        JsonArray products;
        JsonArray tags;
        try {
            products = JsonParser.parseString(r.get("product")).getAsJsonArray();
            tags = r.get("service_tags").isEmpty() ? new JsonArray() : JsonParser.parseString(r.get("service_tags")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("评价参数错误");
        }
        int serviceScore = r.getInt("service_score", 0);
        if (serviceScore < 1 || serviceScore > 5) {
            return fail("请为商家打分");
        }
        StringBuilder desc = new StringBuilder();
        for (JsonElement t : tags) {
            desc.append(desc.length() == 0 ? "" : ",").append(t.getAsString());
        }
        JsonObject shop = group != null ? null : state.byId(state.list("shop", "shops"), str(o, "merchant_id"));
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject goods = null;
            for (JsonElement g : arr(o, "list")) {
                if (str(g.getAsJsonObject(), "order_product_id").equals(str(p, "order_product_id"))) {
                    goods = g.getAsJsonObject();
                }
            }
            if (goods == null) {
                return fail("评价的商品不在订单中");
            }
            int score = intOf(p, "score");
            goods.addProperty("is_comment", 1);
            JsonObject c = new JsonObject();
            c.addProperty("id", state.newId());
            c.addProperty("consumer_id", r.user.id);
            c.addProperty("order_id", str(o, "id"));
            c.addProperty("order_goods_id", str(goods, "order_product_id"));
            c.addProperty("product_id", str(goods, "product_id"));
            c.addProperty("name", r.user.nickname);
            c.addProperty("headurl", r.user.portrait);
            c.addProperty("score", (float) (score < 1 || score > 5 ? 5 : score));
            c.addProperty("content", str(p, "content"));
            c.addProperty("addtime", State.now());
            c.add("imgs", arr(p, "imgs"));
            c.addProperty("desc", desc.toString());
            c.addProperty("goods_name", str(goods, "name"));
            c.addProperty("reply", "");
            c.addProperty("service_score", serviceScore);
            c.addProperty("deliveryman_score", r.getInt("deliveryman_score", 0));
            c.addProperty("deliveryman_tags", r.get("deliveryman_tags"));
            if (group != null) {
                c.addProperty("merchant_id", str(o, "merchant_id"));
                c.add("tags", tags);
                state.list("group", "comments").add(c);
            }
            if (shop != null) {
                if (!shop.has("comments")) {
                    shop.add("comments", new JsonArray());
                }
                shop.getAsJsonArray("comments").add(c);
            }
        }
        if (run != null) {
            record.addProperty("deliveryman_score", r.getInt("deliveryman_score", 0));
            record.addProperty("deliveryman_tags", r.get("deliveryman_tags"));
        }
        setStatus(record, 5);
        state.addIntegral(r.user, 10, "评价订单");
        return done("评价成功，获得10积分");
    }

    JsonObject saveService(Request r) {
        JsonObject o = myOrder(r) != null ? myOrder(r) : myGroupOrder(r);
        if (o == null) {
            return fail("订单不存在");
        }
        int afterSale = intOf(o, "after_sale");
        if (intOf(o, "status") < 2 || intOf(o, "status") > 5 || (afterSale != 1 && afterSale != 4)) {
            return fail("该订单不能申请售后");
        }
        if (r.get("reason").isEmpty()) {
            return fail("请选择售后原因");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount").trim());
        } catch (NumberFormatException e) {
            return fail("请输入正确的退款金额");
        }
        if (!(amount > 0)) {
            return fail("请输入大于0的退款金额");
        }
        if (amount > num(o, "reality_amount")) {
            return fail("退款金额不能大于实付金额");
        }
        JsonArray pics = new JsonArray();
        for (Request.Upload f : r.files) {
            pics.add(state.store(f));
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_name", str(o, "shop_name"));
        shop.addProperty("store_tel", str(o, "merchant_mobile"));
        shop.addProperty("address", str(o, "shop_address"));
        shop.addProperty("latitude", str(o, "latitude"));
        shop.addProperty("longitude", str(o, "longitude"));
        shop.addProperty("portrait", str(o, "shop_icon"));
        JsonArray products = new JsonArray();
        double paid = 0;
        for (JsonElement e : arr(o, "list")) {
            paid += num(e.getAsJsonObject(), "reality_amount");
        }
        // Each line's share of the refund follows what it paid; the last takes the rest, so the lines add up to the amount.
        double left = amount;
        for (JsonElement e : arr(o, "list")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            for (String key : new String[]{"order_product_id", "name", "icon", "property", "price", "quantity"}) {
                p.addProperty(key, str(g, key));
            }
            p.addProperty("reality_amount", num(g, "reality_amount"));
            double share = products.size() == arr(o, "list").size() - 1 ? left
                    : GroupApi.round(amount * num(g, "reality_amount") / paid);
            left = GroupApi.round(left - share);
            p.addProperty("refund_amount", share);
            products.add(p);
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", state.newId());
        s.addProperty("consumer_id", r.user.id);
        s.addProperty("code", "SH" + System.currentTimeMillis());
        s.addProperty("order_id", str(o, "id"));
        s.addProperty("order_code", str(o, "code"));
        s.addProperty("merchant_id", str(o, "merchant_id"));
        s.addProperty("status", 3);
        s.addProperty("reason", r.get("reason"));
        s.addProperty("remark", r.get("remark"));
        s.addProperty("refund_amount", amount);
        s.addProperty("addtime", State.now());
        s.addProperty("complete_remark", "");
        s.addProperty("complete_time", "");
        s.add("pic", pics);
        s.add("shop", shop);
        s.add("product", products);
        services().add(s);
        if (myOrder(r) != null) {
            o.addProperty("after_sale", 2);
        } else {
            state.byId(state.list("group", "orders"), str(o, "id")).addProperty("server_status", 2);
        }
        return done("售后申请已提交，请等待商家处理");
    }

    static String serviceStatusName(int status) {
        return status == 2 ? "已处理" : status == 4 ? "已拒绝" : "处理中";
    }

    String serviceTel() {
        return str(state.area("info"), "web_service_tel");
    }

    JsonObject getServiceList(Request r) {
        int status = r.getInt("status", 0);
        List<JsonObject> mine = state.mine(services(), r.user);
        Collections.reverse(mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : mine) {
            if (status != 0 && intOf(s, "status") != status) {
                continue;
            }
            JsonArray products = arr(s, "product");
            JsonObject first = products.size() > 0 ? products.get(0).getAsJsonObject() : new JsonObject();
            JsonObject shop = obj(s, "shop");
            JsonObject row = new JsonObject();
            row.addProperty("id", str(s, "id"));
            row.addProperty("code", str(s, "code"));
            row.addProperty("status", intOf(s, "status"));
            row.addProperty("status_name", serviceStatusName(intOf(s, "status")));
            row.addProperty("title", str(first, "name"));
            row.addProperty("portrait", str(first, "icon"));
            row.addProperty("price", str(first, "price"));
            row.addProperty("variant", str(first, "property"));
            row.addProperty("quantity", str(first, "quantity"));
            row.addProperty("refund_amount", String.format(Locale.ROOT, "%.2f", num(s, "refund_amount")));
            row.addProperty("remark", str(s, "remark"));
            row.addProperty("shop_name", str(shop, "shop_name"));
            row.addProperty("store_tel", str(shop, "store_tel"));
            row.addProperty("service_tel", serviceTel());
            rows.add(row);
        }
        int from = (Math.max(r.getInt("page", 1), 1) - 1) * PAGE_SIZE;
        return ok(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    JsonObject getServiceDetail(Request r) {
        JsonObject s = null;
        for (JsonObject one : state.mine(services(), r.user)) {
            if (r.get("service_id").isEmpty() ? str(one, "code").equals(r.get("code")) : str(one, "id").equals(r.get("service_id"))) {
                s = one;
            }
        }
        if (s == null) {
            return fail("售后单不存在");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "code", "order_id", "order_code", "merchant_id", "addtime", "remark", "complete_remark", "complete_time"}) {
            d.addProperty(key, str(s, key));
        }
        d.addProperty("status", intOf(s, "status"));
        d.addProperty("status_name", serviceStatusName(intOf(s, "status")));
        d.addProperty("refund_amount", num(s, "refund_amount"));
        JsonObject base = new JsonObject();
        base.addProperty("addtime", str(s, "addtime"));
        base.addProperty("order_code", str(s, "order_code"));
        base.addProperty("code", str(s, "code"));
        d.add("base", base);
        JsonObject shop = obj(s, "shop").deepCopy();
        shop.addProperty("service_tel", serviceTel());
        d.add("shop", shop);
        JsonObject service = new JsonObject();
        for (String key : new String[]{"reason", "remark", "complete_remark", "complete_time"}) {
            service.addProperty(key, str(s, key));
        }
        d.add("service", service);
        d.add("product", arr(s, "product"));
        d.add("pic", arr(s, "pic"));
        return ok(d);
    }

    JsonObject deliverymanReport(Request r) {
        int type = r.getInt("type", 0);
        JsonObject o = state.byId(type == 3 ? state.list("run", "orders") : orders(), r.get("order_id"));
        if (o == null || !str(o, "consumer_id").equals(r.user.id) || (type != 2 && type != 3)) {
            return fail("订单不存在");
        }
        String reason = r.get("reason").trim();
        if (reason.isEmpty()) {
            return fail("请选择投诉理由");
        }
        if (!arr(area(), "report_reasons").contains(new JsonPrimitive(reason))) {
            return fail("投诉理由无效");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("请输入投诉内容");
        }
        for (JsonElement e : state.list("order", "reports")) {
            JsonObject old = e.getAsJsonObject();
            if (str(old, "order_id").equals(str(o, "id")) && intOf(old, "type") == type) {
                return fail("您已投诉过该订单");
            }
        }
        if (type == 2) {
            JsonObject d = obj(o, "delivery");
            if (!str(d, "deliveryman_id").equals(r.get("deliveryman_id"))) {
                return fail("配送员信息有误");
            }
            d.addProperty("is_report", "1");
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", state.newId());
        report.addProperty("consumer_id", r.user.id);
        report.addProperty("order_id", str(o, "id"));
        report.addProperty("deliveryman_id", r.get("deliveryman_id"));
        report.addProperty("reason", reason);
        report.addProperty("content", r.get("content").trim());
        report.addProperty("type", type);
        report.addProperty("addtime", State.now());
        state.list("order", "reports").add(report);
        return done("投诉已提交，平台将尽快处理");
    }
}
