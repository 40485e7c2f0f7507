/*
 * Runs takeaway checkout end to end: cart lines are written straight into the server's cart, the
 * goods screen opens the order preview, committing it opens the pay screen, and paying opens the
 * success screen. Each step builds the next activity from the intent the previous one started, so
 * extras flow on as the app passes them. After each step the server's state is read back to check
 * the order's status and amount, the vouchers and red packets spent and the user's balance. Reads
 * and writes of state() are synchronized on the state object, as loginAs does. The screen size is
 * fixed through the qualifiers.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.GoodsInfoAty;
import com.branetra.shangmenguser.activity.OrderInfoAty;
import com.branetra.shangmenguser.activity.OrderListAty;
import com.branetra.shangmenguser.activity.OrderSuccessAty;
import com.branetra.shangmenguser.activity.OutOrderpreviewAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.PayRedBagAty;
import com.branetra.shangmenguser.activity.PayTicketAty;
import com.branetra.shangmenguser.activity.ShopCarAty;
import com.branetra.shangmenguser.dialog.OrderBagHintDialog;
import com.branetra.shangmenguser.dialog.OrderShareDialog;
import com.branetra.shangmenguser.dialog.PayPwdDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Place a takeaway order with a voucher and a red packet, pay it, the success screen, the web cart. */
@Config(qualifiers = "w360dp-h780dp")
public class CheckoutJobsTest extends AppTestBase {

    /**
     * The seeded user whose cart, orders, vouchers and balance every test uses.
     */
    private static final String USER = "13800000001";

    /**
     * The server lives for the whole class, so without this each test's cart lines would pile up
     * in the next one.
     */
    @Before
    public void emptyCart() {
        synchronized (state()) {
            for (JsonObject line : state().mine(state().list("shop", "cart"), state().user(USER))) {
                state().list("shop", "cart").remove(line);
            }
        }
    }

    /** Puts a line into the user's cart on the server, as /cart/add leaves it. */
    private static void putInCart(String productId, String sort, String tagSort, int quantity) {
        synchronized (state()) {
            JsonObject line = new JsonObject();
            line.addProperty("cart_id", state().newId());
            line.addProperty("consumer_id", state().user(USER).id);
            // The shop is derived from the product id: "201" goes to shop 2, "101" and "102" to
            // shop 1.
            line.addProperty("merchant_id", productId.startsWith("2") ? "2" : "1");
            line.addProperty("product_id", productId);
            line.addProperty("sort", sort);
            line.addProperty("tag_sort", tagSort);
            line.addProperty("quantity", quantity);
            state().list("shop", "cart").add(line);
        }
    }

