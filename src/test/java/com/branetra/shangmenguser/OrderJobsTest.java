/*
 * Robolectric tests cover the order screens: the delivery and in-store lists, the order detail
 * with its cancel, delete, receive and urge actions, the rider map, logistics, complaints and
 * reviews. Each test restarts the server and logs in as 13800000001, so an order changed by one
 * test, such as o1 cancelled or o5 deleted, is back in its seeded state for the next. detail()
 * builds OrderDetailAty for an order id and waits until tv_status shows the expected status.
 * Actions then go through confirm() on the latest dialog, and the outcome is checked both on
 * screen and in server state through order().
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.ComplainAty;
import com.branetra.shangmenguser.activity.DiliverlyMapAty;
import com.branetra.shangmenguser.activity.LogisAty;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.branetra.shangmenguser.activity.OrderListAty;
import com.branetra.shangmenguser.fragment.SendOrderFragment;
import com.branetra.shangmenguser.fragment.ShopOrderFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** List, view, cancel/delete/receive/urge takeaway and in-store orders, follow the rider, logistics, complain, review. */
public class OrderJobsTest extends AppTestBase {

    /** Each job starts from the seeded orders: a fresh server, logged in as the user who has them. */
    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @Test
    public void listDeliveryAndInStoreOrders() {
        OrderListAty activity = Robolectric.buildActivity(OrderListAty.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListAty.class).putExtra("from", 1)).setup().get();
        // The fragment is found by exact class; its view holds the pager whose shown list rows()
        // and rowText() read.
        View send = fragment(activity, SendOrderFragment.class).getView();
        // The first tab lists all five delivery orders, with the completed 好味快餐 order first and
        // the unpaid 小蓝奶茶 order last.
        waitUntil("the delivery orders", () -> rows(send) == 5);
        assertEquals("好味快餐 已完成", rowText(send, 0));
        assertEquals("小蓝奶茶 待支付", rowText(send, 4));
        // A red dot on the in-store tab must show while the delivery list is in front.
        waitUntil("the in-store red dot", () -> activity.findViewById(R.id.tv_hint_store).getVisibility() == View.VISIBLE);

        ((ViewPager) send.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Page 1 holds only the unpaid order. setCurrentItem with smoothScroll false switches at
        // once, so the shown list is that page.
        waitUntil("the unpaid delivery orders", () -> rows(send) == 1);
        assertEquals("小蓝奶茶 待支付", rowText(send, 0));

        // tv_right brings up the in-store orders. The wait first needs ShopOrderFragment to exist
        // before its view can be read.
        activity.findViewById(R.id.tv_right).performClick();
        waitUntil("the in-store fragment", () -> fragment(activity, ShopOrderFragment.class) != null);
        View shop = fragment(activity, ShopOrderFragment.class).getView();
        waitUntil("the in-store orders", () -> rows(shop) == 3);
        assertEquals("欢乐火锅 待评价", rowText(shop, 0));
        assertEquals("欢乐火锅 待核销", rowText(shop, 1));
    }

    @Test
    public void viewAnOrderFromTheList() {
        OrderListAty activity = Robolectric.buildActivity(OrderListAty.class).setup().get();
        View send = fragment(activity, SendOrderFragment.class).getView();
        waitUntil("the delivery orders", () -> rows(send) == 5);
        ListView list = shownList(send);
        // performItemClick gets a real row view for position 2, which is order o3.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        // The detail is started for a result, so the Intent comes from
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("o3", intent.getStringExtra("id"));
        OrderDetailAty detail = Robolectric.buildActivity(OrderDetailAty.class, intent).setup().get();
        waitUntil("the order", () -> "待收货".equals(text(detail, R.id.tv_status)));
        assertEquals("小蓝奶茶", text(detail, R.id.tv_merchant));
        // The red packet shows two decimals while the total shows one, so each field's exact
        // format is pinned here.
        assertEquals("-￥2.00", text(detail, R.id.tv_red));
        assertEquals("总计：￥13.0", text(detail, R.id.tv_total));
        assertEquals("平台专送", text(detail, R.id.tv_send));
        assertEquals("李骑手", text(detail, R.id.tv_diliver_name));
    }

