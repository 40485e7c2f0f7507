/*
 * Drives the points screens through Robolectric and checks both what they show and what the
 * server's state holds afterwards. Before each test the server is stopped and started again, and
 * user 13800000001 is logged in. Each test builds an activity, waits for its data, clicks views,
 * and then inspects the intent that was started or the JSON lists that state() returns. The item
 * and buy helpers chain two screens. buy opens the item page, clicks its buy button, and builds
 * the redeem screen from the intent that click started, so redeem tests depend on the extras the
 * item page hands over.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.IntegralAty;
import com.branetra.shangmenguser.activity.IntegralBuyAty;
import com.branetra.shangmenguser.activity.IntegralDetailAty;
import com.branetra.shangmenguser.activity.MyPointAty;
import com.branetra.shangmenguser.activity.OrderSuccessAty;
import com.branetra.shangmenguser.activity.PointOrderAty;
import com.branetra.shangmenguser.activity.PointOrderDetailAty;
import com.branetra.shangmenguser.activity.PointRecordAty;
import com.branetra.shangmenguser.model.IntegeralModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall, a points item, redeeming it, my redemptions, my points and their log. */
public class PointsJobsTest extends AppTestBase {

    /**
     * Restarting before every test gives each test the same starting points, orders and log. For
     * example, redeemPointsItem lowers the points to 200 and appends an order. Without the
     * restart, the later checks for 500 points and for exactly 1 order would depend on test order.
     */
    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @Test
    public void browsePointsMall() {
        IntegralAty mall = Robolectric.buildActivity(IntegralAty.class).setup().get();
        AdapterView<?> grid = mall.findViewById(R.id.listView);
        // The grid is waited for rather than asserted at once. Two is the number of items expected
        // when no sort is applied.
        waitUntil("the items", () -> grid.getAdapter().getCount() == 2);
        assertEquals("小蓝，你好", text(mall, R.id.tv_name));
        assertEquals("500", text(mall, R.id.tv_intergal));
        assertEquals("保温杯", title(grid, 0));

        // tv_low puts the cheapest item first, so the first title changes from 保温杯 (300 points on
        // its page) to 帆布袋 (100 points in the order below).
        mall.findViewById(R.id.tv_low).performClick();
        waitUntil("fewest points first", () -> "帆布袋".equals(title(grid, 0)));
        // Position 0 after the sort is 帆布袋, whose id is 2. The extra therefore shows the click
        // follows the sorted order, not the first one.
        grid.performItemClick(null, 0, 0);
        Intent item = shadowOf(mall).getNextStartedActivityForResult().intent;
        assertEquals(IntegralDetailAty.class.getName(), item.getComponent().getClassName());
        assertEquals("2", item.getStringExtra("id"));
    }

