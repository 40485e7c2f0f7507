/*
 * Exercises a shop's page, a goods page and the goods comment list, checking on-screen text, the
 * intents started and the server's JSON state. openShop and openGoods open a screen and return
 * only after a header text has filled in. Clicks then change the cart or favourites, and cartLine,
 * quantity and favourites read those lists back while holding the lock on state(). The share tests
 * switch ShareAction's test result, and the @After method sets it back to false after each test.
 * The @Config qualifier fixes the screen at 360 by 780 dp.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AmountAty;
import com.branetra.shangmenguser.activity.GoodsCommentAty;
import com.branetra.shangmenguser.activity.GoodsInfoAty;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.dialog.ShopBagHintDialog;
import com.branetra.shangmenguser.dialog.ShopBagRecieveDialog;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A takeaway shop, its favourite, share and red packet, goods details, the cart, goods comments. */
@Config(qualifiers = "w360dp-h780dp")
public class ShopJobsTest extends AppTestBase {

    /**
     * sharingClaimsTheShopRedPacketIntoTheBalance sets the share result to true. Resetting it
     * after every test keeps the cancelled-share test, which sets nothing, from seeing a
     * successful share.
     */
    @After
    public void shareCancelsAgain() {
        ShareAction.setTestShareResult(false);
    }

