/*
 * Drives the errand screens (the form, payment, order list, order detail and review) under
 * Robolectric against a test server restarted before each test, with a user logged in. Tests act
 * through views and dialogs, then check both screen text and the run orders in server state, which
 * some tests also read or edit directly. postErrand and pickAddress walk the multi-screen flows
 * the form needs and hand activity results back by hand. The seeded data holds two errands,
 * PT201906060001 awaiting acceptance and PT201906050001 done with id r1, which several counts and
 * positions depend on.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.AddressAty;
import com.branetra.shangmenguser.activity.OrderSuccessAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.run.AddRunAty;
import com.branetra.shangmenguser.activity.run.RunOrderDetailAty;
import com.branetra.shangmenguser.activity.run.RunOrderListAty;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Post an errand and pay it, list errand orders, see one. */
public class ErrandJobsTest extends AppTestBase {

    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @Test
    public void errandFormIsCheckedInOrder() {
        AddRunAty add = Robolectric.buildActivity(AddRunAty.class).setup().get();
        assertRefused(add, "请选择取货地址");
        pickAddress(add, R.id.ll_qu);
        assertRefused(add, "请选择送货地址");
        pickAddress(add, R.id.ll_song);
        assertRefused(add, "请选择物品类型");
        // Type option 1 reads 帮我取 and time option 0 reads 立即取件, as asserted below.
        pickOption(add.findViewById(R.id.tv_type), 1);
        assertRefused(add, "请选择取货时间");
        pickOption(add.findViewById(R.id.tv_time), 0);
        assertRefused(add, "请选择物品重量");
        assertEquals("帮我取", text(add, R.id.tv_type));
        assertEquals("立即取件", text(add, R.id.tv_time));
        assertEquals(2, state().list("run", "orders").size());
    }

    @Test
    public void postErrandAndPayByBalance() {
        Intent pay = postErrand();
        // run 1 and orderType 3 are the extras the pay screen receives for an errand.
        assertEquals(1, pay.getIntExtra("run", 0));
        assertEquals(3, pay.getIntExtra("orderType", 0));
        JsonObject order = orderByCode(pay.getStringExtra("code"));
        // The order already exists unpaid at status 1 before paying; its amount 12.00 is the 10.00
        // fee plus the 2 yuan tip.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("12.00", order.get("amount").getAsString());
        assertEquals("易碎品", order.get("remark").getAsString());

        PayAty payAty = Robolectric.buildActivity(PayAty.class, pay).setup().get();
        waitUntil("the amount to pay", () -> "待支付：￥12.00".equals(text(payAty, R.id.tv_money)));
        // ll_amount selects the balance; committing opens a password dialog, whose pay button
        // sends the payment.
        payAty.findViewById(R.id.ll_amount).performClick();
        payAty.findViewById(R.id.tv_commit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_pwd)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        waitUntil("the success screen", () -> shadowOf(payAty).peekNextStartedActivity() != null);
        assertEquals(OrderSuccessAty.class.getName(), shadowOf(payAty).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, order.get("status").getAsInt());
        // 88.50 left after paying 12.00 means the seeded balance is 100.50.
        assertEquals(88.5, state().user("13800000001").balance, 0.001);
    }

    @Test
    public void listErrandsCancelUnpaidAndPaidDeleteDone() {
        String code = postErrand().getStringExtra("code");
        RunOrderListAty list = Robolectric.buildActivity(RunOrderListAty.class).setup().get();
        // Three rows: the new errand first, then the two seeded ones from newest to oldest.
        waitUntil("the errands", () -> rows(list) == 3);
        assertEquals(code + " 待支付", row(list, 0));
        assertEquals("PT201906060001 待接单", row(list, 1));
        assertEquals("PT201906050001 已完成", row(list, 2));

        // The click goes to position 2, the done errand, and opens its detail for a result with id
        // r1.
        orders(list).performItemClick(null, 2, 2);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(RunOrderDetailAty.class.getName(), open.getComponent().getClassName());
        assertEquals("r1", open.getStringExtra("id"));

        // Cancelling the unpaid errand sets status 6 with no refund; cancelling the paid one sets
        // status 7 and lifts the balance from 100.50 to 109.50, a 9.00 refund.
        tapAndConfirm(list, 0, R.id.btn_left, "订单已取消");
        assertEquals(6, orderByCode(code).get("status").getAsInt());
        tapAndConfirm(list, 1, R.id.btn_left, "订单已取消，支付金额已退回余额");
        assertEquals(7, orderByCode("PT201906060001").get("status").getAsInt());
        assertEquals(109.5, state().user("13800000001").balance, 0.001);
        // Position 2 still holds the done errand, so cancelled orders stay in the list.
        tapAndConfirm(list, 2, R.id.btn_right, "订单已删除");
        assertNull(state().byId(state().list("run", "orders"), "r1"));
    }