    @Test
    public void cancelAnUnpaidOrderAndDeleteADoneOne() {
        // o1 is unpaid, so btn_left offers cancel. After confirming, the detail closes and the
        // server holds status 6.
        OrderDetailAty unpaid = detail("o1", "待支付");
        assertEquals("取消订单", text(unpaid, R.id.btn_left));
        unpaid.findViewById(R.id.btn_left).performClick();
        confirm();
        waitUntil("the detail to close", unpaid::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(6, Api.intOf(order("o1"), "status"));

        // Deleting a completed order removes it from server state entirely, so order() returns
        // null instead of a changed status.
        OrderDetailAty done = detail("o5", "已完成");
        done.findViewById(R.id.btn_delete).performClick();
        confirm();
        waitUntil("the detail to close", done::isFinishing);
        assertNull(order("o5"));
    }

    @Test
    public void confirmReceiptAndUrgeTheShop() {
        // Confirming receipt reloads the detail in place rather than closing it. The status moves
        // to 待评价 on screen and to 4 on the server.
        OrderDetailAty delivering = detail("o3", "待收货");
        assertEquals("确认收货", text(delivering, R.id.btn_right));
        delivering.findViewById(R.id.btn_right).performClick();
        confirm();
        waitUntil("the order to reload as received", () -> "待评价".equals(text(delivering, R.id.tv_status)));
        assertEquals(4, Api.intOf(order("o3"), "status"));

        OrderDetailAty waiting = detail("o2", "待接单");
        // o2 awaits acceptance; ll_remain sends the urge, and the toast is its only visible
        // result.
        waiting.findViewById(R.id.ll_remain).performClick();
        waitUntil("the urge answer", () -> "已提醒商家尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelIsRefusedOnceTheOrderMovedOn() {
        OrderDetailAty unpaid = detail("o6", "待支付");
        // The status is raised to 5 after the detail has loaded, so the screen still offers cancel
        // but the server refuses it. The lock keeps this write from racing the server thread.
        synchronized (state()) {
            order("o6").addProperty("status", 5);
        }
        unpaid.findViewById(R.id.btn_left).performClick();
        confirm();
        waitUntil("the refusal", () -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // A refused cancel must leave the detail open.
        assertFalse(unpaid.isFinishing());
    }

    @Test
    public void followTheRiderOnTheMap() {
        OrderDetailAty detail = detail("o3", "待收货");
        detail.findViewById(R.id.btn_diliver_map).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(DiliverlyMapAty.class.getName(), intent.getComponent().getClassName());

        // The map screen is built from the Intent the button started; its tracking page must name
        // the rider and the rider's phone.
        DiliverlyMapAty map = Robolectric.buildActivity(DiliverlyMapAty.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) map.findViewById(R.id.webView));
        waitUntil("the tracking page", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("骑手：李骑手 13700000001"));
    }

    @Test
    public void viewLogistics() {
        OrderListAty activity = Robolectric.buildActivity(OrderListAty.class).setup().get();
        View send = fragment(activity, SendOrderFragment.class).getView();
        waitUntil("the delivery orders", () -> rows(send) == 5);
        ListView list = shownList(send);
        // btn_left on row 2 (o3) opens logistics with a plain start, not for a result.
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_left).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("o3", intent.getStringExtra("id"));
        LogisAty logis = Robolectric.buildActivity(LogisAty.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) logis.findViewById(R.id.webView));
        waitUntil("the logistics page", () -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        // Passing html as the message prints the whole page if either phrase is missing.
        assertTrue(html, html.contains("骑手 李骑手 配送中") && html.contains("当前状态：待收货"));
    }

    @Test
    public void complainAboutTheRider() {
        OrderDetailAty detail = detail("o4", "待评价");
        detail.findViewById(R.id.btn_diliver_complain).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ComplainAty complain = Robolectric.buildActivity(ComplainAty.class, intent).setup().get();

        // Commit is tried three times: with no reason, with a reason but no text, then complete.
        // Each missing field has its own toast, and only the last attempt sends.
        complain.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择投诉理由", ShadowToast.getTextOfLatestToast());
        // Option 1 of tv_reason is expected to be 态度恶劣.
        pickOption(complain.findViewById(R.id.tv_reason), 1);
        assertEquals("态度恶劣", text(complain, R.id.tv_reason));
        complain.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());

        ((EditText) complain.findViewById(R.id.edt_content)).setText("送餐时很不耐烦");
        complain.findViewById(R.id.tv_commit).performClick();
        waitUntil("the complaint to be sent", complain::isFinishing);
        assertEquals("投诉已提交，平台将尽快处理", ShadowToast.getTextOfLatestToast());
        // The first stored report must name rider d1 of order o4 with the chosen reason, and the
        // order's delivery block must then hold is_report 1.
        JsonObject report = state().list("order", "reports").get(0).getAsJsonObject();
        assertEquals("d1", report.get("deliveryman_id").getAsString());
        assertEquals("态度恶劣", report.get("reason").getAsString());
        assertEquals("1", order("o4").getAsJsonObject("delivery").get("is_report").getAsString());
    }

