// Stand-in for the app's server: wallet, vouchers, red packets and the free-shipping card.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletApi extends Api {
    static final int PAGE_SIZE = 10;

    public WalletApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
        routes.put("/user/getBalanceLog", needUser(this::getBalanceLog));
        routes.put("/pay/recharge", needUser(this::recharge));
        routes.put("/pay/deposit", needUser(this::deposit));
        routes.put("/home/getBankList", r -> ok(wallet().get("banks")));
        routes.put("/user/getBankList", needUser(r -> ok(state.mine(accounts(), r.user))));
        routes.put("/user/addBankCard", needUser(this::addBankCard));
        routes.put("/user/addAlipay", needUser(this::addAlipay));
        routes.put("/user/getCouponList", needUser(r -> tickets(r, "vouchers", true)));
        routes.put("/user/getBonusList", needUser(r -> tickets(r, "red_packets", false)));
        routes.put("/user/getPlatformPostCardList", needUser(this::postCards));
        routes.put("/user/buyPostalCard", needUser(this::buyPostalCard));
    }

    JsonObject wallet() {
        return state.area("wallet");
    }

    JsonArray accounts() {
        return state.list("wallet", "accounts");
    }

    /** The records of a list newest first, one page of them. */
    static List<JsonObject> page(List<JsonObject> all, int page) {
        List<JsonObject> out = new ArrayList<>(all);
        Collections.reverse(out);
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return out.subList(Math.min(from, out.size()), Math.min(from + PAGE_SIZE, out.size()));
    }

    static double money(String s) {
        try {
            return Math.round(Double.parseDouble(s.trim()) * 100) / 100.0;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String yuan(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** Writes a line into the user's balance log (wallet.balance_log); a negative amount is an expense. */
    void log(User u, String title, double amount, String statusDesc) {
        JsonObject line = new JsonObject();
        line.addProperty("id", state.newId());
        line.addProperty("consumer_id", u.id);
        line.addProperty("title", title);
        line.addProperty("status", "1");
        line.addProperty("status_desc", statusDesc);
        line.addProperty("addtime", State.now());
        line.addProperty("amount", (amount >= 0 ? "+" : "-") + yuan(Math.abs(amount)));
        line.addProperty("type", amount >= 0 ? "1" : "2");
        line.addProperty("_type", amount >= 0 ? "收入" : "支出");
        state.list("wallet", "balance_log").add(line);
    }

    /** Balance log: type 1 all lines, type 2 income only; time (yyyy-MM-dd or yyyy-MM) keeps that day or month. */
    JsonObject getBalanceLog(Request r) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject o : state.mine(state.list("wallet", "balance_log"), r.user)) {
            if (o.get("addtime").getAsString().startsWith(r.get("time"))
                    && (!r.get("type").equals("2") || o.get("type").getAsString().equals("1"))) {
                lines.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("balance", r.user.balance);
        d.add("list", GSON.toJsonTree(page(lines, r.getInt("page", 1))));
        return ok(d);
    }

    /** Something payable: its pay code in pay.codes and the PayData the app pays it with. */
    JsonObject payable(User u, String list, JsonObject record, double amount) {
        String code = "PAY" + record.get("id").getAsString() + System.currentTimeMillis();
        JsonObject pay = new JsonObject();
        pay.addProperty("code", code);
        pay.addProperty("list", "wallet." + list);
        pay.addProperty("id", record.get("id").getAsString());
        pay.addProperty("amount", amount);
        pay.addProperty("consumer_id", u.id);
        state.list("pay", "codes").add(pay);
        record.addProperty("code", code);
        state.list("wallet", list).add(record);

        // The WeChat Pay fields here are only placeholders built from the pay code. In WeChat Pay,
        // the prepayid is issued by its order API and the paysign is a signature over the request
        // fields made with the merchant key. In this stub, prepayid is "wx" plus the code, and
        // both paysign and the Alipay sign are the hex hash code of the pay code. No payment
        // service is contacted.
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx_app_id");
        wx.addProperty("partnerid", "wx_partner_id");
        wx.addProperty("prepayid", "wx" + code);
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("paysign", Integer.toHexString(code.hashCode()));
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("amount", yuan(amount));
        d.addProperty("alipay", "out_trade_no=\"" + code + "\"&total_fee=\"" + yuan(amount) + "\"&sign=\""
                + Integer.toHexString(code.hashCode()) + "\"");
        d.addProperty("order_id", record.get("id").getAsString());
        d.add("wxpay", wx);
        return ok(d);
    }

    JsonObject recharge(Request r) {
        double amount = money(r.get("amount"));
        if (Double.isNaN(amount)) {
            return fail("请输入充值金额");
        }
        if (amount <= 0) {
            return fail("充值金额必须大于0");
        }
        if (amount > 1000) {
            return fail("单笔充值订单金额不得大于1000元");
        }
        if (!r.get("pay_type").equals("2") && !r.get("pay_type").equals("3")) {
            return fail("请选择支付方式");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", state.newId());
        o.addProperty("consumer_id", r.user.id);
        o.addProperty("amount", yuan(amount));
        o.addProperty("pay_type", r.get("pay_type"));
        o.addProperty("status", 1);
        o.addProperty("addtime", State.now());
        return payable(r.user, "recharges", o, amount);
    }

    /** Withdrawal to one of the user's accounts: pay_type 3 an Alipay account, 4 a bank card. */
    JsonObject deposit(Request r) {
        User u = r.user;
        JsonObject account = state.byId(accounts(), r.get("bank_id"));
        if (account == null || !account.get("consumer_id").getAsString().equals(u.id)) {
            return fail("请选择提现的银行卡或支付宝账户");
        }
        if (!r.get("pay_type").equals(intOf(account, "type") == 2 ? "3" : "4")) {
            return fail("提现方式与账户不符");
        }
        double amount = money(r.get("amount"));
        if (Double.isNaN(amount)) {
            return fail("请输入提现金额");
        }
        if (amount <= 0) {
            return fail("提现金额必须大于0");
        }
        if (!u.hasPayPasswd()) {
            return fail("请先设置支付密码");
        }
        if (!u.pay_passwd.equals(r.get("pay_passwd"))) {
            return fail("支付密码错误");
        }
        if (amount > u.balance) {
            return fail("余额不足");
        }
        u.balance = Math.round((u.balance - amount) * 100) / 100.0;
        log(u, "提现到" + account.get("open_bank").getAsString(), -amount, "审核中");
        return done("提现申请已提交");
    }

    JsonObject addAccount(User u, int type, String number, String name, String bank, String icon) {
        for (JsonObject o : state.mine(accounts(), u)) {
            if (o.get("account_number").getAsString().equals(number)) {
                return fail("该账户已添加");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", state.newId());
        o.addProperty("consumer_id", u.id);
        o.addProperty("type", type);
        o.addProperty("account_number", number);
        o.addProperty("account_name", name);
        o.addProperty("open_bank", bank);
        o.addProperty("icon", icon);
        accounts().add(o);
        return done("添加成功");
    }

    JsonObject addBankCard(Request r) {
        JsonObject bank = state.byId(wallet().getAsJsonArray("banks"), r.get("bank_id"));
        if (bank == null || intOf(bank, "type") == 2) {
            return fail("请选择银行");
        }
        if (r.get("account_name").trim().isEmpty()) {
            return fail("请输入持卡人姓名");
        }
        String number = r.get("account_number").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return fail("请输入正确的银行卡号");
        }
        return addAccount(r.user, 1, number, r.get("account_name").trim(), bank.get("bank_name").getAsString(),
                bank.getAsJsonObject("bank_icon").get("sm").getAsString());
    }

    JsonObject addAlipay(Request r) {
        String number = r.get("account_number").trim();
        if (number.isEmpty()) {
            return fail("请输入支付宝账号");
        }
        if (r.get("account_name").trim().isEmpty()) {
            return fail("请输入支付宝用户名");
        }
        return addAccount(r.user, 2, number, r.get("account_name").trim(), "支付宝", "");
    }

    /** The end of the day a "yyyy-MM-dd" date names, in milliseconds. */
    static long endOfDay(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            c.add(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A voucher's or red packet's state: 1 unused, 2 used, 3 expired (unused past its last day). */
    static int statusOf(JsonObject o) {
        int status = intOf(o, "status");
        if (status == 1 && endOfDay(o.get("use_end_time").getAsString()) <= System.currentTimeMillis()) {
            return 3;
        }
        return status;
    }

    /**
     * Vouchers (with merchant_id) or red packets of the user in one state, with the counts of the three states;
     * condition (an order amount) keeps those usable for it.
     */
    JsonObject tickets(Request r, String name, boolean vouchers) {
        int[] counts = new int[4];
        List<JsonObject> shown = new ArrayList<>();
        double amount = money(r.get("condition"));
        for (JsonObject o : state.mine(state.list("wallet", name), r.user)) {
            int status = statusOf(o);
            counts[Math.min(Math.max(status, 0), 3)]++;
            if (status != r.getInt("status", 1)
                    || (!Double.isNaN(amount) && money(o.get("condition").getAsString()) > amount)
                    || (vouchers && !r.get("merchant_id").isEmpty()
                    && !o.get("merchant_id").getAsString().equals(r.get("merchant_id")))) {
                continue;
            }
            JsonObject t = o.deepCopy();
            t.addProperty("status", status);
            long left = endOfDay(o.get("use_end_time").getAsString()) - System.currentTimeMillis();
            t.addProperty("time", (int) Math.max(left / 3600000, 0));
            shown.add(t);
        }
        JsonObject d = new JsonObject();
        d.addProperty("not_use", String.valueOf(counts[1]));
        d.addProperty("use", String.valueOf(counts[2]));
        d.addProperty("out_date", String.valueOf(counts[3]));
        d.add("list", GSON.toJsonTree(page(shown, r.getInt("page", 1))));
        return ok(d);
    }

    /** The user's free-shipping card in force (paid, not past its end, uses left), or null. */
    JsonObject openCard(User u) {
        for (JsonObject o : state.mine(state.list("wallet", "card_orders"), u)) {
            if (intOf(o, "status") >= 2 && intOf(o, "number") > 0
                    && State.now().compareTo(o.get("endtime").getAsString()) < 0) {
                return o;
            }
        }
        return null;
    }

    JsonObject postCards(Request r) {
        JsonObject open = openCard(r.user);
        JsonArray list = new JsonArray();
        for (JsonElement e : wallet().getAsJsonArray("post_cards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            boolean opened = open != null && open.get("card_id").getAsString().equals(card.get("id").getAsString());
            card.addProperty("status", opened ? "2" : "1");
            list.add(card);
        }
        JsonObject d = new JsonObject();
        d.add("openCard", open);
        d.add("list", list);
        d.addProperty("canOpen", open == null);
        return ok(d);
    }

    /** Buying a card makes an unpaid card order (wallet.card_orders, status 1); once paid it is the user's card. */
    JsonObject buyPostalCard(Request r) {
        JsonObject card = state.byId(wallet().getAsJsonArray("post_cards"), r.get("id"));
        if (card == null) {
            return fail("包邮卡不存在");
        }
        if (openCard(r.user) != null) {
            return fail("您已开通包邮卡");
        }
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, intOf(card, "days"));
        JsonObject o = new JsonObject();
        o.addProperty("id", state.newId());
        o.addProperty("consumer_id", r.user.id);
        o.addProperty("card_id", card.get("id").getAsString());
        o.addProperty("name", card.get("name").getAsString());
        o.addProperty("days", card.get("days").getAsString());
        o.addProperty("deduct_amount", card.get("deduct_amount").getAsString());
        o.addProperty("total_number", card.get("number").getAsString());
        o.addProperty("number", card.get("number").getAsString());
        o.addProperty("price", card.get("price").getAsString());
        o.addProperty("payment", card.get("price").getAsString());
        o.addProperty("status", 1);
        o.addProperty("addtime", State.now());
        o.addProperty("endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(end.getTime()));
        return payable(r.user, "card_orders", o, money(card.get("price").getAsString()));
    }
}
