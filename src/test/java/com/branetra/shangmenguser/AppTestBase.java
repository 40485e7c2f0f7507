package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.State;
import server.StubServer;
import server.User;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in server for each test class, reached by the app through
 * the JVM's http proxy properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static and shared by the whole class. Subclasses may stop it and start a new one per test.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer();
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // An empty nonProxyHosts makes every host, localhost included, go through the proxy, so
        // all app requests reach the stub server.
        System.setProperty("http.nonProxyHosts", "");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        // The properties are cleared even when no server was running, so later classes do not send
        // requests to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** Lets the replies still on their way arrive within the test, so that none lands in the next one. */
    @After
    public void letRepliesArrive() {
        // Calls still running in OkHttp would deliver their replies to the next test's looper.
        // Waiting for the dispatcher to go idle keeps each reply in its own test.
        waitUntil("the replies on their way", () -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** The server's state: users, sessions, SMS codes (state().smsCode(mobile)), seeded data. */
    protected static State state() {
        return server.state();
    }

    /** Logs the user in on the server and stores what LoginActivity stores, so a test starts logged in. */
    protected void loginAs(String mobile) {
        User user;
        String sessionid;
        // The lookup and the login happen under the state's lock, the same monitor the tests hold
        // when they edit state.
        synchronized (state()) {
            user = state().user(mobile);
            assertNotNull("no user with mobile " + mobile + " in the server's state", user);
            sessionid = state().login(user);
        }
        Context c = RuntimeEnvironment.getApplication();
        MySharedPrefrenceUtil.setMobile(c, mobile);
        MySharedPrefrenceUtil.setPWD(c, user.password);
        MySharedPrefrenceUtil.setSSId(c, sessionid);
        MySharedPrefrenceUtil.setJpushAlais(c, user.jpush_code);
        MySharedPrefrenceUtil.setUserName(c, user.nickname);
        MySharedPrefrenceUtil.setUserId(c, user.id);
        MySharedPrefrenceUtil.setLogin(c, true);
        MySharedPrefrenceUtil.setHasPwd(c, user.hasPayPasswd());
    }

    /** Taps the opener until an options picker shows (its list may still be loading), turns the wheel to index and confirms. */
    protected void pickOption(View opener, int index) {
        waitUntil("the picker to open", () -> {
            // The opener is clicked again on every poll, because the options may still be loading
            // and a click before they arrive opens nothing.
            opener.performClick();
            return picker() != null;
        });
        Dialog dialog = picker();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        wheel.setValue(index);
        find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    private Dialog picker() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog and skips closed ones, so an earlier picker that
        // was dismissed is never reused.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class, null) != null) {
                return d;
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // When text is given, type must be a TextView or a subclass of it, or the cast fails.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        // The search does not descend into a NumberPicker, so the wheel's own inner text views are
        // never returned.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the activity's TextView with this id shows. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the TextView with this id inside the view (a list row, say) shows; "" without a view. */
    protected static String text(View v, int id) {
        // An empty string for a missing view lets waits on a row that is not yet bound keep
        // polling instead of throwing.
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of the pager page shown (the order lists' tabs). */
    protected static ListView shownList(View root) {
        ViewPager pager = root.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.listView);
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in screen order, after letting the screen lay itself out. */
    protected static List<String> shownTexts(View root) {
        // Runs 20 ms of looper time so that posted layout and binding happen before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree, even its visible children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown view with this text: the view itself when clickable, else its row in a list or grid. */
    protected static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View v = find(root, TextView.class, text);
        assertNotNull("no view shows " + text, v);
        // Walks up from the text. The first clickable ancestor wins; otherwise the row under an
        // AdapterView gets an item click. Reaching the root without either fails.
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.isClickable() || child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail("nothing to tap at " + text);
    }

    /** Runs the main looper until the condition holds, failing the test after about 10 s. */
    protected void waitUntil(BooleanSupplier cond) {
        waitUntil("the condition", cond);
    }

    protected void waitUntil(String what, BooleanSupplier cond) {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so a condition that already holds passes
            // without sleeping.
            mainLooper.idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out after 10 s waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                fail("interrupted while waiting for " + what);
            }
        }
    }
}
