/*
 * Drives the wallet screens through Robolectric against a server restarted before each test, with
 * user 13800000001 logged in and a balance of 100.5. Tests add log lines or read lists under
 * wallet and pay in state(), and every such read or write holds the lock on state(). The payment
 * libraries are steered by PayTask.setTestResult and WXAPIFactory.setTestResult, and both are
 * cleared after every test. A screen started for a result is built from the recorded intent, and
 * its result is passed back to the caller with receiveResult, because built activities are not
 * linked to each other.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.branetra.marsuser.wxapi.WXPayEntryActivity;
import com.branetra.shangmenguser.activity.AliAddAty;
import com.branetra.shangmenguser.activity.AmountAty;
import com.branetra.shangmenguser.activity.AmountInAty;
import com.branetra.shangmenguser.activity.AmountOutAty;
import com.branetra.shangmenguser.activity.BankAty;
import com.branetra.shangmenguser.activity.ChooseBankAty;
import com.branetra.shangmenguser.activity.InResultAty;
import com.branetra.shangmenguser.activity.IncomeAty;
import com.branetra.shangmenguser.activity.OutResultAty;
import com.branetra.shangmenguser.activity.PayPwdSetAty;
import com.branetra.shangmenguser.activity.PostCardAty;
import com.branetra.shangmenguser.activity.PostPayAty;
import com.branetra.shangmenguser.activity.RedBagAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.activity.TicketAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance and its log, income, top up, withdraw, withdrawal accounts, vouchers, red packets, free-shipping card. */
public class WalletJobsTest extends AppTestBase {

    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @After
    public void unpaid() {
        // Clearing both payment results keeps a result set in one test from answering a payment in
        // another.
        PayTask.setTestResult(null);
        WXAPIFactory.setTestResult(null);
    }

    @Test
    public void seeMyBalanceAndTodaysLog() {
        // The line is dated now, so it falls in today's log. Only 1 row is expected, so it must be
        // the only line of today.
        logLine("提现到中国银行", "-20.00", State.now());
        AmountAty activity = Robolectric.buildActivity(AmountAty.class).setup().get();
        waitUntil("the balance", () -> text(activity, R.id.tv_amount).equals("100.5"));
        assertEquals(1, rows(activity));
        assertEquals("提现到中国银行", text(row(activity, 0), R.id.tv_title));
        assertEquals("-20.00", text(row(activity, 0), R.id.tv_amount));
    }

    @Test
    public void seeIncomeByMonth() {
        // Both lines are dated now. The +8.00 line counts as income and the -8.00 one does not, so
        // with the 余额充值 line already there the list has 2 rows.
        logLine("订单退款", "+8.00", State.now());
        logLine("余额支付", "-8.00", State.now());
        IncomeAty activity = Robolectric.buildActivity(IncomeAty.class).setup().get();
        waitUntil("all income", () -> rows(activity) == 2);
        assertEquals("订单退款", text(row(activity, 0), R.id.tv_title));
        assertEquals("余额充值", text(row(activity, 1), R.id.tv_title));

        // 确定 accepts the month the dialog starts on, expected to be the current one, which leaves
        // only today's refund.
        activity.findViewById(R.id.tv_month).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil("this month's income", () -> rows(activity) == 1);
        // The first 7 characters of State.now() are what tv_month must show.
        assertEquals(State.now().substring(0, 7), text(activity, R.id.tv_month));
        assertEquals("订单退款", text(row(activity, 0), R.id.tv_title));
    }

