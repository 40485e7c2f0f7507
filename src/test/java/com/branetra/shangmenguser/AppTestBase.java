package com.branetra.shangmenguser;

import android.content.Context;
import android.os.Looper;

import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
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

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer();
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    /** The server's state: users, sessions, SMS codes (state().smsCode(mobile)), seeded data. */
    protected static State state() {
        return server.state();
    }

    /** Logs the user in on the server and stores what LoginActivity stores, so a test starts logged in. */
    protected void loginAs(String mobile) {
        User user;
        String sessionid;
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

    /** Runs the main looper until the condition holds, failing the test after about 10 s. */
    protected void waitUntil(BooleanSupplier cond) {
        waitUntil("the condition", cond);
    }

    protected void waitUntil(String what, BooleanSupplier cond) {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
                Thread.currentThread().interrupt();
                fail("interrupted while waiting for " + what);
            }
        }
    }
}
