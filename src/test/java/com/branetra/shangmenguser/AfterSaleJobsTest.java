/*
 * Drives the after-sale screens under Robolectric and checks both what they show and what the
 * server's state records. Each test builds a screen from an intent and waits on the main looper
 * for the server's reply. It then taps views and reads either the next activity the screen started
 * or the server's lists. Before each test the server is replaced and the seeded user logged in, so
 * every test sees the same two seeded requests. The private helpers at the end find a pager tab's
 * list by where its page sits and read rows straight from the list's adapter.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AfterCommitAty;
import com.branetra.shangmenguser.activity.AfterDetaliAty;
import com.branetra.shangmenguser.activity.AfterOrderAty;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for an after-sale refund, follow my after-sale requests, see one of them. */
public class AfterSaleJobsTest extends AppTestBase {

    /** Each job starts from the seeded orders and requests: a fresh server, logged in as the user who has them. */
    @Before
    public void freshServerAndLogIn() throws IOException {
        // Stop comes before start because startServer overwrites the static server and the proxy
        // properties without stopping the old one; a fresh server drops the requests earlier tests
        // added, which the size check of 2 in refundNeedsAReason relies on.
        stopServer();
        startServer();
        // Logging in must follow the restart, because the session id is created in the new
        // server's state.
        loginAs("13800000001");
    }