    @Test
    public void reviewAnOrderWithStarsAndText() {
        OrderDetailAty detail = detail("o4", "待评价");
        assertEquals("评价订单", text(detail, R.id.btn_right));
        detail.findViewById(R.id.btn_right).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddCommentAty review = Robolectric.buildActivity(AddCommentAty.class, intent).setup().get();

        ViewGroup tags = review.findViewById(R.id.warp_shop);
        ListView goods = review.findViewById(R.id.list_goods);
        // One goods row and three shop tags must be present before anything is tapped; the rider
        // section ll_man is shown for this order.
        waitUntil("the goods and tags", () -> goods.getChildCount() == 1 && tags.getChildCount() == 3);
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_man).getVisibility());
        ((ViewGroup) tags.getChildAt(0)).getChildAt(0).performClick();
        // Touch-downs at 0.7 and 0.5 of the star bars' widths; the saved comment is expected to
        // hold score 3.0 and service_score 4.
        tap(review.findViewById(R.id.star_shop), 0.7f);
        tap(goods.getChildAt(0).findViewById(R.id.star_goods), 0.5f);
        ((EditText) goods.getChildAt(0).findViewById(R.id.edt_remark)).setText("奶茶很好喝");
        // Points are read before commit, so the check can expect exactly 10 more after the review.
        int points = state().user("13800000001").integral;

        review.findViewById(R.id.tv_commit).performClick();
        waitUntil("the review to be sent", review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        assertEquals(5, Api.intOf(order("o4"), "status"));
        assertEquals(points + 10, state().user("13800000001").integral);
        JsonObject comment = null;
        // The loop ends on the last comment of shop 1, which is the one just added.
        for (JsonElement e : state().byId(state().list("shop", "shops"), "1").getAsJsonArray("comments")) {
            comment = e.getAsJsonObject();
        }
        assertEquals("奶茶很好喝", comment.get("content").getAsString());
        // desc holds the first tag tapped, 味道好.
        assertEquals("味道好", comment.get("desc").getAsString());
        assertEquals(3.0, comment.get("score").getAsDouble(), 0);
        assertEquals(4, comment.get("service_score").getAsInt());
    }

    @Test
    public void reviewIsRefusedForAnOrderAlreadyReviewed() {
        // o5 is already reviewed, so the server refuses the review and the screen must stay open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentAty.class).putExtra("order_id", "o5");
        AddCommentAty review = Robolectric.buildActivity(AddCommentAty.class, intent).setup().get();
        ListView goods = review.findViewById(R.id.list_goods);
        waitUntil("the goods", () -> goods.getChildCount() == 1);
        review.findViewById(R.id.tv_commit).performClick();
        waitUntil("the refusal", () -> "订单当前状态不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    /**
     * Builds OrderDetailAty for the id and returns only once tv_status shows the given status, so
     * callers act on a loaded order.
     */
    private OrderDetailAty detail(String id, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAty.class).putExtra("id", id);
        OrderDetailAty detail = Robolectric.buildActivity(OrderDetailAty.class, intent).setup().get();
        waitUntil("order " + id, () -> status.equals(text(detail, R.id.tv_status)));
        return detail;
    }

    /**
     * Presses tv_sure on the latest dialog; it must be called right after the click that opened
     * that dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Sends a single ACTION_DOWN at the given fraction of the view's width and y 1. For example,
     * 0.7 on a 500-pixel bar lands at x 350. The tests rely on that event alone setting the stars.
     */
    private static void tap(View stars, float at) {
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * at, 1, 0));
    }

    /**
     * Looks the order up by id in the server's order list; it returns null once the order is
     * deleted.
     */
    private static JsonObject order(String id) {
        return state().byId(state().list("order", "orders"), id);
    }


    /**
     * Compares exact classes, so subclasses do not match; returns null until the fragment is
     * added.
     */
    private static Fragment fragment(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        return null;
    }

    /** The list of the tab shown (pages sit side by side, one pager width apart). */

    private static int rows(View root) {
        // Returns -1 rather than 0 when the list is missing, has no adapter or is hidden, so a
        // wait for a row count cannot pass on an unloaded list.
        ListView list = shownList(root);
        return list == null || list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getCount();
    }

    private static String rowText(View root, int position) {
        ListView list = shownList(root);
        View row = list.getAdapter().getView(position, null, list);
        // Joins shop name and status with one space, as in "好味快餐 已完成", from a row built fresh by
        // the adapter.
        return ((TextView) row.findViewById(R.id.tv_shop_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_status)).getText();
    }
}
