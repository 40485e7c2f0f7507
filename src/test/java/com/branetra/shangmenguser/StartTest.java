/*
 * Follows the start of the app from the guide screen's skip button into MainActivity and its first
 * tab, then checks the home tab shows the city and shop names. Location permission is granted and
 * a fixed location is handed to LocationClient. The @After method clears that location and
 * HomeToatalAty's static coordinates so they do not carry into later tests.
 */
package com.branetra.shangmenguser;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.branetra.shangmenguser.activity.GuidAty;
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the stand-in server, the launcher, on to MainActivity, and what its home tab shows. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The city 郑州市 set here is one of the texts the home tab must show.
        LocationClient.setTestLocation(new BDLocation(34.7570, 113.6660, "郑州市", "人民路", "河南省郑州市人民路", "410102"));

        GuidAty guid = Robolectric.buildActivity(GuidAty.class).setup().get();
        guid.findViewById(R.id.ll_skip).performClick();
        Intent next = shadowOf(guid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Robolectric's TabHost keeps the tabs' intents but launches no embedded activity: the current tab's
        // activity is started from the intent MainActivity gave it.
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(main.tabHost)).getCurrentTabSpec();
        // Tag 1 is the tab MainActivity makes current at start.
        assertEquals("1", spec.getTag());
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        assertEquals(HomeToatalAty.class.getName(), tab.getComponent().getClassName());
        HomeToatalAty home = Robolectric.buildActivity(HomeToatalAty.class, tab).setup().get();
        View screen = home.getWindow().getDecorView();
        waitUntil("the home tab to show the shops", () -> shownTexts(screen).contains("好味快餐"));

        List<String> texts = shownTexts(screen);
        // Prints every text found, so the output shows what the tab held even when the final check
        // fails.
        System.out.println("Home tab shows:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        assertTrue(texts.containsAll(Arrays.asList("郑州市", "小蓝奶茶", "好味快餐")));
    }

    @After
    public void noLocation() {
        LocationClient.setTestLocation(null);
        // The coordinates are static fields, so they outlive the activity and must be zeroed for
        // the next test.
        HomeToatalAty.latitude = 0;
        HomeToatalAty.longitude = 0;
    }
}