    @Test
    public void topUpWithAlipay() {
        AmountInAty activity = Robolectric.buildActivity(AmountInAty.class).setup().get();
        waitUntil("the balance", () -> text(activity, R.id.tv_amount).equals("当前余额:￥100.5"));
        ((EditText) activity.findViewById(R.id.edt_number)).setText("50");
        // img_ali selects Alipay. Without it the commit goes through WeChat, as
        // unpaidTopUpsDoNotSucceed shows.
        activity.findViewById(R.id.img_ali).performClick();
        // With this result status the screen treats the payment as made, as the result screen with
        // result 1 below confirms.
        PayTask.setTestResult("resultStatus={9000};result={};memo={}");
        activity.findViewById(R.id.tv_commit).performClick();

        waitUntil("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InResultAty.class.getName(), next.getComponent().getClassName());
        // result is 1 for success; 0 would be the default for a missing extra.
        assertEquals(1, next.getIntExtra("result", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject recharge = only("recharges");
        assertEquals("50.00", recharge.get("amount").getAsString());
        // An Alipay top-up is recorded with pay_type 3 and the entered amount formatted to two
        // decimals.
        assertEquals("3", recharge.get("pay_type").getAsString());
        // The recharge's id and code must also appear among the pay codes under the list name
        // wallet.recharges.
        assertTrue(hasPayCode("wallet.recharges", recharge));

        InResultAty result = Robolectric.buildActivity(InResultAty.class, next).setup().get();
        waitUntil("the balance", () -> text(result, R.id.tv_amount).equals("当前余额:￥100.5"));
        // The refresh button is hidden when the top-up succeeded.
        assertEquals(View.GONE, result.findViewById(R.id.tv_refresh).getVisibility());
    }

    @Test
    public void unpaidTopUpsDoNotSucceed() {
        AmountInAty activity = Robolectric.buildActivity(AmountInAty.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_number)).setText("20");
        activity.findViewById(R.id.tv_commit).performClick();
        // No payment app is chosen, so the commit goes to WeChat and records one recharge.
        waitUntil("the WeChat top-up", () -> recharges() == 1);
        // This wait succeeds at once, so pending work gets one more chance to run before checking
        // that nothing was started.
        waitUntil(() -> true);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Alipay with no test result counts as cancelled, so only a toast appears.
        activity.findViewById(R.id.img_ali).performClick();
        activity.findViewById(R.id.tv_commit).performClick();
        waitForToast("支付已取消，请重新支付");
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // With this result status the result screen opens with 充值失败 and the top-up screen stays
        // open. Each of the three commits recorded a recharge, paid or not.
        PayTask.setTestResult("resultStatus={4000};result={};memo={系统繁忙}");
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        InResultAty result = Robolectric.buildActivity(InResultAty.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("充值失败", text(result, R.id.tv_result));
        assertFalse(activity.isFinishing());
        assertEquals(3, recharges());
    }

    @Test
    public void weChatTopUpSucceedsOnlyWhenPaid() {
        ActivityController<AmountInAty> screen = Robolectric.buildActivity(AmountInAty.class).setup();
        AmountInAty activity = screen.get();
        ((EditText) activity.findViewById(R.id.edt_number)).setText("20");
        // The test sets -2 for the attempt that must not succeed and 0 for the one that must.
        WXAPIFactory.setTestResult(-2);
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil("WeChat's reply", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cancelled = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), cancelled.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, cancelled).setup().get().isFinishing());
        // The reply is acted on when the top-up screen resumes, so it is paused and resumed. After
        // the -2 reply nothing starts and the screen stays open.
        screen.pause().resume();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());

        WXAPIFactory.setTestResult(0);
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil("WeChat's reply", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Building the entry activity delivers the 0 reply. The next resume then starts the result
        // screen and finishes the top-up screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        screen.pause().resume();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InResultAty.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("result", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topUpAmountIsChecked() {
        AmountInAty activity = Robolectric.buildActivity(AmountInAty.class).setup().get();
        EditText amount = activity.findViewById(R.id.edt_number);
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        // 1000.01 is one cent over the 1000 limit for a single order.
        amount.setText("1000.01");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("单笔充值订单金额不得大于1000元", ShadowToast.getTextOfLatestToast());
        // A lone dot is rejected with the same message as 0. None of the four attempts recorded a
        // recharge.
        amount.setText(".");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, recharges());
    }