    @Test
    public void seeErrandOrderWithItsRiderAndDeleteIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunOrderDetailAty.class).putExtra("id", "r1");
        RunOrderDetailAty detail = Robolectric.buildActivity(RunOrderDetailAty.class, intent).setup().get();
        waitUntil("the errand", () -> "已完成".equals(text(detail, R.id.tv_status)));
        assertEquals("帮我送", text(detail, R.id.tv_type));
        assertEquals("王师傅", text(detail, R.id.tv_diliver_name));
        // The rider's mobile is shown with its middle four digits masked.
        assertEquals("137****0007", text(detail, R.id.tv_diliver_mobile));
        assertEquals("总计：￥10.00", text(detail, R.id.tv_total));

        detail.findViewById(R.id.btn_right).performClick();
        // Confirming deletion finishes the detail, so isFinishing marks when the server has
        // answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the detail to close", detail::isFinishing);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertNull(state().byId(state().list("run", "orders"), "r1"));
    }

    /** Fills the form (both addresses the seeded one, 帮我送, now, 3 kg, 2 yuan tip) and commits; returns the PayAty intent. */
    private Intent postErrand() {
        AddRunAty add = Robolectric.buildActivity(AddRunAty.class).setup().get();
        pickAddress(add, R.id.ll_qu);
        pickAddress(add, R.id.ll_song);
        pickOption(add.findViewById(R.id.tv_type), 0);
        pickOption(add.findViewById(R.id.tv_time), 0);
        pickOption(add.findViewById(R.id.tv_weight), 3);
        // The fee appears only once type, time and weight are all chosen; the 2 yuan tip then
        // raises it from 10.00 to 12.00.
        waitUntil("the fee", () -> "￥10.00".equals(text(add, R.id.tv_amount)));
        ((EditText) add.findViewById(R.id.edt_cost)).setText("2");
        waitUntil("the fee with the tip", () -> "￥12.00".equals(text(add, R.id.tv_amount)));
        ((EditText) add.findViewById(R.id.edt_remark)).setText("易碎品");
        // Drops intents recorded by earlier starts on this activity, the address screens among
        // them, so the peek below sees only what the commit starts.
        shadowOf(add).clearNextStartedActivities();
        add.findViewById(R.id.tv_commit).performClick();
        waitUntil("the pay screen", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent pay = shadowOf(add).getNextStartedActivity();
        assertEquals(PayAty.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Opens the address list as the form does, picks the first address and hands it back. */
    private void pickAddress(AddRunAty add, int row) {
        add.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddressAty.class.getName(), request.intent.getComponent().getClassName());
        // The address screen is built from the form's own request intent, so it gets the same
        // extras the form sent.
        AddressAty addresses = Robolectric.buildActivity(AddressAty.class, request.intent).setup().get();
        ListView list = addresses.findViewById(R.id.listView);
        waitUntil("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        // Returns the address screen's result code and intent to the form as if that screen had
        // closed.
        shadowOf(add).receiveResult(request.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    private static void assertRefused(AddRunAty add, String message) {
        add.findViewById(R.id.tv_commit).performClick();
        // Read without waiting, so each refusal must be shown synchronously on the click.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private void tapAndConfirm(RunOrderListAty list, int position, int button, String message) {
        ListView orders = orders(list);
        orders.getAdapter().getView(position, null, orders).findViewById(button).performClick();
        // tv_sure confirms the dialog the button opened; the wait ends on the toast the given
        // message names.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject orderByCode(String code) {
        for (JsonElement e : state().list("run", "orders")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        // A missing code fails the test with the code named.
        throw new AssertionError("no errand " + code);
    }


    /** The list of the tab shown. */
    private static ListView orders(RunOrderListAty list) {
        // shownList searches the decor view for the list of the tab on screen; it can be null
        // before loading, which rows allows for.
        return shownList(list.getWindow().getDecorView());
    }

    private static int rows(RunOrderListAty list) {
        ListView orders = orders(list);
        // -1 keeps a not-yet-loaded list apart from an empty one, so waitUntil keeps polling
        // instead of matching a count early.
        return orders == null || orders.getAdapter() == null ? -1 : orders.getAdapter().getCount();
    }

    private static String row(RunOrderListAty list, int position) {
        ListView orders = orders(list);
        View row = orders.getAdapter().getView(position, null, orders);
        return ((TextView) row.findViewById(R.id.tv_code)).getText() + " " + ((TextView) row.findViewById(R.id.tv_status)).getText();
    }

    @Test
    public void reviewDeliveredErrandAndItsRider() {
        JsonObject errand = orderByCode("PT201906050001");
        // Setting status 4 under the state lock turns the done seeded errand into one awaiting
        // review, listed as 待评价.
        synchronized (state()) {
            errand.addProperty("status", 4);
        }
        RunOrderListAty list = Robolectric.buildActivity(RunOrderListAty.class).setup().get();
        // Two rows only, since this test posts no errand.
        waitUntil("the errands", () -> rows(list) == 2);
        assertEquals("PT201906050001 待评价", row(list, 1));
        ListView orders = orders(list);
        orders.getAdapter().getView(1, null, orders).findViewById(R.id.btn_right).performClick();
        AddCommentAty review = Robolectric.buildActivity(AddCommentAty.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup riderTags = review.findViewById(R.id.warp_man);
        // Waits for the loading dialog to close and for both rider tags to arrive before tapping.
        waitUntil("the order and tags", () -> !ShadowDialog.getLatestDialog().isShowing() && riderTags.getChildCount() == 2);
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_man).getVisibility());
        // An errand carries no goods, so only the rider section is shown and the goods list is
        // empty.
        assertEquals(0, ((ListView) review.findViewById(R.id.list_goods)).getAdapter().getCount());
        ((ViewGroup) riderTags.getChildAt(0)).getChildAt(0).performClick();
        View stars = review.findViewById(R.id.star_man);
        long now = SystemClock.uptimeMillis();
        // A press at 70% of the star bar's width is the rating that is then stored as 4.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));

        review.findViewById(R.id.tv_commit).performClick();
        waitUntil("the review to be sent", review::isFinishing);
        // The review moves the errand to status 5 and stores the chosen tag as a JSON array string
        // holding the first tag.
        assertEquals(5, errand.get("status").getAsInt());
        assertEquals(4, errand.get("deliveryman_score").getAsInt());
        assertEquals("[\"送达准时\"]", errand.get("deliveryman_tags").getAsString());
    }
}