    @Test
    public void viewPointsItem() {
        IntegralDetailAty item = item("1", "保温杯");
        assertEquals("300", text(item, R.id.tv_cost));
        assertEquals("人民路100号3号楼2单元", text(item, R.id.tv_address));
        item.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(item).getNextStartedActivityForResult().intent;
        assertEquals(IntegralBuyAty.class.getName(), buy.getComponent().getClassName());

        // Built without an intent, the page has no id extra, so it must show the error toast
        // instead of loading an item.
        Robolectric.buildActivity(IntegralDetailAty.class).setup();
        assertEquals("积分商品信息异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemPointsItem() {
        IntegralBuyAty buy = buy("1", "保温杯");
        // The redeem screen is ready once tv_total reads 300, the same figure tv_cost showed on
        // the item page.
        waitUntil("the points left", () -> "300".equals(text(buy, R.id.tv_total)));
        buy.findViewById(R.id.tv_commit).performClick();
        // Committing asks for confirmation in a dialog, and tv_sure in the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the success screen", () -> shadowOf(buy).peekNextStartedActivityForResult() != null);
        Intent done = shadowOf(buy).getNextStartedActivityForResult().intent;
        assertEquals(OrderSuccessAty.class.getName(), done.getComponent().getClassName());
        // from is 1 for a points redemption; the default 0 would mean the extra was not set.
        assertEquals(1, done.getIntExtra("from", 0));

        // On the server, 500 minus the 300 cost leaves 200. The new order is the last one in the
        // list, and the log's last line is -300.
        assertEquals(200, state().user("13800000001").integral);
        JsonArray orders = state().list("point", "orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("保温杯", order.get("title").getAsString());
        assertEquals("待发货", order.get("status_str").getAsString());
        // The order keeps the address handed over from the item page, whose recipient is 张三.
        assertEquals("张三", order.getAsJsonObject("address_param").get("name").getAsString());
        JsonArray log = state().list("point", "log");
        assertEquals("-300", log.get(log.size() - 1).getAsJsonObject().get("integral").getAsString());
    }

    @Test
    public void redeemingNeedsAnAddressAndEnoughPoints() {
        // The second user's data makes the screen show tv_error, hide ll_buy, and refuse to commit
        // until an address is chosen.
        loginAs("13800000002");
        IntegralBuyAty buy = buy("2", "帆布袋");
        waitUntil("too few points", () -> buy.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, buy.findViewById(R.id.ll_buy).getVisibility());
        buy.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The count is still 1 order, the one already there, because the refused commit added
        // none.
        assertEquals(1, state().list("point", "orders").size());
    }

    @Test
    public void seeMyRedemptions() {
        PointOrderAty orders = Robolectric.buildActivity(PointOrderAty.class).setup().get();
        AdapterView<?> list = orders.findViewById(R.id.listView);
        waitUntil("the redemptions", () -> list.getAdapter().getCount() == 1);
        // The row is built through the adapter's getView, so the check does not depend on the list
        // having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("帆布袋 待发货", text(row, R.id.tv_title) + " " + text(row, R.id.tv_status));

        list.performItemClick(null, 0, 0);
        // The detail screen is built from the intent the list click started, so it gets exactly
        // the extras PointOrderAty passed.
        PointOrderDetailAty detail = Robolectric.buildActivity(PointOrderDetailAty.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // Name and phone are joined by eight spaces in tv_name.
        assertEquals("张三        13800000001", text(detail, R.id.tv_name));
        assertEquals("合计：100分", text(detail, R.id.tv_total));

        // tv_used switches to the other tab. The only order is 待发货, so the empty view appears.
        orders.findViewById(R.id.tv_used).performClick();
        waitUntil("no shipped ones", () -> orders.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void seeMyPointsAndTheirHistory() {
        MyPointAty points = Robolectric.buildActivity(MyPointAty.class).setup().get();
        AdapterView<?> log = points.findViewById(R.id.listView);
        // The log has two lines, and position 0 is the newest: the 100-point 帆布袋 redemption.
        waitUntil("the log", () -> log.getAdapter().getCount() == 2);
        assertEquals("500", text(points, R.id.tv_amount));
        View newest = log.getAdapter().getView(0, null, log);
        assertEquals("兑换帆布袋 -100分", text(newest, R.id.tv_title) + " " + text(newest, R.id.tv_integral));

        PointRecordAty record = Robolectric.buildActivity(PointRecordAty.class).setup().get();
        AdapterView<?> lines = record.findViewById(R.id.listView);
        waitUntil("all months", () -> lines.getAdapter().getCount() == 2);
        // Option 10 is expected to select the current month, because the next wait compares
        // tv_month with today's date as yyyy-MM.
        pickOption(record.findViewById(R.id.tv_month), 10);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Neither log line falls in the current month, so the filter shows the empty view and
        // leaves the adapter empty.
        waitUntil("this month only", () -> month.equals(text(record, R.id.tv_month))
                && record.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertTrue(lines.getAdapter().isEmpty());
    }

    /**
     * Opens the item page with the id extra and returns only once tv_name shows the expected
     * title, so callers get a loaded page.
     */
    private IntegralDetailAty item(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralDetailAty.class).putExtra("id", id);
        IntegralDetailAty item = Robolectric.buildActivity(IntegralDetailAty.class, intent).setup().get();
        waitUntil("the item", () -> title.equals(text(item, R.id.tv_name)));
        return item;
    }

    /** Opens the redeem screen from the item's page, with the item and address that page hands over. */
    private IntegralBuyAty buy(String id, String title) {
        IntegralDetailAty item = item(id, title);
        item.findViewById(R.id.tv_buy).performClick();
        return Robolectric.buildActivity(IntegralBuyAty.class, shadowOf(item).getNextStartedActivityForResult().intent).setup().get();
    }

    private static String title(AdapterView<?> grid, int position) {
        // Casts the adapter's item to IntegeralModel.Integral; any other item type fails with
        // ClassCastException.
        return ((IntegeralModel.Integral) grid.getAdapter().getItem(position)).title;
    }


}
