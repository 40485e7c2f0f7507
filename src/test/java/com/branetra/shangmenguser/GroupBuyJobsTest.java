/*
 * Exercises the group-buy screens against a test server that is restarted, and logged into as
 * 13800000001, before every test. The tests cover browsing shops and products, buying and paying,
 * and listing, opening, cancelling, reviewing and deleting orders. Each test builds an activity,
 * waits for its server-fed views, clicks through, and builds the next screen from the intent it
 * started. Results are checked on screen and in the server's group orders and comments read
 * through state(). The helpers build common screens, find orders by code, read rows of the order
 * list's visible tab and send touches to star ratings.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.AfterCommitAty;
import com.branetra.shangmenguser.activity.GoodsCommentAty;
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.OrderSuccessAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.tuangou.PreviewOrderAty;
import com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty;
import com.branetra.shangmenguser.activity.tuangou.TgOrderDetailAty;
import com.branetra.shangmenguser.activity.tuangou.TgOrderListAty;
import com.branetra.shangmenguser.activity.tuangou.TgShopListAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouHomeAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.fragment.TgShopCommentsFragment;
import com.branetra.shangmenguser.fragment.TgShopDesFragment;
import com.branetra.shangmenguser.model.TuangouShopInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse group-buy shops and products, buy and pay, list and handle group-buy orders. */
public class GroupBuyJobsTest extends AppTestBase {

    /**
     * Login follows the restart so the session is made against the fresh server, and each test
     * starts from the same data.
     */
    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @Test
    public void browseGroupBuy() {
        TuangouHomeAty home = Robolectric.buildActivity(TuangouHomeAty.class).setup().get();
        ListView shops = home.findViewById(R.id.listView);
        waitUntil("the shops", () -> shops.getAdapter().getCount() == 2);
        // The shops keep the server's order, and the first one is 老街火锅.
        assertEquals("老街火锅", ((TuangouShopInfo.TuangouShop) shops.getAdapter().getItem(0)).shop_name);

        // Position 1 is the second shop, id 4; assertStarted consumes that intent before the
        // banner tap, so the next check sees only the banner's intent.
        shops.performItemClick(null, 1, 1);
        assertStarted(home, TuangouShopDetailAty.class, "4");
        ViewPager banners = home.findViewById(R.id.viewPager);
        // The banner pager may still have no adapter while its data loads, so the wait checks for
        // both the adapter and the single page; that page links to shop 5.
        waitUntil("the banner", () -> banners.getAdapter() != null && banners.getChildCount() == 1);
        banners.getChildAt(0).performClick();
        assertStarted(home, TuangouShopDetailAty.class, "5");
    }

    @Test
    public void browseShopsOfCategory() {
        HomeToatalAty home = Robolectric.buildActivity(HomeToatalAty.class).setup().get();
        View grid = home.findViewById(R.id.home_gridViewGallery);
        // The home grid is filled from the server; tapText taps the tile by its label.
        waitUntil("the category grid", () -> shownTexts(grid).contains("团购"));
        tapText(grid, "团购");
        Intent tile = shadowOf(home).getNextStartedActivity();
        assertEquals(TgShopListAty.class.getName(), tile.getComponent().getClassName());
        TgShopListAty list = Robolectric.buildActivity(TgShopListAty.class, tile).setup().get();
        ListView shops = list.findViewById(R.id.listView);
        waitUntil("the group-buy shops", () -> shops.getAdapter().getCount() == 2);

        // Option 0 of the type picker narrows the list from two shops to one and writes the chosen
        // name into tv_type.
        pickOption(list.findViewById(R.id.tv_type), 0);
        waitUntil("the shops of 美食", () -> shops.getAdapter().getCount() == 1);
        assertEquals("美食", text(list, R.id.tv_type));
        assertEquals("老街火锅", ((TuangouShopInfo.TuangouShop) shops.getAdapter().getItem(0)).shop_name);

        shops.performItemClick(null, 0, 0);
        assertStarted(list, TuangouShopDetailAty.class, "5");
    }