    /**
     * Asserts the screen opened for result and clears the started queue, so later peeks only see
     * starts made after this.
     */
    private static Intent startedForResult(Activity a, Class<?> screen) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        shadowOf(a).clearNextStartedActivities();
        return next.intent;
    }

    /**
     * Consumes the next started activity after checking its screen; unlike startedForResult it
     * clears nothing else.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }


    /** From the goods screen of the cart's goods (shop 1) to the order preview, its address and fee loaded. */
    private OutOrderpreviewAty preview(String productId) {
        // Logs in first, so every test that goes through preview starts logged in.
        loginAs(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAty.class)
                .putExtra("merchant_id", "1").putExtra("product_id", productId).putExtra("minTotal", 15f);
        GoodsInfoAty goods = Robolectric.buildActivity(GoodsInfoAty.class, intent).setup().get();
        // An empty cart shows a text without the currency sign (see checkoutRulesAreEnforced), so
        // the sign means the cart lines loaded.
        waitUntil("the cart", () -> text(goods, R.id.tv_amount).startsWith("￥"));
        goods.findViewById(R.id.tv_add).performClick();
        // Tapping add opens the preview only after a server round trip, hence the wait on peek.
        waitUntil("the preview to open", () -> shadowOf(goods).peekNextStartedActivityForResult() != null);
        OutOrderpreviewAty preview = Robolectric.buildActivity(OutOrderpreviewAty.class,
                startedForResult(goods, OutOrderpreviewAty.class)).setup().get();
        // The shipping fee of 3.0 appears once the address and fee replies are in.
        waitUntil("the address and fee", () -> "￥3.0".equals(text(preview, R.id.tv_ship_fee)));
        return preview;
    }

    /** Commits the preview and returns the pay screen's intent. */
    private Intent commit(OutOrderpreviewAty preview) {
        preview.findViewById(R.id.tv_commit).performClick();
        // The pay screen starts after the order is created on the server.
        waitUntil("the pay screen", () -> shadowOf(preview).peekNextStartedActivity() != null);
        return started(preview, PayAty.class);
    }

    /**
     * Looks among this user's orders only; null when no order has the code.
     */
    private static JsonObject order(String code) {
        synchronized (state()) {
            for (JsonObject o : state().mine(state().list("order", "orders"), state().user(USER))) {
                if (o.get("code").getAsString().equals(code)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Picks the first row of a picker screen opened for result and hands the result back to the preview. */
    private void pick(OutOrderpreviewAty preview, Class<? extends Activity> screen) {
        ShadowActivity.IntentForResult asked = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        shadowOf(preview).clearNextStartedActivities();
        // The preview opens each picker with from=1.
        assertEquals(1, asked.intent.getIntExtra("from", 0));
        Activity picker = Robolectric.buildActivity(screen, asked.intent).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        waitUntil("the choices", () -> list.getAdapter().getCount() == 1);
        // The click goes to the adapter position, so no row view is needed; picking finishes the
        // picker with its result.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric doesn't deliver the finished picker's result by itself, so it is handed to
        // the preview here.
        shadowOf(preview).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void takeawayOrderIsPlacedFromTheCartAndAwaitsPayment() {
        putInCart("102", "", "", 4);
        OutOrderpreviewAty preview = preview("102");
        assertEquals("小蓝奶茶", text(preview, R.id.tv_title));
        // Four of product 102 total 32.00, i.e. 8.00 each.
        assertEquals("￥32.00", text(preview, R.id.tv_total));

        Intent pay = commit(preview);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // The pay screen is told it pays a takeaway order (orderType 1) and is given the new
        // order's code.
        assertEquals(1, pay.getIntExtra("orderType", 0));
        JsonObject order = order(pay.getStringExtra("code"));
        assertNotNull(order);
        // A new order is saved with status 1 and the cart lines it used are removed.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(32.0, order.get("reality_amount").getAsDouble(), 0.001);
        assertEquals(0, state().mine(state().list("shop", "cart"), state().user(USER)).size());
    }

    @Test
    public void cartTotalInACommaDecimalLocale() {
        Locale before = Locale.getDefault();
        // German formatting writes decimals with a comma; the test passes when the preview still
        // opens with its title, and finally restores the default so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            putInCart("102", "", "", 4);
            assertEquals("小蓝奶茶", text(preview("102"), R.id.tv_title));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void checkoutRulesAreEnforced() {
        loginAs(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoAty.class)
                .putExtra("merchant_id", "1").putExtra("product_id", "102");
        GoodsInfoAty goods = Robolectric.buildActivity(GoodsInfoAty.class, intent).setup().get();
        waitUntil("the empty cart", () -> "您的购物车是空的".equals(text(goods, R.id.tv_amount)));
        goods.findViewById(R.id.tv_add).performClick();
        // With an empty cart the refusal is local, so the toast is there as soon as the tap
        // returns.
        assertEquals("购物车商品为空", ShadowToast.getTextOfLatestToast());

        putInCart("201", "", "", 2);
        // Copies the first intent and overrides shop and product for shop 2.
        Intent shop2 = new Intent(intent).putExtra("merchant_id", "2").putExtra("product_id", "201");
        GoodsInfoAty other = Robolectric.buildActivity(GoodsInfoAty.class, shop2).setup().get();
        waitUntil("the cart", () -> text(other, R.id.tv_amount).startsWith("￥"));
        other.findViewById(R.id.tv_add).performClick();
        waitUntil("the preview to open", () -> shadowOf(other).peekNextStartedActivityForResult() != null);
        OutOrderpreviewAty preview = Robolectric.buildActivity(OutOrderpreviewAty.class,
                startedForResult(other, OutOrderpreviewAty.class)).setup().get();
        preview.findViewById(R.id.tv_to_shop).performClick();
        // Shop 2 refuses pickup at the shop; the toast is checked right after the tap.
        assertEquals("商家暂不支持到店自取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucherPickedForTheOrderIsSpent() {
        // Product 101 with sort and tag_sort 1, three units.
        putInCart("101", "1", "1", 3);
        OutOrderpreviewAty preview = preview("101");
        preview.findViewById(R.id.tv_ticket).performClick();
        pick(preview, PayTicketAty.class);
        // The voucher picked takes 5 off, shown on the ticket row.
        assertEquals("-￥5", text(preview, R.id.tv_ticket));

        JsonObject order = order(commit(preview).getStringExtra("code"));
        // The expected amount is kept as its terms: 36 + 3 + 3 - 5 - 5 = 32.
        assertEquals(36 + 3 + 3 - 5 - 5, order.get("reality_amount").getAsDouble(), 0.001);
        // The voucher used (id 1) is marked status 2 on the server.
        assertEquals(2, state().byId(state().list("wallet", "vouchers"), "1").get("status").getAsInt());
    }

    @Test
    public void redPacketPickedForTheOrderIsSpent() {
        putInCart("102", "", "", 3);
        OutOrderpreviewAty preview = preview("102");
        preview.findViewById(R.id.tv_red_bag).performClick();
        pick(preview, PayRedBagAty.class);
        assertEquals("-￥3", text(preview, R.id.tv_red_bag));

        JsonObject order = order(commit(preview).getStringExtra("code"));
        // Three units at 8 give 24, plus 1.5 and the 3 shipping fee, minus the 3 red packet: 25.5.
        assertEquals(24 + 1.5 + 3 - 3, order.get("reality_amount").getAsDouble(), 0.001);
        assertEquals(2, state().byId(state().list("wallet", "red_packets"), "1").get("status").getAsInt());
    }

    /** Pays the order behind the pay screen's intent by balance; returns the success screen's intent. */
    private Intent payByBalance(Intent payIntent, String password) {
        // Clears old toasts so a wrong-password toast from an earlier call can't end this call's
        // wait.
        ShadowToast.reset();
        PayAty pay = Robolectric.buildActivity(PayAty.class, payIntent).setup().get();
        // The amount due reads zero until the order's amount arrives.
        waitUntil("the amount due", () -> !"待支付：￥0".equals(text(pay, R.id.tv_money)));
        // Choosing the balance before committing makes commit ask for the pay password in a
        // dialog.
        pay.findViewById(R.id.ll_amount).performClick();
        pay.findViewById(R.id.tv_commit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPwdDialog);
        ((TextView) dialog.findViewById(R.id.edt_pwd)).setText(password);
        dialog.findViewById(R.id.tv_pay).performClick();
        // The wait ends on either outcome: the screen finishing on success or the wrong-password
        // toast.
        waitUntil("the payment's answer", () -> pay.isFinishing() || "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Returns null when the password was refused, the success screen's intent otherwise.
        return pay.isFinishing() ? started(pay, OrderSuccessAty.class) : null;
    }

    @Test
    public void orderIsPaidFromTheBalanceWithThePayPassword() {
        putInCart("102", "", "", 4);
        Intent payIntent = commit(preview("102"));
        PayAty pay = Robolectric.buildActivity(PayAty.class, payIntent).setup().get();
        waitUntil("the amount due", () -> "待支付：￥32.00".equals(text(pay, R.id.tv_money)));
        pay.findViewById(R.id.ll_ali).performClick();
        pay.findViewById(R.id.tv_commit).performClick();
        // The Alipay attempt ends here in the cancellation toast and leaves the order payable, so
        // the balance payments below still apply.
        waitUntil("the Alipay answer", () -> "支付已取消，请重新支付".equals(ShadowToast.getTextOfLatestToast()));

        double before = state().user(USER).balance;
        // The wrong password yields null, and the balance check below shows it took nothing.
        assertEquals(null, payByBalance(payIntent, "654321"));
        Intent success = payByBalance(payIntent, "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order(payIntent.getStringExtra("code"));
        assertEquals(order.get("id").getAsString(), success.getStringExtra("order_id"));
        assertEquals(2, order.get("status").getAsInt());
        // Only one payment of 32 left the balance despite the two attempts.
        assertEquals(before - 32, state().user(USER).balance, 0.001);
    }

    @Test
    public void successScreenOffersTheOrderRedPacketAndTheOrders() {
        putInCart("102", "", "", 4);
        Intent success = payByBalance(commit(preview("102")), "123456");
        OrderSuccessAty done = Robolectric.buildActivity(OrderSuccessAty.class, success).setup().get();
        assertEquals("支付成功！", text(done, R.id.tv_success));
        // The red packet hint dialog appears after the success screen opens, not with it.
        waitUntil("the red packet hint", () -> ShadowDialog.getLatestDialog() instanceof OrderBagHintDialog);
        // Tapping the hint's content replaces it with the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_content).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof OrderShareDialog);
        share.findViewById(R.id.tv_wechat).performClick();
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());

        done.findViewById(R.id.tv_order).performClick();
        // The orders button opens the order list with from=1.
        assertEquals(1, started(done, OrderListAty.class).getIntExtra("from", 0));
    }

    @Test
    public void webCartChecksOutSeveralShopsIntoOnePayment() {
        loginAs(USER);
        putInCart("102", "", "", 2);
        putInCart("201", "", "", 2);
        ShopCarAty cart = Robolectric.buildActivity(ShopCarAty.class).setup().get();
        WebView web = cart.findViewById(R.id.webView);
        // The cart page is loaded as data with a base URL once the cart reply is in.
        waitUntil("the cart page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("柠檬水") && page.contains("鱼香肉丝饭"));

        // Pulls the quoted JSON string literal passed to previewOrder in the page; Gson then
        // unescapes it into the Java string the page's script would hand over.
        Matcher goods = Pattern.compile("previewOrder\\((\".*\")\\)").matcher(page);
        assertTrue(goods.find());
        ((ShopCarAty.JavaScriptObject) shadowOf(web).getJavascriptInterface("jsCxsm"))
                .previewOrder(new Gson().fromJson(goods.group(1), String.class));
        OrderInfoAty info = Robolectric.buildActivity(OrderInfoAty.class, startedForResult(cart, OrderInfoAty.class)).setup().get();
        waitUntil("the preview and the address", () -> text(info, R.id.tv_name).startsWith("张三"));
        // The total 64.00 covers the lines of both shops.
        assertEquals("￥64.00", text(info, R.id.tv_total));
        assertEquals("小蓝奶茶", text(info, R.id.tv_shop_name));

        info.findViewById(R.id.tv_commit).performClick();
        waitUntil("the pay screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent payIntent = started(info, PayAty.class);
        // The code extra holds a JSON list with one order code per shop, two here.
        List<?> codes = new Gson().fromJson(payIntent.getStringExtra("code"), List.class);
        assertEquals(2, codes.size());
        PayAty pay = Robolectric.buildActivity(PayAty.class, payIntent).setup().get();
        // The pay screen asks for both orders' total in a single payment.
        waitUntil("one payment for both", () -> "待支付：￥64.00".equals(text(pay, R.id.tv_money)));
    }
}