    @Test
    public void withdrawToMyBankCard() {
        AmountOutAty activity = Robolectric.buildActivity(AmountOutAty.class).setup().get();
        waitUntil("the balance", () -> text(activity, R.id.tv_amount).equals("当前余额:￥100.5"));
        activity.findViewById(R.id.ll_bank).performClick();
        // The bank list is requested with code 100 and from=1, and the row tap below then finishes
        // it with the chosen account.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BankAty.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(100, request.requestCode);
        assertEquals(1, request.intent.getIntExtra("from", 0));

        BankAty bank = Robolectric.buildActivity(BankAty.class, request.intent).setup().get();
        waitUntil("my accounts", () -> rows(bank) == 1);
        assertEquals("中国银行", text(row(bank, 0), R.id.tv_name));
        ListView list = bank.findViewById(R.id.listView);
        list.performItemClick(row(bank, 0), 0, 0);
        assertTrue(bank.isFinishing());
        // Passes BankAty's result back by hand, which fills in the card name and number on the
        // withdrawal screen.
        shadowOf(activity).receiveResult(request.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("中国银行", text(activity, R.id.tv_name));
        assertEquals("6216600000000001", text(activity, R.id.tv_code));

        ((EditText) activity.findViewById(R.id.edt_number)).setText("30");
        activity.findViewById(R.id.tv_commit).performClick();
        // tv_forget in the password dialog starts PayPwdSetAty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_forget).performClick();
        assertEquals(PayPwdSetAty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        payPassword("654321");
        // A wrong password is refused with a toast, and the balance stays at 100.5.
        waitForToast("支付密码错误");
        assertEquals(100.5, state().user("13800000001").balance, 1e-9);
        // Commit is clicked again before entering 123456, so payPassword fills the latest dialog.
        activity.findViewById(R.id.tv_commit).performClick();
        payPassword("123456");
        waitUntil("the withdrawal screen to close", activity::isFinishing);
        assertEquals(OutResultAty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 100.5 minus the 30 withdrawn leaves 70.5, and the last balance log line records -30.00.
        assertEquals(70.5, state().user("13800000001").balance, 1e-9);
        assertEquals("-30.00", last("balance_log").get("amount").getAsString());
    }

    @Test
    public void withdrawalAmountAndAccountAreChecked() {
        AmountOutAty activity = Robolectric.buildActivity(AmountOutAty.class).setup().get();
        waitUntil("the balance", () -> text(activity, R.id.tv_amount).equals("当前余额:￥100.5"));
        EditText amount = activity.findViewById(R.id.edt_number);
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 100.51 is one cent above the 100.5 balance.
        amount.setText("100.51");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
        // A valid amount still fails until an account is chosen, so the account is checked only
        // after the amount.
        amount.setText("10");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择提现的银行卡或支付宝账户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addABankCardAndAnAlipayAccount() {
        BankAty activity = Robolectric.buildActivity(BankAty.class).setup().get();
        waitUntil("my accounts", () -> rows(activity) == 1);
        activity.findViewById(R.id.tv_add_bank).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseBankAty.class.getName(), choose.intent.getComponent().getClassName());
        ChooseBankAty banks = Robolectric.buildActivity(ChooseBankAty.class, choose.intent).setup().get();
        // Two banks are offered. Picking row 0 returns 中国银行 and opens the card form.
        waitUntil("the banks", () -> rows(banks) == 2);
        ((ListView) banks.findViewById(R.id.listView)).performItemClick(row(banks, 0), 0, 0);
        shadowOf(activity).receiveResult(choose.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国银行", text(activity, R.id.tv_bank_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_card).getVisibility());

        ((EditText) activity.findViewById(R.id.edt_card_name)).setText("张三");
        EditText number = activity.findViewById(R.id.edt_card_number);
        // A 4-digit number is refused as a card number. The 16-digit one below is accepted and
        // adds a second account.
        number.setText("6216");
        activity.findViewById(R.id.tv_card_commit).performClick();
        waitForToast("请输入正确的银行卡号");
        number.setText("6216600000000002");
        activity.findViewById(R.id.tv_card_commit).performClick();
        waitForToast("添加成功");
        waitUntil("the new card", () -> rows(activity) == 2);

        activity.findViewById(R.id.tv_add_ali).performClick();
        ShadowActivity.IntentForResult addAli = shadowOf(activity).getNextStartedActivityForResult();
        AliAddAty ali = Robolectric.buildActivity(AliAddAty.class, addAli.intent).setup().get();
        ((EditText) ali.findViewById(R.id.edt_code)).setText("zhangsan@example.com");
        ((EditText) ali.findViewById(R.id.edt_user_name)).setText("张三");
        ali.findViewById(R.id.tv_commit).performClick();
        waitUntil("the Alipay screen to close", ali::isFinishing);
        // AliAddAty's result intent is not needed. The list reloads to 3 accounts, and the newest
        // stored account has type 2 and the entered address.
        shadowOf(activity).receiveResult(addAli.intent, shadowOf(ali).getResultCode(), null);
        waitUntil("the Alipay account", () -> rows(activity) == 3);
        JsonObject alipay = last("accounts");
        assertEquals(2, alipay.get("type").getAsInt());
        assertEquals("zhangsan@example.com", alipay.get("account_number").getAsString());
    }

    @Test
    public void accountInputIsChecked() {
        AliAddAty ali = Robolectric.buildActivity(AliAddAty.class).setup().get();
        ali.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) ali.findViewById(R.id.edt_code)).setText("zhangsan@example.com");
        ali.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入支付宝用户名", ShadowToast.getTextOfLatestToast());

        BankAty activity = Robolectric.buildActivity(BankAty.class).setup().get();
        // With no bank chosen, the card form is refused before any number is checked.
        activity.findViewById(R.id.tv_card_commit).performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeMyVouchers() {
        TicketAty activity = Robolectric.buildActivity(TicketAty.class).setup().get();
        // One unused voucher is listed, and the tab labels count none used and one expired.
        waitUntil("the unused vouchers", () -> rows(activity) == 1);
        assertEquals("未使用(1)", text(activity, R.id.tv_normal));
        assertEquals("已使用(0)", text(activity, R.id.tv_used));
        assertEquals("已过期(1)", text(activity, R.id.tv_inval));
        assertEquals("小蓝奶茶", text(row(activity, 0), R.id.tv_title));

        ((ListView) activity.findViewById(R.id.listView)).performItemClick(row(activity, 0), 0, 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
    }

    @Test
    public void seeMyRedPackets() {
        RedBagAty activity = Robolectric.buildActivity(RedBagAty.class).setup().get();
        waitUntil("the unused red packets", () -> rows(activity) == 1);
        assertEquals("未使用(1)", text(activity, R.id.tv_normal));
        assertEquals("平台红包", text(row(activity, 0), R.id.tv_title));
        assertEquals("￥3", text(row(activity, 0), R.id.tv_money));
    }

    @Test
    public void buyAFreeShippingCardWithMyBalance() {
        PostCardAty activity = Robolectric.buildActivity(PostCardAty.class).setup().get();
        waitUntil("the cards", () -> rows(activity) == 1);
        // ll_empty is visible because the user owns no card yet, while one card is on offer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        row(activity, 0).findViewById(R.id.tv_status).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostPayAty.class.getName(), request.intent.getComponent().getClassName());

        PostPayAty pay = Robolectric.buildActivity(PostPayAty.class, request.intent).setup().get();
        waitUntil("the amount to pay", () -> text(pay, R.id.tv_money).equals("待支付：￥9.90"));
        // ll_amount picks paying from the balance, which asks for the pay password.
        pay.findViewById(R.id.ll_amount).performClick();
        pay.findViewById(R.id.tv_commit).performClick();
        payPassword("123456");
        waitUntil("the pay screen to close", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 100.5 minus the ￥9.90 price leaves 90.6.
        assertEquals(90.6, state().user("13800000001").balance, 1e-9);

        // Returning RESULT_OK makes the list reload and show the bought card with 10 uses left.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil("my card", () -> activity.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        assertEquals("剩余次数：10次", text(activity, R.id.tv_count));
        assertEquals("已开通", text(row(activity, 0), R.id.tv_status));

        // Reopening the pay screen with the same intent is refused with a toast, and the screen
        // finishes.
        PostPayAty again = Robolectric.buildActivity(PostPayAty.class, request.intent).setup().get();
        waitForToast("您已开通包邮卡");
        assertTrue(again.isFinishing());
    }

    private static void logLine(String title, String amount, String addtime) {
        JsonObject line = new JsonObject();
        // The id joins 9 with the hash codes of time and amount, so two lines added at the same
        // time differ only if their amounts do, as +8.00 and -8.00 do.
        line.addProperty("id", "9" + addtime.hashCode() + amount.hashCode());
        line.addProperty("consumer_id", "1");
        line.addProperty("title", title);
        line.addProperty("status", "1");
        line.addProperty("status_desc", "已完成");
        line.addProperty("addtime", addtime);
        line.addProperty("amount", amount);
        // A leading + marks income (type 1, 收入), and anything else is spending (type 2, 支出).
        line.addProperty("type", amount.startsWith("+") ? "1" : "2");
        line.addProperty("_type", amount.startsWith("+") ? "收入" : "支出");
        synchronized (state()) {
            state().list("wallet", "balance_log").add(line);
        }
    }

    private static int recharges() {
        synchronized (state()) {
            return state().list("wallet", "recharges").size();
        }
    }

    /**
     * Fails the test unless the list holds exactly one record, then returns that record.
     */
    private static JsonObject only(String name) {
        synchronized (state()) {
            assertEquals(1, state().list("wallet", name).size());
            return state().list("wallet", name).get(0).getAsJsonObject();
        }
    }

    /**
     * An empty list gives index -1, and get throws.
     */
    private static JsonObject last(String name) {
        synchronized (state()) {
            JsonArray list = state().list("wallet", name);
            return list.get(list.size() - 1).getAsJsonObject();
        }
    }

    private static boolean hasPayCode(String list, JsonObject record) {
        synchronized (state()) {
            for (JsonElement e : state().list("pay", "codes")) {
                JsonObject c = e.getAsJsonObject();
                // A code matches only if list name, id and code all agree. A record without id or
                // code makes get return null and the call throw.
                if (c.get("list").getAsString().equals(list) && c.get("id").getAsString().equals(record.get("id").getAsString())
                        && c.get("code").getAsString().equals(record.get("code").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    private void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier one.
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void payPassword(String password) {
        // The latest dialog must be the password dialog, since edt_pwd and tv_pay are looked up in
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_pwd)).setText(password);
        dialog.findViewById(R.id.tv_pay).performClick();
    }



    private static int rows(Activity activity) {
        // Reads the adapter's count, not the laid-out children, so rows off the screen count too.
        return ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount();
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // Builds a fresh row with no view to reuse, as the list would for that position.
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the TextView showing this text inside the view. */
    private static boolean click(View v, String label) {
        // Searches depth-first in child order, clicks the first matching TextView and stops.
        // Returns performClick's value, which is false when the view has no click listener.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
