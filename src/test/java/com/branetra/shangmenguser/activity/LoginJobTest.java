/*
 * Drives the login screen and the two-step registration screens as a user would, typing into
 * fields and clicking buttons. It then checks both the app's stored preferences and the server's
 * state as state() reports it. Each test waits with waitUntil for an asynchronous sign (the screen
 * finishing, a toast, a started screen) before asserting. Registration hands the Intent from step
 * one to a newly built step two, then feeds step two's result back to step one.
 */
package com.branetra.shangmenguser.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.branetra.shangmenguser.AppTestBase;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, register with an SMS code. */
public class LoginJobTest extends AppTestBase {

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();

        // The login reply arrives after the click returns, and the screen finishing is the sign of
        // success; without this wait the assertions below would run too early.
        waitUntil("the login screen to close", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session id saved on the device must name a live session on the server, and that
        // session must belong to the mobile just typed.
        String sessionid = MySharedPrefrenceUtil.getSSId(activity);
        User user = state().sessionUser(sessionid);
        assertNotNull("stored sessionid is not a live session: " + sessionid, user);
        assertEquals("13800000001", user.mobile);
        assertEquals(user.id, MySharedPrefrenceUtil.getUserId(activity));
        assertEquals("13800000001", MySharedPrefrenceUtil.getMobile(activity));
        assertTrue(MySharedPrefrenceUtil.isLogin(activity));
        assertTrue(MySharedPrefrenceUtil.hasPwd(activity));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("1234567");
        activity.findViewById(R.id.tv_login).performClick();

        // The password has one digit more than the one that logs in above, so the server refuses
        // it; the screen must show the refusal text and stay open.
        waitUntil("the refusal toast", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("", MySharedPrefrenceUtil.getSSId(activity));
        assertFalse(MySharedPrefrenceUtil.isLogin(activity));
    }

    @Test
    public void registerWithSmsCode() {
        final String mobile = "13900000009";
        RegisteOneAty one = Robolectric.buildActivity(RegisteOneAty.class).setup().get();
        ((EditText) one.findViewById(R.id.edt_mobile)).setText(mobile);
        // Asking for a code makes the server record one for this mobile, and the test reads it
        // back through state() instead of receiving an SMS.
        one.findViewById(R.id.tv_code).performClick();

        waitUntil("the code sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = state().smsCode(mobile);
        assertNotNull(code);

        ((EditText) one.findViewById(R.id.edt_code)).setText(code);
        assertFalse(one.findViewById(R.id.tv_code).isEnabled());
        ((CheckBox) one.findViewById(R.id.cb_xieyi)).setChecked(true);
        one.findViewById(R.id.tv_commit).performClick();

        final ShadowActivity shadowOne = shadowOf(one);
        // Step one opens step two for a result. peek leaves that Intent queued, so
        // getNextStartedActivityForResult on the next line can still take it.
        waitUntil("the second step to open", () -> shadowOne.peekNextStartedActivityForResult() != null);
        Intent next = shadowOne.getNextStartedActivityForResult().intent;
        assertEquals(RegisteSecondAty.class.getName(), next.getComponent().getClassName());

        RegisteSecondAty two = Robolectric.buildActivity(RegisteSecondAty.class, next).setup().get();
        ((EditText) two.findViewById(R.id.edt_pwd)).setText("abc12345");
        ((EditText) two.findViewById(R.id.edt_confirm)).setText("abc12345");
        two.findViewById(R.id.tv_commit).performClick();

        waitUntil("the second step to close", two::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals(mobile, MySharedPrefrenceUtil.getMobile(two));

        // Robolectric returns no result by itself; handing RESULT_OK back must make step one
        // finish with RESULT_OK as well.
        shadowOne.receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(one.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOne.getResultCode());

        User user = state().user(mobile);
        assertNotNull("the new user is not in the server's state", user);
        assertEquals("abc12345", user.password);
    }
}
