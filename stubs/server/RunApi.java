// Stand-in for the app's server: errands.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RunApi extends Api {
    static final String[] STATUS = {"", "待支付", "待接单", "配送中", "待评价", "已完成", "已取消", "已退款"};

    public RunApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/run/getInfo", this::getInfo);
        routes.put("/run/getShippingFee", needUser(this::getShippingFee));
        routes.put("/run/submitRunOrder", needUser(this::submitRunOrder));
        routes.put("/run/orderPay", needUser(this::orderPay));
        routes.put("/run/getRunOrderList", needUser(this::getRunOrderList));
        routes.put("/run/getRunOrderDetail", needUser(this::getRunOrderDetail));
        routes.put("/run/getRunOrderStatusChange", needUser(this::statusChange));
        routes.put("/run/cancel", needUser(this::cancel));
    }

    JsonObject run() {
        return state.area("run");
    }

    JsonArray orders() {
        return state.list("run", "orders");
    }

    JsonObject getInfo(Request r) {
        JsonObject d = new JsonObject();
        d.add("type", run().get("types"));
        d.add("time", run().get("time"));
        d.add("weight", run().get("weight"));
        return ok(d);
    }

    // ---- quoting and placing ----

    /** One of the user's addresses, or null. */
    JsonObject address(User u, String id) {
        for (JsonObject a : state.mine(state.list("address", "addresses"), u)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The time slot of a value, with "今日"/"明日" before slots of other days; null when unknown. */
    String slot(String value) {
        JsonObject time = run().getAsJsonObject("time");
        for (String day : new String[]{"today", "other"}) {
            for (JsonElement e : time.getAsJsonArray(day)) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("value").getAsString().equals(value)) {
                    String label = s.get("label").getAsString();
                    return value.equals("0") ? label : (day.equals("today") ? "今日 " : "明日 ") + label;
                }
            }
        }
        return null;
    }

    JsonObject type(String id) {
        return state.byId(run().getAsJsonArray("types"), id);
    }

    /** The fee of the errand the request describes, or a refusal (status 0). */
    JsonObject quote(Request r) {
        JsonObject take = address(r.user, r.get("take_address_id"));
        JsonObject send = address(r.user, r.get("send_address_id"));
        if (take == null) {
            return fail("请选择取货地址");
        }
        if (send == null) {
            return fail("请选择送货地址");
        }
        if (type(r.get("type")) == null) {
            return fail("请选择物品类型");
        }
        if (slot(r.get("take_time")) == null) {
            return fail("请选择取货时间");
        }
        JsonObject range = run().getAsJsonObject("weight");
        int weight = r.getInt("weight", -1);
        if (weight != 0 && (weight < intOf(range, "min") || weight > intOf(range, "max"))) {
            return fail("请选择物品重量");
        }
        double tips;
        try {
            tips = r.get("tips").isEmpty() ? 0 : Double.parseDouble(r.get("tips"));
        } catch (NumberFormatException e) {
            tips = -1;
        }
        if (tips < 0) {
            return fail("加价金额有误");
        }
        JsonObject rule = run().getAsJsonObject("fee");
        int metres = GroupApi.metres(take.get("latitude").getAsDouble(), take.get("longitude").getAsDouble(),
                send.get("latitude").getAsDouble(), send.get("longitude").getAsDouble());
        int addDistance = (int) Math.ceil(Math.max(0, metres - intOf(rule, "base_distance")) / 1000.0);
        int addWeight = weight == 0 ? 0 : Math.max(0, weight - intOf(range, "min"));
        double base = GroupApi.num(rule, "base_fee");
        double distanceFee = addDistance * GroupApi.num(rule, "distance_fee");
        double weightFee = addWeight * GroupApi.num(rule, "weight_fee");
        double km = metres / 1000.0;
        JsonObject fee = new JsonObject();
        fee.addProperty("shipFee", GroupApi.money(base + distanceFee + weightFee + tips));
        fee.addProperty("distance", String.format(Locale.US, "%.1f", km));
        fee.addProperty("time_cast", String.valueOf(15 + (int) Math.ceil(km * 5)));
        fee.addProperty("base_fee", GroupApi.money(base));
        fee.addProperty("add_distance", String.valueOf(addDistance));
        fee.addProperty("add_distance_fee", GroupApi.money(distanceFee));
        fee.addProperty("add_weight", String.valueOf(addWeight));
        fee.addProperty("add_weight_fee", GroupApi.money(weightFee));
        fee.addProperty("add_time_fee", GroupApi.money(0));
        fee.addProperty("tips", GroupApi.money(tips));
        return ok(fee);
    }

    JsonObject getShippingFee(Request r) {
        return quote(r);
    }

    /** Places the errand unpaid (status 1) and registers its code as pay code (paid: status 2). */
    JsonObject submitRunOrder(Request r) {
        JsonObject quote = quote(r);
        if (intOf(quote, "status") != 1) {
            return quote;
        }
        JsonObject fee = quote.getAsJsonObject("data");
        JsonObject take = address(r.user, r.get("take_address_id"));
        JsonObject send = address(r.user, r.get("send_address_id"));
        double amount = GroupApi.num(fee, "shipFee");
        double tips = GroupApi.num(fee, "tips");
        String id = state.newId();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", "PT" + System.currentTimeMillis() + id);
        o.addProperty("consumer_id", r.user.id);
        o.addProperty("status", 1);
        o.addProperty("type", r.getInt("type", 0));
        o.addProperty("type_name", type(r.get("type")).get("name").getAsString());
        o.addProperty("weight", String.valueOf(r.getInt("weight", 0)));
        o.addProperty("tips", GroupApi.money(tips));
        o.addProperty("shipping_fee", GroupApi.money(amount - tips));
        o.addProperty("amount", GroupApi.money(amount));
        o.addProperty("take_address", take.get("address").getAsString() + take.get("street").getAsString());
        o.addProperty("take_contacts", take.get("consignee").getAsString());
        o.addProperty("take_mobile", take.get("mobile").getAsString());
        o.addProperty("send_address", send.get("address").getAsString() + send.get("street").getAsString());
        o.addProperty("send_contacts", send.get("consignee").getAsString());
        o.addProperty("send_mobile", send.get("mobile").getAsString());
        o.addProperty("take_time", slot(r.get("take_time")));
        o.addProperty("expect_arrive_time", "取件后约" + fee.get("time_cast").getAsString() + "分钟");
        o.addProperty("distance", fee.get("distance").getAsString());
        o.addProperty("remark", r.get("remark"));
        o.addProperty("addtime", State.now());
        o.addProperty("expire", System.currentTimeMillis() + GroupApi.PAY_MINUTES * 60_000L);
        o.addProperty("pay_type", "");
        orders().add(o);

        JsonObject pay = new JsonObject();
        pay.addProperty("code", o.get("code").getAsString());
        pay.addProperty("list", "run.orders");
        pay.addProperty("id", id);
        pay.addProperty("amount", amount);
        pay.addProperty("consumer_id", r.user.id);
        pay.addProperty("paid_status", 2);
        state.list("pay", "codes").add(pay);

        JsonObject d = new JsonObject();
        d.addProperty("code", o.get("code").getAsString());
        return ok("下单成功", d);
    }

    /** The payment data (PayData) of an unpaid errand's code. */
    JsonObject orderPay(Request r) {
        myOrders(r.user);
        for (JsonElement e : state.list("pay", "codes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equals(r.get("code")) && "run.orders".equals(c.get("list").getAsString())
                    && c.get("consumer_id").getAsString().equals(r.user.id)) {
                JsonObject o = state.byId(orders(), c.get("id").getAsString());
                if (o == null || intOf(o, "status") != 1) {
                    return fail(o == null ? "订单不存在" : "该订单" + STATUS[intOf(o, "status")]);
                }
                return ok(new PayApi(state).payData(c));
            }
        }
        return fail("订单不存在");
    }

    // ---- the user's errands ----

    long surplus(JsonObject o) {
        return o.has("expire") ? Math.max(0, (o.get("expire").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
    }

    /** Cancels an unpaid errand: status 6, its pay code gone. */
    void cancelUnpaid(JsonObject o) {
        o.addProperty("status", 6);
        Iterator<JsonElement> it = state.list("pay", "codes").iterator();
        while (it.hasNext()) {
            JsonObject c = it.next().getAsJsonObject();
            if ("run.orders".equals(c.get("list").getAsString()) && o.get("id").getAsString().equals(c.get("id").getAsString())) {
                it.remove();
            }
        }
    }

    /** The user's errands, newest first; unpaid ones past their time are cancelled first. */
    List<JsonObject> myOrders(User u) {
        List<JsonObject> mine = state.mine(orders(), u);
        for (JsonObject o : mine) {
            if (intOf(o, "status") == 1 && surplus(o) == 0) {
                cancelUnpaid(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> o.get("addtime").getAsString())
                .thenComparingInt(o -> Integer.parseInt(o.get("id").getAsString())).reversed());
        return mine;
    }

    JsonObject mine(Request r) {
        myOrders(r.user);
        JsonObject o = state.byId(orders(), r.get("id"));
        return o != null && o.get("consumer_id").getAsString().equals(r.user.id) ? o : null;
    }

    /** The errand with its status text, tip and pay countdown. */
    JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        int status = intOf(o, "status");
        v.addProperty("status_desc", STATUS[status]);
        v.addProperty("tip", status == 2 ? "等待跑腿小哥接单" : status == 3 ? "跑腿小哥正在配送中" : "");
        v.addProperty("surplus_time", status == 1 ? surplus(o) : 0);
        v.add("pay_type_str", v.has("pay_type") ? v.remove("pay_type") : v.get("pay_type_str"));
        return v;
    }

    JsonObject getRunOrderList(Request r) {
        String status = r.get("status");
        int[] counts = new int[8];
        JsonArray all = new JsonArray();
        for (JsonObject o : myOrders(r.user)) {
            int s = intOf(o, "status");
            counts[s]++;
            if (status.isEmpty() || status.equals("0") || status.equals(String.valueOf(s))
                    || (status.equals("5") && s == 4)) {
                all.add(view(o));
            }
        }
        JsonArray list = new JsonArray();
        int from = (Math.max(r.getInt("page", 1), 1) - 1) * GroupApi.PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + GroupApi.PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.addProperty("countNoPay", counts[1]);
        d.addProperty("countNoDeli", counts[2]);
        d.addProperty("countDeling", counts[3]);
        d.addProperty("countNoCom", counts[4]);
        d.addProperty("countSuccess", counts[5]);
        d.addProperty("countCancel", counts[6] + counts[7]);
        d.add("list", list);
        return ok(d);
    }

    JsonObject getRunOrderDetail(Request r) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!r.get("message_id").isEmpty()) {
            GroupApi.readMessage(state, r);
        }
        JsonObject v = view(o);
        v.add("type", o.get("type_name"));
        return ok(v);
    }

    /** status "1" cancels an unpaid errand, "3" deletes a finished or cancelled one. */
    JsonObject statusChange(Request r) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("订单不存在");
        }
        int status = intOf(o, "status");
        switch (r.get("status")) {
            case "1":
                if (status != 1) {
                    return fail("该订单不能取消");
                }
                cancelUnpaid(o);
                return done("订单已取消");
            case "3":
                if (status < 5) {
                    return fail("该订单不能删除");
                }
                orders().remove(o);
                return done("订单已删除");
            default:
                return fail("参数错误");
        }
    }

    /** Cancels a paid errand no rider has taken yet; the amount goes back to the balance. */
    JsonObject cancel(Request r) {
        JsonObject o = mine(r);
        if (o == null) {
            return fail("订单不存在");
        }
        if (intOf(o, "status") != 2) {
            return fail("该订单不能取消");
        }
        double amount = GroupApi.num(o, "amount");
        o.addProperty("status", 7);
        r.user.balance = Double.parseDouble(GroupApi.money(r.user.balance + amount));
        PayApi.balanceLog(state, r.user, "跑腿订单退款", amount);
        return done("订单已取消，支付金额已退回余额");
    }
}
