/*
 * Robolectric tests drive the home, takeaway, category-list and search screens from a seeded test
 * location, and check the shops each screen lists and the screens it starts. locate() grants both
 * location permissions and sets a test fix before each test. noLocation() clears that fix
 * afterwards and zeroes the static coordinates on HomeToatalAty, so no position carries into the
 * next test. Each test builds an activity and waits until its list reaches an expected count. It
 * then clicks views and checks the Intent recorded as the next started activity through started().
 */
package com.branetra.shangmenguser;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.branetra.shangmenguser.activity.GoodsInfoAty;
import com.branetra.shangmenguser.activity.GoodsSearchAty;
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.OutHomeAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.activity.ShopListAty;
import com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouHomeAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.dialog.HomeBounsDialog;
import com.branetra.shangmenguser.model.HomeShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, takeaway shops, the shops of a category, search. */
public class HomeJobsTest extends AppTestBase {

    /** The device stands at 好味快餐 (shop 2); 小蓝奶茶 (shop 1) sells more. */
    @Before
    public void locate() {
        // Both coarse and fine location are granted on the shadow application, so a permission
        // check by the screens finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The city argument 郑州市 is the text the first home test later expects in tv_address.
        LocationClient.setTestLocation(new BDLocation(34.7601, 113.6500, "郑州市", "建设路", "河南省郑州市建设路", "410102"));
    }

    @After
    public void noLocation() {
        // Passing null removes the test fix, so a later test without locate() gets no position.
        LocationClient.setTestLocation(null);
        // These coordinates are static, so they outlive the activity; without zeroing them, the
        // next test would start with this test's position.
        HomeToatalAty.latitude = 0;
        HomeToatalAty.longitude = 0;
    }

    /**
     * Reads shop_name from the HomeShop at position i straight from the adapter, so it does not
     * depend on which rows are laid out. A ClassCastException follows if the adapter holds another
     * item type.
     */
    private static String shopAt(ListView list, int i) {
        return ((HomeShop) list.getAdapter().getItem(i)).shop_name;
    }

    /**
     * Pops the next Intent recorded by the activity's shadow, asserts that it targets the given
     * class by full name, and returns it for checking extras. Each call consumes one recorded
     * start. If nothing was started, next is null and getComponent throws.
     */
    private static Intent started(android.app.Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsNearbyShopsSortsThemAndOpensACategory() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners exist before findViewById.
        HomeToatalAty home = Robolectric.buildActivity(HomeToatalAty.class).setup().get();
        ListView list = home.findViewById(R.id.listView);
        // With the default order the better-selling 小蓝奶茶 is first; the count of 3 must be reached
        // before any row is read.
        waitUntil("the shops after the location fix", () -> list.getAdapter().getCount() == 3);
        assertEquals("郑州市", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("小蓝奶茶", shopAt(list, 0));

        // Tapping tv_distance re-sorts by distance, and shop 2 (where the device stands) must rise
        // to the top.
        home.findViewById(R.id.tv_distance).performClick();
        waitUntil("the nearest shop first", () -> "好味快餐".equals(shopAt(list, 0)));

        // Row 0 is now 好味快餐, so the detail must open with id "2", which ties the sorted row to its
        // shop.
        list.performItemClick(null, 0, 0);
        assertEquals("2", started(home, ShopDetailAty.class).getStringExtra("id"));

        // The 美食 entry of the category grid must start ShopListAty with both its name and type 1.
        tapText(home.findViewById(R.id.home_gridViewGallery), "美食");
        Intent category = started(home, ShopListAty.class);
        assertEquals("美食", category.getStringExtra("typeName"));
        // The default of 0 makes a missing extra fail the check instead of passing by accident.
        assertEquals(1, category.getIntExtra("type", 0));
    }

    @Test
    public void homeShowsUnseenRedPacketsOnce() {
        // The pop-up is checked for a logged-in account, 13800000001.
        loginAs("13800000001");
        Robolectric.buildActivity(HomeToatalAty.class).setup();
        // bonusDialog() scans the shown dialogs, so this wait ends as soon as a HomeBounsDialog
        // appears.
        waitUntil("the red packet pop-up", () -> bonusDialog() != null);
        assertTrue(shownTexts(bonusDialog().getWindow().getDecorView()).contains("平台红包"));
        // Clearing the shadow's dialog record means the later null check sees only dialogs shown
        // by the second home screen.
        ShadowDialog.reset();

        HomeToatalAty again = Robolectric.buildActivity(HomeToatalAty.class).setup().get();
        ListView list = again.findViewById(R.id.listView);
        // Waiting for the shops gives the second screen time to load before asserting that no
        // pop-up came. The packets are already seen, so none may show again.
        waitUntil("the shops", () -> list.getAdapter().getCount() == 3);
        assertNull(bonusDialog());
    }

    /**
     * Returns the first shown dialog that is a HomeBounsDialog, or null if there is none.
     */
    private static Dialog bonusDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HomeBounsDialog) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void takeawayPageListsShopsAndLeadsToCategoriesAndSearch() {
        OutHomeAty out = Robolectric.buildActivity(OutHomeAty.class).setup().get();
        ListView list = out.findViewById(R.id.listView);
        waitUntil("the takeaway shops", () -> list.getAdapter().getCount() == 3);

        // In the takeaway grid, 超市 carries type 2, while the search icon here opens GoodsSearchAty
        // with type 1.
        tapText(out.findViewById(R.id.home_gridViewGallery), "超市");
        assertEquals(2, started(out, ShopListAty.class).getIntExtra("type", 0));
        out.findViewById(R.id.img_search).performClick();
        assertEquals(1, started(out, GoodsSearchAty.class).getIntExtra("type", 0));
    }