    @Test
    public void viewGroupShopWithGoodsIntroAndComments() {
        TuangouShopDetailAty shop = Robolectric.buildActivity(TuangouShopDetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), TuangouShopDetailAty.class).putExtra("id", "5")).setup().get();
        waitUntil("the shop", () -> "老街火锅".equals(text(shop, R.id.tv_name)));
        assertEquals("共2件商品", text(shop, R.id.tv_count));
        // goods_list is looked up inside the wait because findViewById gives null until that view
        // is present.
        waitUntil("goods and nearby shops", () -> shop.findViewById(R.id.goods_list) != null
                && ((ListView) shop.findViewById(R.id.goods_list)).getAdapter().getCount() == 2
                && ((ListView) shop.findViewById(R.id.nearby_list)).getAdapter().getCount() == 1);
        ((ListView) shop.findViewById(R.id.goods_list)).performItemClick(null, 0, 0);
        // The product screen gets both the product id 301 and the shop id 5.
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(TgGoodsInfoAty.class.getName(), product.getComponent().getClassName());
        assertEquals("301", product.getStringExtra("id"));
        assertEquals("5", product.getStringExtra("shopId"));

        // The tabs switch fragments; fragment() gives null until one of that type is attached,
        // hence the null check in each wait.
        shop.findViewById(R.id.tv_des).performClick();
        waitUntil("the intro", () -> fragment(shop, TgShopDesFragment.class) != null
                && "二七路66号".equals(text(fragment(shop, TgShopDesFragment.class).getView(), R.id.tv_merchant_address)));

        shop.findViewById(R.id.tv_comment).performClick();
        waitUntil("the comments", () -> fragment(shop, TgShopCommentsFragment.class) != null
                && "4.5".equals(text(fragment(shop, TgShopCommentsFragment.class).getView(), R.id.tv_all_score)));
        // The comments fragment's own list holds the shop's single comment.
        ListView comments = fragment(shop, TgShopCommentsFragment.class).getView().findViewById(R.id.listView);
        assertEquals(1, comments.getAdapter().getCount());
    }

    /**
     * Runs with a screen configuration 360 dp wide and 780 dp high, set by the qualifiers.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void viewGroupProduct() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TgGoodsInfoAty.class)
                .putExtra("id", "301").putExtra("shopId", "5");
        TgGoodsInfoAty goods = Robolectric.buildActivity(TgGoodsInfoAty.class, intent).setup().get();
        waitUntil("the product", () -> "双人火锅套餐".equals(text(goods, R.id.tv_detail_name)));
        assertEquals("88.00", text(goods, R.id.tv_price));
        assertEquals("1条评论", text(goods, R.id.tv_comment));
        assertEquals("老街火锅", text(goods, R.id.tv_merchant_bottom));

        // The comment count opens GoodsCommentAty, built from the started intent; taking that
        // intent here leaves the buy tap's intent next in the queue.
        goods.findViewById(R.id.tv_comment).performClick();
        GoodsCommentAty comments = Robolectric.buildActivity(GoodsCommentAty.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        waitUntil("the product's comment", () -> shownTexts(comments.findViewById(R.id.listView)).contains("锅底很香，服务热情"));

        goods.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(goods).getNextStartedActivity();
        assertEquals(PreviewOrderAty.class.getName(), buy.getComponent().getClassName());
        assertEquals("301", buy.getStringExtra("id"));
    }

    @Test
    public void buyAndPayByBalance() {
        // placeOrder buys one unit of product 401 and returns the PayAty intent; orderType 2 and
        // the code extra tie it to the new group order.
        Intent pay = placeOrder("401");
        assertEquals(2, pay.getIntExtra("orderType", 0));
        // order is the live JSON object in the server state, so reading its status after payment
        // sees the server's change to it.
        JsonObject order = orderByCode(pay.getStringExtra("code"));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("68.00", order.get("reality_amount").getAsString());

        PayAty payAty = Robolectric.buildActivity(PayAty.class, pay).setup().get();
        waitUntil("the amount to pay", () -> "待支付：￥68.00".equals(text(payAty, R.id.tv_money)));
        // ll_amount chooses payment from the account balance; tv_commit then opens the password
        // dialog.
        payAty.findViewById(R.id.ll_amount).performClick();
        payAty.findViewById(R.id.tv_commit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_pwd)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // that follows.
        waitUntil("the success screen", () -> shadowOf(payAty).peekNextStartedActivity() != null);
        assertEquals(OrderSuccessAty.class.getName(), shadowOf(payAty).getNextStartedActivity().getComponent().getClassName());
        // Payment moves the status from 1 to 3; the balance of 32.5 is what remains after the
        // 68.00 charge.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals(32.5, state().user("13800000001").balance, 0.001);
    }

    @Test
    public void quantityIsCheckedOnPreview() {
        PreviewOrderAty preview = preview("302");
        // At quantity 1, cutting is refused at once, and adding is refused for lack of stock, so
        // quantity and total stay at one unit's 39.9.
        preview.findViewById(R.id.img_cut).performClick();
        assertEquals("购买数量必须大于0", ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.img_add).performClick();
        waitUntil("the stock refusal", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(preview, R.id.img_count));
        assertEquals("39.9", text(preview, R.id.tv_total));
    }

    @Test
    public void listGroupOrdersOpenOneAndCancelUnpaid() {
        // Placing one order first gives four rows: the three seeded orders plus the new unpaid
        // one, which comes first.
        String code = placeOrder("401").getStringExtra("code");
        TgOrderListAty list = Robolectric.buildActivity(TgOrderListAty.class).setup().get();
        waitUntil("the orders", () -> rows(list) == 4);
        assertEquals("欢唱3小时 待支付", row(list, 0));
        assertEquals("双人火锅套餐 待使用", row(list, 2));

        // Position 2 is an order waiting to be used; the list opens its detail for a result, and
        // the detail shows its code 81234567.
        orders(list).performItemClick(null, 2, 2);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TgOrderDetailAty.class.getName(), open.getComponent().getClassName());
        TgOrderDetailAty detail = Robolectric.buildActivity(TgOrderDetailAty.class, open).setup().get();
        waitUntil("the order", () -> "待使用".equals(text(detail, R.id.tv_status)));
        assertEquals("81234567", text(detail, R.id.tv_code));

        ListView orders = orders(list);
        // btn_left on the unpaid first row cancels it after confirmation; the order then has
        // status 6 and the list reloads with it marked cancelled.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.btn_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the cancel", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, orderByCode(code).get("status").getAsInt());
        waitUntil("the list again", () -> "欢唱3小时 已取消".equals(row(list, 0)));
    }

    @Test
    public void groupOrderDetailRefundShopAndDelete() {
        // Order 2 is waiting for a review and totals 133.00; btn_left starts AfterCommitAty for a
        // result, prefilled with the amount 133.
        TgOrderDetailAty detail = detail("2", "待评价");
        assertEquals("欢唱3小时", text(detail, R.id.tv_name));
        assertEquals("总计：￥133.00", text(detail, R.id.tv_total));

        detail.findViewById(R.id.btn_left).performClick();
        Intent after = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AfterCommitAty.class.getName(), after.getComponent().getClassName());
        AfterCommitAty refund = Robolectric.buildActivity(AfterCommitAty.class, after).setup().get();
        assertEquals("133", text(refund, R.id.edt_amount));

        // The shop row of order 2 opens its shop, id 4.
        detail.findViewById(R.id.ll_shop).performClick();
        assertStarted(detail, TuangouShopDetailAty.class, "4");

        // Order 3 is complete; deleting it closes the detail and removes it from the server's
        // orders, so byId returns null.
        TgOrderDetailAty done = detail("3", "已完成");
        done.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the detail to close", done::isFinishing);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertNull(state().byId(state().list("group", "orders"), "3"));
    }

    /** Opens the preview of a product as TgGoodsInfoAty does and waits for its price. */
    private PreviewOrderAty preview(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewOrderAty.class).putExtra("id", productId);
        PreviewOrderAty preview = Robolectric.buildActivity(PreviewOrderAty.class, intent).setup().get();
        // An empty total means the product has not loaded yet.
        waitUntil("the preview", () -> !text(preview, R.id.tv_total).isEmpty());
        return preview;
    }

    /** Places an order of one product and returns the PayAty intent the preview starts. */
    private Intent placeOrder(String productId) {
        PreviewOrderAty preview = preview(productId);
        preview.findViewById(R.id.tv_commit).performClick();
        waitUntil("the pay screen", () -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(preview).getNextStartedActivity();
        assertEquals(PayAty.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /**
     * Builds the order detail for an id and waits until tv_status shows the expected label, which
     * also checks the order's state.
     */
    private TgOrderDetailAty detail(String id, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TgOrderDetailAty.class).putExtra("id", id);
        TgOrderDetailAty detail = Robolectric.buildActivity(TgOrderDetailAty.class, intent).setup().get();
        waitUntil("order " + id, () -> status.equals(text(detail, R.id.tv_status)));
        return detail;
    }

    /**
     * Scans the group orders for a matching code and fails the test with an AssertionError naming
     * the code when no order matches.
     */
    private static JsonObject orderByCode(String code) {
        for (JsonElement e : state().list("group", "orders")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no group order " + code);
    }

    /**
     * Takes and removes the next started intent, so consecutive calls check consecutive starts; if
     * no activity was started, assertNotNull fails before the class is compared.
     */
    private static void assertStarted(Activity from, Class<?> screen, String id) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }



    /**
     * Returns the first attached fragment of the given type, or null when there is none, which the
     * waits treat as not ready yet.
     */
    private static Fragment fragment(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The list of the tab shown. */
    private static ListView orders(TgOrderListAty list) {
        return shownList(list.getWindow().getDecorView());
    }

    private static int rows(TgOrderListAty list) {
        ListView orders = orders(list);
        // Returning -1 while the shown list or its adapter is missing makes a wait for a row count
        // keep failing instead of throwing.
        return orders == null || orders.getAdapter() == null ? -1 : orders.getAdapter().getCount();
    }

    /**
     * Builds the row at a position through the adapter and joins its title and status with a
     * space, for example 欢唱3小时 待支付.
     */
    private static String row(TgOrderListAty list, int position) {
        ListView orders = orders(list);
        View row = orders.getAdapter().getView(position, null, orders);
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_status);
    }

    @Test
    public void reviewGroupOrderFromTheList() {
        TgOrderListAty list = Robolectric.buildActivity(TgOrderListAty.class).setup().get();
        // With no new order the list holds the three seeded orders, the first of which is waiting
        // for a review.
        waitUntil("the orders", () -> rows(list) == 3);
        assertEquals("欢唱3小时 待评价", row(list, 0));
        ListView orders = orders(list);
        // btn_right on that row opens AddCommentAty for a result.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.btn_right).performClick();
        AddCommentAty review = Robolectric.buildActivity(AddCommentAty.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup tags = review.findViewById(R.id.warp_shop);
        ListView goods = review.findViewById(R.id.list_goods);
        // Waits for one goods row and three shop tags to be present; ll_man stays hidden for this
        // order.
        waitUntil("the goods and tags", () -> goods.getChildCount() == 1 && tags.getChildCount() == 3);
        assertEquals(View.GONE, review.findViewById(R.id.ll_man).getVisibility());
        ((ViewGroup) tags.getChildAt(1)).getChildAt(0).performClick();
        // The click above on the first child of the second tag selects 分量足; the two star taps give
        // the ratings that are saved as score 3.0 and service_score 4.
        tapStars(review.findViewById(R.id.star_shop), 0.7f);
        tapStars(goods.getChildAt(0).findViewById(R.id.star_goods), 0.5f);
        ((EditText) goods.getChildAt(0).findViewById(R.id.edt_remark)).setText("包间干净");

        review.findViewById(R.id.tv_commit).performClick();
        waitUntil("the review to be sent", review::isFinishing);
        // A submitted review moves order 2 to status 5 and appends a comment, so the last comment
        // in the list is the new one.
        assertEquals(5, state().byId(state().list("group", "orders"), "2").get("status").getAsInt());
        JsonArray comments = state().list("group", "comments");
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("4", comment.get("merchant_id").getAsString());
        assertEquals("401", comment.get("product_id").getAsString());
        assertEquals("包间干净", comment.get("content").getAsString());
        assertEquals(3.0, comment.get("score").getAsDouble(), 0);
        assertEquals(4, comment.get("service_score").getAsInt());
        assertEquals("分量足", comment.getAsJsonArray("tags").get(0).getAsString());
    }

    /**
     * Sends only an ACTION_DOWN at the given fraction of the bar's width, with y at 1; at 0.5 on a
     * bar 200 px wide, the touch lands at x 100. The bar must already be laid out, or its width of
     * 0 puts every tap at x 0.
     */
    private static void tapStars(View stars, float at) {
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * at, 1, 0));
    }
}