    private ShopDetailAty openShop(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAty.class).putExtra("id", id);
        ShopDetailAty shop = Robolectric.buildActivity(ShopDetailAty.class, intent).setup().get();
        TextView name = shop.findViewById(R.id.tv_name);
        // An empty tv_name means the shop has not loaded, so the helper waits until it holds text.
        waitUntil("the shop's header", () -> name.length() > 0);
        return shop;
    }

    private GoodsInfoAty openGoods(String productId) {
        // minTotal 15 is the float the checkout button later shows as ￥15.0起送 while the cart total
        // is below it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAty.class)
                .putExtra("merchant_id", "1").putExtra("product_id", productId).putExtra("minTotal", 15f);
        GoodsInfoAty goods = Robolectric.buildActivity(GoodsInfoAty.class, intent).setup().get();
        TextView name = goods.findViewById(R.id.tv_detail_name);
        waitUntil("the goods details", () -> name.length() > 0);
        return goods;
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Takes the next started intent off the activity's queue, so two calls in a row return two
        // different starts. If nothing was started the intent is null, and getComponent throws
        // NullPointerException.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and skips any no longer showing, so a
        // dismissed dialog of the same type is passed over. Returns null when none of that type is
        // showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /** The user's cart line of the product, or null. */
    private static JsonObject cartLine(String mobile, String productId) {
        // Reads under the same lock on state() that the other helpers take, so the list is not
        // walked while another holder of that lock changes it.
        synchronized (state()) {
            // The first line among this user's lines from mine() with a matching product_id is
            // returned. A second line for the same product would never be seen.
            for (JsonObject line : state().mine(state().list("shop", "cart"), state().user(mobile))) {
                if (line.get("product_id").getAsString().equals(productId)) {
                    return line;
                }
            }
        }
        return null;
    }

    private static int quantity(String mobile, String productId) {
        JsonObject line = cartLine(mobile, productId);
        // A missing line counts as 0, so a removed line and an empty cart read the same.
        return line == null ? 0 : line.get("quantity").getAsInt();
    }

    @Test
    public void shopShowsItsMenuIntroAndComments() {
        ShopDetailAty shop = openShop("1");
        View screen = shop.getWindow().getDecorView();
        assertEquals("小蓝奶茶", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("共2件商品", ((TextView) shop.findViewById(R.id.tv_count)).getText().toString());
        // The menu is waited for separately from the header; it needs the category 招牌 and both
        // goods names.
        waitUntil("the menu", () -> shownTexts(screen).containsAll(Arrays.asList("招牌", "珍珠奶茶", "柠檬水")));

        // Tapping 柠檬水 starts the goods page with shop 1, product 102 and the float 15 as minTotal.
        tapText(screen, "柠檬水");
        Intent goods = started(shop, GoodsInfoAty.class);
        assertEquals("1", goods.getStringExtra("merchant_id"));
        assertEquals("102", goods.getStringExtra("product_id"));
        assertEquals(15f, goods.getFloatExtra("minTotal", 0f), 0.001f);

        // tv_des and tv_comment switch the lower part of the page. The intro shows the shop's
        // phone number, and the comments show the review text.
        shop.findViewById(R.id.tv_des).performClick();
        waitUntil("the intro", () -> shownTexts(screen).contains("0371-66661111"));
        shop.findViewById(R.id.tv_comment).performClick();
        waitUntil("the comments", () -> shownTexts(screen).contains("好喝，送得快"));
    }

    @Test
    public void favouriteNeedsLoginThenTogglesOnTheServer() {
        ShopDetailAty guest = openShop("2");
        // A guest's tap starts the login screen instead of changing favourites.
        guest.findViewById(R.id.img_collete).performClick();
        started(guest, LoginActivity.class);

        loginAs("13800000002");
        ShopDetailAty shop = openShop("2");
        // The same button toggles. The first tap leaves one collection with relation_id 2 and type
        // 1, the second removes it, and each is confirmed by its toast.
        shop.findViewById(R.id.img_collete).performClick();
        waitUntil("the favourite made", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, favourites("13800000002"));
        shop.findViewById(R.id.img_collete).performClick();
        waitUntil("the favourite undone", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favourites("13800000002"));
    }

    private static int favourites(String mobile) {
        int n = 0;
        synchronized (state()) {
            for (JsonObject c : state().mine(state().list("user", "collections"), state().user(mobile))) {
                // Only collections with relation_id 2 and type 1 are counted, so other favourites
                // of this user do not change the expected 1 and 0.
                n += c.get("relation_id").getAsString().equals("2") && c.get("type").getAsString().equals("1") ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void cancelledShareOfAShopIsToldAndClaimsNothing() {
        // The count is taken before the share, so the check compares against whatever claims
        // earlier tests left.
        int claims = state().list("shop", "bonus_claims").size();
        ShopDetailAty shop = openShop("1");
        shop.findViewById(R.id.img_share).performClick();
        // With the share result false, choosing WeChat shows the cancellation toast and no claim
        // is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());
        assertEquals(claims, state().list("shop", "bonus_claims").size());
    }

    @Test
    public void sharingClaimsTheShopRedPacketIntoTheBalance() {
        loginAs("13800000001");
        ShareAction.setTestShareResult(true);
        ShopDetailAty shop = openShop("1");
        // The hint dialog appears by itself once the shop loads. Tapping fl_content in it opens
        // the receive dialog.
        waitUntil("the red packet hint", () -> shown(ShopBagHintDialog.class) != null);
        shown(ShopBagHintDialog.class).findViewById(R.id.fl_content).performClick();
        ShopBagRecieveDialog receive = shown(ShopBagRecieveDialog.class);
        receive.findViewById(R.id.tv_wechat).performClick();

        TextView money = receive.findViewById(R.id.tv_money);
        waitUntil("the amount claimed", () -> receive.findViewById(R.id.ll_money).getVisibility() == View.VISIBLE);
        // The claimed ￥2.00 takes the balance from 100.5 to 102.5.
        assertEquals("￥2.00", money.getText().toString());
        assertEquals(102.5, state().user("13800000001").balance, 0.001);
        // A second claim of the same packet is refused with a toast, and the balance stays at
        // 102.5.
        receive.findViewById(R.id.tv_wechat).performClick();
        waitUntil("the second claim refused", () -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(102.5, state().user("13800000001").balance, 0.001);
        // tv_balance sits inside the dialog, but the start is recorded on the shop activity that
        // shows it.
        receive.findViewById(R.id.tv_balance).performClick();
        started(shop, AmountAty.class);
    }

    @Test
    public void goodsDetailsShowAndLeadToAllComments() {
        GoodsInfoAty goods = openGoods("101");
        assertEquals("珍珠奶茶", ((TextView) goods.findViewById(R.id.tv_detail_name)).getText().toString());
        assertEquals("￥12.00", ((TextView) goods.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("销量:200笔", ((TextView) goods.findViewById(R.id.tv_sale)).getText().toString());
        // The price has two decimals, and the count of 1 matches the single review shown in the
        // comment tests.
        assertEquals("商品评价（1）", ((TextView) goods.findViewById(R.id.tv_comment_count)).getText().toString());

        goods.findViewById(R.id.tv_comment_all).performClick();
        Intent all = started(goods, GoodsCommentAty.class);
        assertEquals("101", all.getStringExtra("product_id"));

        // Without merchant_id the goods page shows an error toast and finishes itself.
        GoodsInfoAty noShop = Robolectric.buildActivity(GoodsInfoAty.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAty.class).putExtra("product_id", "101")).setup().get();
        assertTrue(ShadowToast.showedToast("店铺信息异常"));
        assertTrue(noShop.isFinishing());
    }

    @Test
    public void specPopUpNeedsEveryChoiceThenAddsThatVariant() {
        loginAs("13800000001");
        GoodsInfoAty goods = openGoods("101");
        goods.findViewById(R.id.item_goods_select).performClick();
        // The spec chooser is a popup window, taken as the latest one recorded by the
        // application's shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil("the spec choices", () -> shownTexts(pop).contains("大杯"));

        // Confirming before the choices are made is refused with 请选择规格, and nothing is added.
        tapText(pop, "确定");
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        tapText(pop, "大杯");
        tapText(pop, "加冰");
        tapText(pop, "确定");
        // The chosen variant is stored in the line as sort and tag_sort. The bar's ￥16.00 differs
        // from the ￥12.00 base price, so the total follows the chosen variant.
        waitUntil("the line in the cart", () -> quantity("13800000001", "101") == 1);
        JsonObject line = cartLine("13800000001", "101");
        assertEquals("2", line.get("sort").getAsString());
        assertEquals("2", line.get("tag_sort").getAsString());
        TextView amount = goods.findViewById(R.id.tv_amount);
        waitUntil("the cart bar", () -> "￥16.00".equals(amount.getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepperAddsChangesRemovesAndTheCartClears() {
        loginAs("13800000002");
        GoodsInfoAty goods = openGoods("102");
        View add = goods.findViewById(R.id.addOrCut_txt_add);
        View cut = goods.findViewById(R.id.addOrCut_txt_cut);
        TextView checkout = goods.findViewById(R.id.tv_add);
        // After each tap the test waits for the shown number before reading the server's cart.
        TextView shown = goods.findViewById(R.id.addOrCut_txt_num);

        add.performClick();
        waitUntil("one in the cart", () -> "1".contentEquals(shown.getText()));
        assertEquals(1, quantity("13800000002", "102"));
        // With one 柠檬水 the total is below the 15 minimum, so checkout is disabled and shows that
        // threshold. With two it is enabled and reads 去结算.
        assertEquals("￥15.0起送", checkout.getText().toString());
        assertFalse(checkout.isEnabled());
        add.performClick();
        waitUntil("two in the cart", () -> "2".contentEquals(shown.getText()));
        assertEquals(2, quantity("13800000002", "102"));
        assertTrue(checkout.isEnabled());
        assertEquals("去结算", checkout.getText().toString());
        cut.performClick();
        waitUntil("one again", () -> "1".contentEquals(shown.getText()));
        // Cutting from 1 removes the cart line instead of leaving a line with quantity 0.
        cut.performClick();
        waitUntil("the line removed", () -> cartLine("13800000002", "102") == null);

        add.performClick();
        waitUntil("one in the cart", () -> "1".contentEquals(shown.getText()));
        // gouwuche opens the cart popup, whose 清空 clears the line on the server and returns the
        // bar to its empty text.
        goods.findViewById(R.id.gouwuche).performClick();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "清空");
        waitUntil("the cart cleared", () -> cartLine("13800000002", "102") == null);
        TextView amount = goods.findViewById(R.id.tv_amount);
        waitUntil("the empty cart bar", () -> "您的购物车是空的".contentEquals(amount.getText()));
    }

    @Test
    public void goodsCommentsListOrShowNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentAty.class)
                .putExtra("merchant_id", "1").putExtra("product_id", "101");
        GoodsCommentAty comments = Robolectric.buildActivity(GoodsCommentAty.class, intent).setup().get();
        // Only the list view's texts are searched, so the comment must appear in a row, not
        // elsewhere on the screen.
        waitUntil("the comment", () -> shownTexts(comments.findViewById(R.id.listView)).contains("好喝，送得快"));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.ll_mark).getVisibility());

        // A copy of the same intent with product 102, which has no comments, must show ll_no_data.
        GoodsCommentAty none = Robolectric.buildActivity(GoodsCommentAty.class,
                new Intent(intent).putExtra("product_id", "102")).setup().get();
        waitUntil("the empty view", () -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }
}
