/*
 * Robolectric tests cover the news screens (type tabs, search with stored history, the article
 * with favourite and share), the recipe list and detail, and the list of shops under review. Each
 * screen is built directly with the extras it reads, and follow-on screens are built from the
 * Intent the previous screen started. The server restarts before each test, so the favourite saved
 * by one run is not already present in the next. Results are checked in the shown views, the
 * WebView's last loaded data, toasts and server state.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.CookMenuAty;
import com.branetra.shangmenguser.activity.CookMenuDetailAty;
import com.branetra.shangmenguser.activity.HotNewsAty;
import com.branetra.shangmenguser.activity.NewsDetailAty;
import com.branetra.shangmenguser.activity.NewsSearchAty;
import com.branetra.shangmenguser.activity.NewsSearchListAty;
import com.branetra.shangmenguser.activity.ShopWaitAty;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News (browse, search, read, favourite, share), recipes, shops under review — screens opened by nothing, started with the extras they read. */
public class NewsJobsTest extends AppTestBase {

    @Before
    public void freshServer() throws IOException {
        // Restarting clears the collection added by readFavouriteAndShareNews, so it cannot pass
        // on an old entry.
        stopServer();
        startServer();
    }

    @Test
    public void browseNewsByType() {
        HotNewsAty news = Robolectric.buildActivity(HotNewsAty.class).setup().get();
        TabLayout tabs = news.findViewById(R.id.tabLayout);
        ListView list = news.findViewById(R.id.listView);
        // Both conditions must hold together: two type tabs and two news rows.
        waitUntil("the types and all news", () -> tabs.getTabCount() == 2 && list.getAdapter().getCount() == 2);
        // The header block framelayout must be visible, and its title is the first news item.
        assertEquals(View.VISIBLE, news.findViewById(R.id.framelayout).getVisibility());
        assertEquals("城东新商圈开业", text(news, R.id.tv_news_title));

        // Selecting tab 1 is expected to reload the list with that type's one item, id 2, whose id
        // and title both travel to NewsDetailAty.
        tabs.getTabAt(1).select();
        waitUntil("the type's news", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("夏季饮品推荐", next.getStringExtra("title"));
    }

    @Test
    public void searchNewsAndKeepTheHistory() {
        NewsSearchAty search = Robolectric.buildActivity(NewsSearchAty.class).setup().get();
        EditText keyword = search.findViewById(R.id.edt_keyword);
        keyword.setText("饮品");
        // Firing IME_ACTION_SEARCH acts as the keyboard's search key. It must both start the
        // results screen with the keyword and store the history as the JSON array ["饮品"].
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("饮品", next.getStringExtra("keyword"));
        assertEquals("[\"饮品\"]", MySharedPrefrenceUtil.getNewsHistory(search));

        // The results screen is built from the exact Intent the search started, so it reads the
        // same keyword extra.
        NewsSearchListAty found = Robolectric.buildActivity(NewsSearchListAty.class, next).setup().get();
        ListView list = found.findViewById(R.id.listView);
        waitUntil("the results", () -> list.getAdapter().getCount() == 1);

        // A second search screen lists one history entry, showing that the keyword was stored
        // beyond the first activity.
        NewsSearchAty again = Robolectric.buildActivity(NewsSearchAty.class).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.list_history)).getAdapter().getCount());
    }

    @Test
    public void readFavouriteAndShareNews() {
        // Favouriting is done as account 13800000001, whose collections are checked below.
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailAty.class).putExtra("id", "1").putExtra("title", "城东新商圈开业");
        NewsDetailAty detail = Robolectric.buildActivity(NewsDetailAty.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        waitUntil("the article", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("周末开业"));

        detail.findViewById(R.id.img_collete).performClick();
        // The wait ends on the success toast, after which the collection is read from the server.
        waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state()) {
            boolean saved = false;
            for (JsonElement e : state().list("user", "collections")) {
                JsonObject c = e.getAsJsonObject();
                // The |= folds over every collection, so the check passes if any entry has type 3
                // and relation_id 1, whatever its position.
                saved |= c.get("type").getAsString().equals("3") && c.get("relation_id").getAsString().equals("1");
            }
            assertTrue(saved);
        }

        // With the share result set to false, choosing WeChat in the share dialog must end with
        // the cancel toast.
        ShareAction.setTestShareResult(false);
        detail.findViewById(R.id.img_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        assertEquals("分享取消了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readARecipe() {
        CookMenuAty menus = Robolectric.buildActivity(CookMenuAty.class).setup().get();
        ListView list = menus.findViewById(R.id.listView);
        waitUntil("the recipes", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        // The detail is built from the Intent the list click started, so it gets whatever extras
        // the list passed.
        CookMenuDetailAty detail = Robolectric.buildActivity(CookMenuDetailAty.class, shadowOf(menus).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        waitUntil("the recipe", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("番茄切块"));
    }

    @Test
    public void seeTheShopsUnderReview() {
        ShopWaitAty shops = Robolectric.buildActivity(ShopWaitAty.class).setup().get();
        ListView list = shops.findViewById(R.id.listView);
        waitUntil("the shops", () -> list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter so its fields can be read without laying out
        // the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("鲜花小铺", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());
    }

}