    @Test
    public void applyForARefundFromTheOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAty.class).putExtra("id", "o4");
        OrderDetailAty detail = Robolectric.buildActivity(OrderDetailAty.class, intent).setup().get();
        // The left button only takes this label once order o4 has loaded, so this is the signal
        // that the reply arrived.
        waitUntil("the order", () -> "申请售后".equals(text(detail, R.id.btn_left)));
        detail.findViewById(R.id.btn_left).performClick();
        // The apply screen is built from the intent the order screen started for result, so its
        // prefilled amount 27 and order code come from the order's extras.
        AfterCommitAty apply = Robolectric.buildActivity(AfterCommitAty.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("27", text(apply, R.id.edt_amount));
        assertEquals("SN190601004", text(apply, R.id.tv_code));

        // Option index 2 is expected to be stored as the reason read back below.
        pickOption(apply.findViewById(R.id.tv_reason), 2);
        ((EditText) apply.findViewById(R.id.edt_amount)).setText("12");
        ((EditText) apply.findViewById(R.id.edt_remark)).setText("少送了一杯");
        apply.findViewById(R.id.tv_commit).performClick();

        // Submitting is asynchronous; the screen finishes itself only after the server accepts,
        // with RESULT_OK for the order screen.
        waitUntil("the request to be sent", apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals("售后申请已提交，请等待商家处理", ShadowToast.getTextOfLatestToast());
        // New requests are appended, so the last element of services is the one just sent.
        JsonArray services = state().list("order", "services");
        JsonObject request = services.get(services.size() - 1).getAsJsonObject();
        assertEquals("o4", request.get("order_id").getAsString());
        assertEquals("少送漏送", request.get("reason").getAsString());
        assertEquals(12.0, request.get("refund_amount").getAsDouble(), 0);
        // The typed amount 12 is also copied onto the first product entry, not only the request.
        assertEquals(12.0, request.getAsJsonArray("product").get(0).getAsJsonObject().get("refund_amount").getAsDouble(), 0);
        assertEquals("少送了一杯", request.get("remark").getAsString());
        assertEquals(3, request.get("status").getAsInt());
    }

    @Test
    public void applyForARefundOfAGroupBuyOrder() {
        // A group-buy order is opened directly with price 133 and no amount is typed, so the
        // refund expected below is that price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterCommitAty.class)
                .putExtra("order_id", "2").putExtra("price", 133.0).putExtra("order_code", "TG201906020001");
        AfterCommitAty apply = Robolectric.buildActivity(AfterCommitAty.class, intent).setup().get();
        ListView goods = apply.findViewById(R.id.list_goods);
        // The goods come from the server; the reason picker is only used once the adapter holds
        // the single item.
        waitUntil("the group-buy goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        pickOption(apply.findViewById(R.id.tv_reason), 1);
        apply.findViewById(R.id.tv_commit).performClick();

        waitUntil("the request to be sent", apply::isFinishing);
        JsonArray services = state().list("order", "services");
        assertEquals(133.0, services.get(services.size() - 1).getAsJsonObject().get("refund_amount").getAsDouble(), 0);
        // Submitting also sets server_status to 2 on the group-buy order in the group orders list.
        assertEquals(2, state().byId(state().list("group", "orders"), "2").get("server_status").getAsInt());
    }

    @Test
    public void refundNeedsAReasonAndAnAmountWithinWhatWasPaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterCommitAty.class)
                .putExtra("order_id", "o4").putExtra("price", 27.0);
        AfterCommitAty apply = Robolectric.buildActivity(AfterCommitAty.class, intent).setup().get();
        // With no reason chosen the toast is already shown when performClick returns, so it is
        // read without waiting.
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());

        pickOption(apply.findViewById(R.id.tv_reason), 0);
        EditText amount = apply.findViewById(R.id.edt_amount);
        amount.setText("0");
        apply.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入大于0的退款金额", ShadowToast.getTextOfLatestToast());

        // 30 exceeds the 27 passed as price; this refusal's toast is awaited rather than read at
        // once.
        amount.setText("30");
        apply.findViewById(R.id.tv_commit).performClick();
        waitUntil("the refusal", () -> "退款金额不能大于实付金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
        // Still the two seeded requests: the refused submit added nothing.
        assertEquals(2, state().list("order", "services").size());
    }

    @Test
    public void followMyAfterSaleRequests() {
        AfterOrderAty activity = Robolectric.buildActivity(AfterOrderAty.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // count returns -1 until the tab's list exists, has an adapter and is visible, so this
        // waits for both seeded requests on tab 0.
        waitUntil("all requests", () -> count(pager, 0) == 2);
        assertEquals("SH190521001 已处理", row(pager, 0, 0));
        assertEquals("SH190529001 已拒绝", row(pager, 0, 1));

        // Jumping without smooth scrolling lets tab 3's page be created and placed at once.
        pager.setCurrentItem(3, false);
        waitUntil("the refused requests", () -> count(pager, 3) == 1);
        assertEquals("SH190529001 已拒绝", row(pager, 3, 0));

        ListView list = list(pager, 3);
        // Clicking the refused row opens the detail screen for request s1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterDetaliAty.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("id"));
    }

    @Test
    public void seeARefusedRequestAndApplyAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterDetaliAty.class).putExtra("id", "s1");
        AfterDetaliAty detail = Robolectric.buildActivity(AfterDetaliAty.class, intent).setup().get();
        waitUntil("the request", () -> "SH190529001".equals(text(detail, R.id.tv_after_code)));
        assertEquals("已拒绝", text(detail, R.id.tv_status));
        assertEquals("SN190601008", text(detail, R.id.tv_order_code));
        assertEquals("欢乐火锅", text(detail, R.id.tv_shop_name));
        assertEquals("￥30.00", text(detail, R.id.tv_amount));
        assertTrue(text(detail, R.id.tv_reason).startsWith("商品与描述不符"));
        assertEquals("经核实套餐内容无误", text(detail, R.id.tv_reply));
        // The apply-again button is visible on this refused request.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_again).getVisibility());

        // Applying again passes the request's order o8 and its amount 30 as the price.
        detail.findViewById(R.id.tv_again).performClick();
        Intent again = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AfterCommitAty.class.getName(), again.getComponent().getClassName());
        assertEquals("o8", again.getStringExtra("order_id"));
        assertEquals(30.0, again.getDoubleExtra("price", 0), 0);
    }

    @Test
    public void anUnknownRequestIsRefused() {
        // An id the server doesn't know; only the toast is checked, so the activity itself is not
        // kept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterDetaliAty.class).putExtra("id", "s404");
        Robolectric.buildActivity(AfterDetaliAty.class, intent).setup();
        waitUntil("the refusal", () -> "售后单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }


    /** The list of a tab's page (pages sit side by side, one pager width apart). */
    private static ListView list(ViewPager pager, int tab) {
        // Pager children are not ordered by tab, so a page is matched by its left edge: with a 480
        // px pager, tab 3's page starts at 1440; null when that page hasn't been created yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == tab * pager.getWidth()) {
                return page.findViewById(R.id.listView);
            }
        }
        return null;
    }

    private static int count(ViewPager pager, int tab) {
        ListView list = list(pager, tab);
        // -1 stands for "not ready" so that waits comparing against a real count keep looping.
        return list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getCount();
    }

    private static String row(ViewPager pager, int tab, int position) {
        ListView list = list(pager, tab);
        // A fresh row is made from the adapter, so rows can be read even when not laid out on
        // screen; the result is "code status".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_code)).getText() + " " + ((TextView) row.findViewById(R.id.tv_status)).getText();
    }
}
