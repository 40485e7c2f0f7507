/*
 * Robolectric tests that drive the address list, the add and edit form, the region and map
 * pickers, and the favourites screen against a test server. The server is restarted and logged
 * into before each test. Records are seeded and checked through state(), whose lists this class
 * only touches while holding its lock. Screens that load in the background are awaited with
 * waitUntil, and toasts with waitForToast. Rows and row views are read from the list adapter, not
 * from what is on screen.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.branetra.shangmenguser.activity.AddressAddAty;
import com.branetra.shangmenguser.activity.AddressAty;
import com.branetra.shangmenguser.activity.CollectAty;
import com.branetra.shangmenguser.activity.FindDetailAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.bdaddress.BaiduMapActivity;
import com.branetra.shangmenguser.model.AddressInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage delivery addresses, add or edit one, see and remove favourites. */
public class AddressJobsTest extends AppTestBase {

    /**
     * The server is restarted before every test; the counts asserted below, such as a single
     * stored address, assume every test starts from the same records.
     */
    @Before
    public void freshServerAndLogIn() throws IOException {
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @After
    public void noFix() {
        // Clears the fixed location set by the map test so it does not carry over.
        LocationClient.setTestLocation(null);
    }

    @Test
    public void setTheDefaultAddressAndDeleteOne() {
        // Seeds a second address already flagged as default, next to the one the server starts
        // with, giving two rows.
        addRecord("address", "addresses", "{id: '2', consumer_id: '1', consignee: '李四', gender: '2', mobile: '13900000000',"
                + " province: '410000', city: '410100', county: '410105', address: '花园路小区', street: '5号楼',"
                + " address_desc: '', longitude: '113.6700', latitude: '34.7700', is_default: '1'}");
        AddressAty activity = Robolectric.buildActivity(AddressAty.class).setup().get();
        waitUntil("the addresses", () -> rows(activity) == 2);
        // The seeded record's region codes appear as names in the area line.
        assertEquals("河南省 郑州市 城东区", text(row(activity, 1), R.id.tv_area));

        // Setting row 1 as default goes through a confirm dialog; afterwards, the reloaded list
        // has address 2 at the top.
        row(activity, 1).findViewById(R.id.ll_default).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("设置成功");
        waitUntil("the new default first", () -> "2".equals(address(activity, 0).id));
        assertEquals("2", address(activity, 0).is_default);

        // Row 1 is now the other address; deleting it also removes it from the stored list.
        row(activity, 1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("删除成功");
        waitUntil("one address left", () -> rows(activity) == 1);
        assertEquals(1, addresses().size());
    }

    @Test
    public void pickerRefusesAnAddressOutOfTheShopsRange() {
        // Picker mode: the intent carries from=1 and the caller's coordinates. From this first
        // point the single address is out of range, so a dialog opens and the screen stays.
        AddressAty far = Robolectric.buildActivity(AddressAty.class, picker("34.6197", "112.4540")).setup().get();
        waitUntil("the addresses", () -> rows(far) == 1);
        ((ListView) far.findViewById(R.id.listView)).performItemClick(row(far, 0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("超出配送范围", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(far.isFinishing());

        // From this point the same address is accepted: the screen finishes with RESULT_OK and the
        // chosen address in the "address" extra.
        AddressAty near = Robolectric.buildActivity(AddressAty.class, picker("34.7566", "113.6654")).setup().get();
        waitUntil("the addresses", () -> rows(near) == 1);
        ((ListView) near.findViewById(R.id.listView)).performItemClick(row(near, 0), 0, 0);
        assertTrue(near.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(near).getResultCode());
        assertEquals("1", ((AddressInfo.Address) shadowOf(near).getResultIntent().getSerializableExtra("address")).id);
    }

    @Test
    public void addAnAddressWithTheRegionAndMapPickers() {
        AddressAddAty activity = Robolectric.buildActivity(AddressAddAty.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("李四");
        ((RadioGroup) activity.findViewById(R.id.radios)).check(R.id.radio_women);
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("13900000000");

        activity.findViewById(R.id.tv_area).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Province, then city, then county; each call first waits for its list to hold the given
        // number of entries. Picking the county closes the popup.
        pickRegion(pop, R.id.list_pro, 1, 0);
        pickRegion(pop, R.id.list_city, 2, 0);
        pickRegion(pop, R.id.list_country, 2, 1);
        assertFalse(pop.isShowing());
        assertEquals("河南省 郑州市 城东区", text(activity, R.id.tv_area));

        activity.findViewById(R.id.tv_address).performClick();
        // Tapping the address field starts the map screen for a result; the test runs that screen
        // itself with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BaiduMapActivity.class.getName(), request.intent.getComponent().getClassName());
        // A fixed location is handed to the map screen in place of a real fix.
        LocationClient.setTestLocation(new BDLocation(34.7700, 113.6700, "郑州市", "花园路", "河南省郑州市花园路", "410105"));
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, request.intent).setup().get();
        waitUntil("the location", () -> text(map, R.id.tv_current).equals("河南省郑州市花园路"));
        map.findViewById(R.id.ll_current).performClick();
        // The map screen's result is delivered by hand, as the framework would deliver it after
        // that screen finishes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("花园路", text(activity, R.id.tv_address));

        ((EditText) activity.findViewById(R.id.edt_door)).setText("5号楼");
        activity.findViewById(R.id.tv_commit).performClick();
        waitForToast("保存成功");
        waitUntil("the screen to close", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new address is stored second, with the picked county code, gender 2 from the women
        // radio button, the latitude from the fix and the default flag set.
        JsonObject added = addresses().get(1);
        assertEquals("410105", added.get("county").getAsString());
        assertEquals("2", added.get("gender").getAsString());
        assertEquals(34.77, Double.parseDouble(added.get("latitude").getAsString()), 1e-9);
        assertEquals("1", added.get("is_default").getAsString());
    }

    @Test
    public void editAnAddress() {
        AddressAty list = Robolectric.buildActivity(AddressAty.class).setup().get();
        waitUntil("the addresses", () -> rows(list) == 1);
        // Edit opens the form for a result; the form starts filled with the existing address's
        // area.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();

        AddressAddAty edit = Robolectric.buildActivity(AddressAddAty.class, request.intent).setup().get();
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("河南省 郑州市 城西区", text(edit, R.id.tv_area));
        ((EditText) edit.findViewById(R.id.edt_door)).setText("6号楼");
        edit.findViewById(R.id.tv_commit).performClick();
        waitForToast("保存成功");
        waitUntil("the screen to close", edit::isFinishing);

        // Only the result code is passed back; the list then shows the street followed by the new
        // door text.
        shadowOf(list).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
        waitUntil("the edited address", () -> text(row(list, 0), R.id.tv_address).equals("人民路100号 6号楼"));
        assertEquals(1, addresses().size());
    }

    @Test
    public void addressInputIsCheckedAndRefused() {
        AddressAddAty activity = Robolectric.buildActivity(AddressAddAty.class).setup().get();
        // Each tap stops at the first empty field, in order: name, phone, area, detailed address,
        // door; these toasts are checked at once, without waiting.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_name)).setText("李四");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入收货人联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("1390000");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_area)).setText("河南省 郑州市 城东区");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tv_address)).setText("花园路");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写街道、门牌号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_door)).setText("5号楼");
        activity.findViewById(R.id.tv_commit).performClick();
        // A short phone number is refused only after every field is filled, and this toast is
        // awaited.
        waitForToast("请输入正确的手机号");
        // Only the texts are checked on the phone: without a region picked the ids are missing.
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("13900000000");
        activity.findViewById(R.id.tv_commit).performClick();
        waitForToast("请选择地区");
        // Nothing is saved: the stored list keeps its single address.
        assertFalse(activity.isFinishing());
        assertEquals(1, addresses().size());
    }

    @Test
    public void seeAndRemoveFavourites() {
        // Seeds a favourite of type 2 pointing at record 1; it appears under the posts tab.
        addRecord("user", "collections", "{id: '2', consumer_id: '1', relation_id: '1', type: '2', addtime: '2019-06-12 12:00:00'}");
        TuangouShopDetailAty ktv = Robolectric.buildActivity(TuangouShopDetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), TuangouShopDetailAty.class).putExtra("id", "4")).setup().get();
        waitUntil("the group-buy shop", () -> "星光KTV".equals(text(ktv, R.id.tv_name)));
        // Favouriting a group-buy shop from its detail screen adds the second shop favourite.
        ktv.findViewById(R.id.img_collete).performClick();
        waitForToast("收藏成功");

        CollectAty activity = Robolectric.buildActivity(CollectAty.class).setup().get();
        waitUntil("the favourite shops", () -> rows(activity) == 2);
        assertEquals("星光KTV", text(row(activity, 0), R.id.tv_shop_name));
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(row(activity, 0), 0, 0);
        // Taps route by kind: the group-buy shop opens its own detail screen with id 4, and the
        // other shop opens ShopDetailAty with id 1.
        Intent groupShop = shadowOf(activity).getNextStartedActivity();
        assertEquals(TuangouShopDetailAty.class.getName(), groupShop.getComponent().getClassName());
        assertEquals("4", groupShop.getStringExtra("id"));
        assertEquals("小蓝奶茶", text(row(activity, 1), R.id.tv_shop_name));
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(row(activity, 1), 1, 1);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailAty.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));

        // Switching to the posts tab reloads the list with the single favourite post.
        activity.findViewById(R.id.tv_find).performClick();
        waitUntil("the favourite posts", () -> rows(activity) == 1 && text(row(activity, 0), R.id.tv_title).equals("两室一厅出租"));
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(row(activity, 0), 0, 0);
        assertEquals(FindDetailAty.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Child 1 of a freshly built row is taken as its menu, after the content at child 0; its
        // first button is clicked directly, with no swipe needed.
        View menu = ((ViewGroup) row(activity, 0)).getChildAt(1);
        ((ViewGroup) menu).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForToast("已取消收藏");
        waitUntil("no favourite posts", () -> rows(activity) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data).getVisibility());
        // After the post is removed, two favourites remain stored.
        synchronized (state()) {
            assertEquals(2, state().list("user", "collections").size());
        }
    }

    /** Waits for the region list to fill and taps a row of it. */
    private void pickRegion(PopupWindow pop, int listId, int count, int position) {
        // Region lists load in the background, so the count is awaited before a row view is built
        // and clicked.
        ListView list = pop.getContentView().findViewById(listId);
        waitUntil("the regions", () -> list.getAdapter().getCount() == count);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Intent that opens the address list in picker mode, with the caller's latitude and longitude
     * as strings.
     */
    private static Intent picker(String latitude, String longitude) {
        return new Intent(RuntimeEnvironment.getApplication(), AddressAty.class)
                .putExtra("from", 1).putExtra("latitude", latitude).putExtra("longitude", longitude);
    }

    /**
     * Appends a record parsed from lenient JSON (single quotes, unquoted keys) to a named list
     * under one area of state().
     */
    private static void addRecord(String area, String name, String json) {
        synchronized (state()) {
            state().list(area, name).add(JsonParser.parseString(json));
        }
    }

    /**
     * Copies the stored addresses while holding the lock, so callers read the copy after the lock
     * is released.
     */
    private static List<JsonObject> addresses() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (state()) {
            for (JsonElement e : state().list("address", "addresses")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Passes as soon as the most recent toast has this text; earlier toasts are ignored.
     */
    private void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AddressInfo.Address address(Activity activity, int position) {
        // Reads the item behind a row from the list's adapter; through a wrapping adapter, this is
        // still the wrapped adapter's item.
        return (AddressInfo.Address) ((ListView) activity.findViewById(R.id.listView)).getAdapter().getItem(position);
    }



    private static int rows(Activity activity) {
        // Counts adapter items, not the child views on screen.
        return ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount();
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // Builds a new row view with no convertView instead of finding the one on screen, so
        // clicks act through that fresh view's listeners.
        return list.getAdapter().getView(position, null, list);
    }
}