    @Test
    public void categoryListNarrowsToAPickedSubCategory() {
        // ShopListAty is started directly with the same extras the home grid sends for 美食.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListAty.class)
                .putExtra("typeName", "美食").putExtra("type", 1);
        ShopListAty shops = Robolectric.buildActivity(ShopListAty.class, intent).setup().get();
        ListView list = shops.findViewById(R.id.listView);
        TextView type = shops.findViewById(R.id.tv_type);
        assertEquals("美食", type.getText().toString());
        waitUntil("both shops of 美食", () -> list.getAdapter().getCount() == 2);

        // Option 1 of tv_type is expected to be 快餐. Picking it narrows the two 美食 shops to 好味快餐
        // and relabels tv_type.
        pickOption(type, 1);
        waitUntil("only the 快餐 shop", () -> list.getAdapter().getCount() == 1);
        assertEquals("好味快餐", shopAt(list, 0));
        assertEquals("快餐", type.getText().toString());
    }

    @Test
    public void searchFindsGoodsAndShopsAndRemembersTheChoice() {
        // Search is started with type 0; the results are expected to mix goods and shops.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchAty.class).putExtra("type", 0);
        GoodsSearchAty search = Robolectric.buildActivity(GoodsSearchAty.class, intent).setup().get();
        // With no stored history, the delete button only shows a toast.
        search.findViewById(R.id.img_delete).performClick();
        assertEquals("您最近还没有搜索哦~", ShadowToast.getTextOfLatestToast());
        waitUntil("the hot words", () -> shownTexts(search.findViewById(R.id.list_hot)).contains("炸鸡"));

        ((EditText) search.findViewById(R.id.edt_keyword)).setText("奶茶");
        // No search button is pressed; setting the keyword text alone is expected to produce
        // results.
        ListView results = search.findViewById(R.id.list_result);
        waitUntil("a product and a shop", () -> results.getAdapter().getCount() == 2);
        assertTrue(shownTexts(results).contains("小蓝奶茶"));

        // Choosing the product opens GoodsInfoAty with both the merchant id and the product id,
        // and adds 珍珠奶茶 to the history list.
        tapText(results, "珍珠奶茶");
        Intent goods = started(search, GoodsInfoAty.class);
        assertEquals("1", goods.getStringExtra("merchant_id"));
        assertEquals("101", goods.getStringExtra("product_id"));
        assertTrue(shownTexts(search.findViewById(R.id.list_history)).contains("珍珠奶茶"));

        // The group-buy home is built only to capture the exact Intent its search icon sends. That
        // Intent is fed to a new GoodsSearchAty, so the search runs with the group-buy extras.
        TuangouHomeAty group = Robolectric.buildActivity(TuangouHomeAty.class).setup().get();
        group.findViewById(R.id.img_search).performClick();
        GoodsSearchAty groupSearch = Robolectric.buildActivity(GoodsSearchAty.class, started(group, GoodsSearchAty.class)).setup().get();
        ((EditText) groupSearch.findViewById(R.id.edt_keyword)).setText("火锅");
        ListView groupResults = groupSearch.findViewById(R.id.list_result);
        // Exactly two rows are expected: group-buy results only, with the takeaway shop 欢乐火锅 left
        // out.
        waitUntil("老街火锅 and its product, not the takeaway 欢乐火锅", () -> groupResults.getAdapter().getCount() == 2);
        // Row 0 is the product, which opens TgGoodsInfoAty with shopId 5 and id 301. Row 1 is the
        // shop itself, which opens TuangouShopDetailAty with id 5.
        groupResults.performItemClick(null, 0, 0);
        Intent product = started(groupSearch, TgGoodsInfoAty.class);
        assertEquals("5", product.getStringExtra("shopId"));
        assertEquals("301", product.getStringExtra("id"));
        groupResults.performItemClick(null, 1, 0);
        assertEquals("5", started(groupSearch, TuangouShopDetailAty.class).getStringExtra("id"));
    }
}
