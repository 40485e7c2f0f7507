/*
 * Robolectric tests that drive the account screens end to end: the first-launch guide, third-party
 * login, password reset, the dashboard, profile edits, passwords, logout, sharing, settings,
 * support calls, feedback and the franchise pages. Each test builds an activity, taps views
 * through click, which also drains the main looper, and waits for asynchronous replies with
 * waitUntil. It then checks both the screen and the records returned by state(). Intents an
 * activity starts are read back from its shadow and used to build the next screen. Results go back
 * to the caller through receiveResult. After every test, resetStandIns clears the injected auth
 * results and share outcome.
 */
package com.branetra.shangmenguser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.AddSuggestAty;
import com.branetra.shangmenguser.activity.BindMobileAty;
import com.branetra.shangmenguser.activity.CustomAty;
import com.branetra.shangmenguser.activity.ForgetPwdAty;
import com.branetra.shangmenguser.activity.GuidAty;
import com.branetra.shangmenguser.activity.JoinAty;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.MainActivity;
import com.branetra.shangmenguser.activity.MineAty;
import com.branetra.shangmenguser.activity.OpenShopAty;
import com.branetra.shangmenguser.activity.PayPwdModifyAty;
import com.branetra.shangmenguser.activity.PayPwdSetAty;
import com.branetra.shangmenguser.activity.PwdModifyAty;
import com.branetra.shangmenguser.activity.SetNameAty;
import com.branetra.shangmenguser.activity.SettingAty;
import com.branetra.shangmenguser.activity.SuggestListAty;
import com.branetra.shangmenguser.activity.UserInfoAty;
import com.branetra.shangmenguser.activity.WebAty;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.ShareDialog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, account, profile, settings (login and register are in activity/LoginJobTest). */
public class AccountJobsTest extends AppTestBase {

    /**
     * Runs after every test so an auth map or share outcome injected by one test cannot leak into
     * the next. Both platforms' auth results and the share result are reset no matter which of
     * them the test set.
     */
    @After
    public void resetStandIns() {
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.QQ, null);
        ShareAction.setTestShareResult(false);
    }

    // ---- first-launch guide ----

    @Test
    public void guideShowsOnFirstLaunchOnlyAndLeadsToMainScreen() {
        // setup() takes the guide through its start-up, so a first launch leaves it open, waiting
        // for the skip tap.
        GuidAty guide = Robolectric.buildActivity(GuidAty.class).setup().get();
        assertFalse(guide.isFinishing());
        click(guide.findViewById(R.id.ll_skip));
        assertStarted(MainActivity.class, guide);
        assertTrue(guide.isFinishing());

        // A second guide in the same test finishes during setup and goes straight to the main
        // screen. This relies on the first-launch mark stored by the first guide.
        GuidAty again = Robolectric.buildActivity(GuidAty.class).setup().get();
        assertTrue(again.isFinishing());
        assertStarted(MainActivity.class, again);
    }

    // ---- third-party login ----

    @Test
    public void logInWithBoundWeChat() {
        // The auth map carries a unionid that the server side already links to user "1". Login
        // should finish without a binding step.
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "wx-union-0001"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.img_wechat));

        // The login goes through an asynchronous request, so the test waits for the screen to
        // finish before reading the result code and saved preferences.
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", state().sessionUser(MySharedPrefrenceUtil.getSSId(login)).id);
        assertEquals("1", MySharedPrefrenceUtil.getUserId(login));
        assertEquals("13800000001", MySharedPrefrenceUtil.getMobile(login));
    }

    @Test
    public void logInWithQqBindsPhoneFirst() {
        // This QQ uid belongs to no user yet, so the login screen should start the phone-binding
        // screen for a result instead of finishing.
        UMShareAPI.setTestAuthResult(SHARE_MEDIA.QQ, Collections.singletonMap("uid", "qq-uid-new"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.img_QQ));

        waitUntil("the binding screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileAty.class.getName(), bindIntent.getComponent().getClassName());
        // The binding screen is built from the exact intent the login started, so any extras it
        // carries reach the new activity.
        BindMobileAty bind = Robolectric.buildActivity(BindMobileAty.class, bindIntent).setup().get();
        String mobile = "13900000088";
        type(bind, R.id.edt_mobile, mobile);
        click(bind.findViewById(R.id.tv_code));
        waitForToast("验证码已发送");
        // The SMS code is read back from the server state for this mobile, after the sent-code
        // toast confirms the request went through.
        type(bind, R.id.edt_code, state().smsCode(mobile));
        click(bind.findViewById(R.id.tv_commit));

        waitUntil("the binding screen to close", bind::isFinishing);
        User user = state().user(mobile);
        assertEquals("qq-uid-new", user.qq);
        assertEquals(user.id, MySharedPrefrenceUtil.getUserId(bind));
        assertEquals(user, state().sessionUser(MySharedPrefrenceUtil.getSSId(bind)));
        // The binding result is delivered to the login screen by hand, and the login should then
        // finish on its own.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    // ---- forgotten password ----

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        // assertStarted returns the intent it checked, and that intent is used directly to build
        // the reset screen.
        ForgetPwdAty forget = Robolectric.buildActivity(ForgetPwdAty.class, assertStarted(ForgetPwdAty.class, login)).setup().get();
        type(forget, R.id.edt_mobile, "13800000002");
        click(forget.findViewById(R.id.tv_code));
        waitForToast("验证码已发送");
        type(forget, R.id.edt_code, state().smsCode("13800000002"));
        // After a code request the code button stays disabled, so the user cannot ask for a second
        // code right away.
        assertFalse(forget.findViewById(R.id.tv_code).isEnabled());
        type(forget, R.id.edt_pwd, "reset888");
        click(forget.findViewById(R.id.tv_commit));

        waitUntil("the reset screen to close", forget::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Success is checked both on the toast and on the stored password of account 13800000002.
        assertEquals("reset888", state().user("13800000002").password);
    }

    // ---- Mine dashboard ----

    @Test
    public void mineShowsTheAccount() {
        loginAs("13800000001");
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        User user = state().user("13800000001");
        // Profile data arrives asynchronously. The level label is the signal that the reply has
        // been applied, so the other fields are only read after it shows "LV.2".
        waitUntil("the account to show", () -> text(mine, R.id.tv_level).equals("LV.2"));

        assertEquals(user.nickname, text(mine, R.id.tv_name));
        // The balance is shown with a currency sign and one decimal, so this account's balance
        // appears as ￥100.5.
        assertEquals("￥100.5", text(mine, R.id.tv_amount));
        assertEquals(String.valueOf(user.integral), text(mine, R.id.tv_ponit_count));
        // The gender name from the profile is also saved into preferences, not only displayed.
        assertEquals(user.genderName(), MySharedPrefrenceUtil.getUserGender(mine));
    }

    @Test
    public void mineWhenLoggedOutSendsToLogin() {
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        // With no login the name label offers a login prompt instead of a nickname.
        assertEquals("点击登录", text(mine, R.id.tv_name));
        // Sharing needs a session, so the tap sends the user to login. Customer service, checked
        // next, opens without one.
        click(mine.findViewById(R.id.ll_share));
        assertStarted(LoginActivity.class, mine);
        click(mine.findViewById(R.id.tv_custom));
        assertStarted(CustomAty.class, mine);
    }

    @Test
    public void expiredSessionLogsOut() {
        loginAs("13800000001");
        // Every session of this user is ended while the state object's monitor is held, so the
        // change is made under the same lock as any other code that synchronizes on state().
        synchronized (state()) {
            state().endSessions(state().user("13800000001"));
        }
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();

        // The dashboard's request meets an ended session. The app must show the expired-login
        // toast, clear its login flag and open the login screen.
        waitForToast("您未登录或登录已失效，请登录");
        assertFalse(MySharedPrefrenceUtil.isLogin(mine));
        assertStarted(LoginActivity.class, mine);
    }

    // ---- profile ----

    @Test
    public void changeNickname() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.edt_nike));
        // Tapping the nickname starts the name screen for a result. The same intent is later
        // passed to receiveResult so the profile refreshes its label.
        Intent setName = shadowOf(info).getNextStartedActivityForResult().intent;
        SetNameAty aty = Robolectric.buildActivity(SetNameAty.class, setName).setup().get();
        type(aty, R.id.edt_name, "蓝莓");
        click(aty.findViewById(R.id.tv_commit));

        waitUntil("the name screen to close", aty::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("蓝莓", state().user("13800000001").nickname);
        shadowOf(info).receiveResult(setName, Activity.RESULT_OK, null);
        // The profile label shows the new nickname only after the result is delivered.
        assertEquals("蓝莓", text(info, R.id.edt_nike));
    }

    @Test
    public void changeGender() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_gender));
        // The gender picker is a dialog, so its views are searched under the window's decor view
        // rather than the activity.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picker value 2 ends up as the label 女 and stored gender 3, as checked below. The stored
        // code is therefore not the picker index itself.
        find(picker, NumberPicker.class, null).setValue(2);
        // The confirm button is found by its label 确定, because find matches on text when a text is
        // given.
        click(find(picker, TextView.class, "确定"));

        waitForToast("修改成功");
        assertEquals("女", text(info, R.id.tv_gender));
        assertEquals(3, state().user("13800000001").gender);
        assertEquals("女", MySharedPrefrenceUtil.getUserGender(info));
    }

    @Test
    public void changeAvatarFromGallery() throws IOException {
        loginAs("13800000001");
        // The camera and storage permissions are granted up front, so the avatar tap goes straight
        // to the source chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.img_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real JPEG file is written as the gallery choice, so the app has image bytes to crop
        // and upload.
        File picked = jpeg(new File(info.getCacheDir(), "picked.jpg"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Returning the picked image makes the app start a crop request next, which is read back
        // from the shadow.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output Uri in EXTRA_OUTPUT. The test writes a JPEG there
        // before returning the result, so the app finds a cropped file.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(cropped.getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        // The portrait field stays empty until the upload has been processed, so its becoming
        // non-empty marks the end of the flow.
        waitUntil("the portrait to be stored", () -> !state().user("13800000001").portrait.isEmpty());
        String portrait = state().user("13800000001").portrait;
        // The stored portrait is a path. Its last segment, the text after the final '/', is the
        // key under which the uploaded bytes are looked up, and at least one byte must have
        // arrived.
        assertTrue(state().upload(portrait.substring(portrait.lastIndexOf('/') + 1)).length > 0);
    }

    // ---- passwords ----

    @Test
    public void changeLoginPasswordLogsOut() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_login_pwd));
        PwdModifyAty aty = Robolectric.buildActivity(PwdModifyAty.class, assertStarted(PwdModifyAty.class, info)).setup().get();
        // The current password is read from the server state, so the request passes the
        // old-password check.
        type(aty, R.id.edt_old, state().user("13800000001").password);
        type(aty, R.id.edt_new, "newpass66");
        click(aty.findViewById(R.id.tv_commit));

        waitForToast("密码修改成功，请重新登录");
        assertEquals("newpass66", state().user("13800000001").password);
        // After a password change the user must log in again. The login flag is cleared, the
        // screen finishes and the main screen is started.
        assertFalse(MySharedPrefrenceUtil.isLogin(aty));
        assertTrue(aty.isFinishing());
        assertStarted(MainActivity.class, aty);
    }

    @Test
    public void setPaymentPassword() {
        loginAs("13800000002");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_pay_pwd));
        PayPwdSetAty aty = Robolectric.buildActivity(PayPwdSetAty.class, assertStarted(PayPwdSetAty.class, info)).setup().get();
        // Account 13800000002 is logged in, so the payment-password screen fills the mobile field
        // from the session.
        assertEquals("13800000002", text(aty, R.id.edt_mobile));
        click(aty.findViewById(R.id.tv_code));
        waitForToast("验证码已发送");
        type(aty, R.id.edt_code, state().smsCode("13800000002"));
        type(aty, R.id.edt_pwd, "246810");
        type(aty, R.id.edt_confirm, "246810");
        click(aty.findViewById(R.id.tv_commit));

        waitUntil("the screen to close", aty::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", state().user("13800000002").pay_passwd);
        // A successful set also marks in preferences that a payment password exists.
        assertTrue(MySharedPrefrenceUtil.hasPwd(aty));
    }

    @Test
    public void changePaymentPassword() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_pay_pwd));
        PayPwdModifyAty aty = Robolectric.buildActivity(PayPwdModifyAty.class, assertStarted(PayPwdModifyAty.class, info)).setup().get();
        // On this screen edt_code takes the current payment password, as the mismatch test further
        // down also shows. The test relies on 123456 being accepted for account 13800000001.
        type(aty, R.id.edt_code, "123456");
        type(aty, R.id.edt_pwd, "135790");
        type(aty, R.id.edt_confirm, "135790");
        click(aty.findViewById(R.id.tv_commit));

        waitUntil("the screen to close", aty::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", state().user("13800000001").pay_passwd);
    }

    // ---- log out, level rules ----

    @Test
    public void logOut() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_out));
        // Logging out needs a confirmation tap in a dialog, and only then are the stored values
        // cleared.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        assertFalse(MySharedPrefrenceUtil.isLogin(info));
        // After logout the session id and user id are read back as empty strings.
        assertEquals("", MySharedPrefrenceUtil.getSSId(info));
        assertEquals("", MySharedPrefrenceUtil.getUserId(info));
        assertTrue(info.isFinishing());
        assertStarted(MainActivity.class, info);
    }

    @Test
    public void readLevelRules() {
        loginAs("13800000001");
        UserInfoAty info = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(info.findViewById(R.id.tv_level));
        Intent web = assertStarted(WebAty.class, info);
        // The web screen receives its address through the "url" extra, here MyUrl.LEVEL_DES.
        assertEquals(MyUrl.LEVEL_DES, web.getStringExtra("url"));
        // assertPageShows checks the content the web view was given, not a network load.
        assertPageShows(web, "等级说明");
    }

    // ---- share the app ----

    @Test
    public void shareAppEarnsPoints() {
        loginAs("13800000001");
        // The share call is told to succeed. Sharing then triggers the reward, for example 50
        // points before gives 60 after.
        ShareAction.setTestShareResult(true);
        int before = state().user("13800000001").integral;
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        click(mine.findViewById(R.id.ll_share));
        // The share sheet may appear after asynchronous work, so the test waits until the latest
        // dialog is a ShareDialog before tapping an option.
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));

        waitForToast("分享成功，获得10积分");
        assertEquals(before + 10, state().user("13800000001").integral);
    }

    // ---- settings, help and customer service ----

    @Test
    public void settingsShowServicePhoneAndHelp() {
        // Settings, help and the service number are reached without logging in.
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        click(mine.findViewById(R.id.img_setting));
        SettingAty aty = Robolectric.buildActivity(SettingAty.class, assertStarted(SettingAty.class, mine)).setup().get();
        // The service number arrives asynchronously, and the wait ends only once the label shows
        // it.
        waitUntil("the service phone", () -> text(aty, R.id.tv_mobile).equals("400-800-1234"));
        click(aty.findViewById(R.id.tv_mobile));
        assertCallDialogFor("400-800-1234");

        click(aty.findViewById(R.id.tv_help));
        Intent web = assertStarted(WebAty.class, aty);
        assertEquals(MyUrl.HELP_US, web.getStringExtra("url"));
        assertPageShows(web, "帮助中心");
    }

    @Test
    public void callCustomerService() {
        // CALL_PHONE is granted so confirming the dialog can start a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomAty aty = Robolectric.buildActivity(CustomAty.class).setup().get();
        ListView list = aty.findViewById(R.id.listView);
        waitUntil("the county phones", () -> list.getAdapter().getCount() == 2);
        // The first row is built straight from the adapter, so the test does not depend on the
        // ListView having laid out any children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("城东区", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row.findViewById(R.id.tv_call));
        // The row's call button opens a CallDialog for that county's number. The dialog's own call
        // button then starts the call.
        click(assertCallDialogFor("0371-66660001").findViewById(R.id.tv_call));

        Intent call = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial Uri is "tel:" followed by the number exactly as shown in the dialog.
        assertEquals("tel:0371-66660001", call.getDataString());
    }

    // ---- feedback ----

    @Test
    public void sendFeedbackAndSeeItInTheList() {
        loginAs("13800000001");
        AddSuggestAty add = Robolectric.buildActivity(AddSuggestAty.class).setup().get();
        click(add.findViewById(R.id.tv_right));
        // The list screen opens from the top-right button, and its intent is kept to build that
        // screen later.
        Intent listIntent = assertStarted(SuggestListAty.class, add);
        type(add, R.id.edt_content, "配送很快，点赞");
        // The counter shows the characters left out of 100. The seven-character message leaves 100
        // - 7 = 93.
        assertEquals("93 / 100", text(add, R.id.tv_count));
        click(add.findViewById(R.id.tv_commit));
        waitUntil("the feedback screen to close", add::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        SuggestListAty list = Robolectric.buildActivity(SuggestListAty.class, listIntent).setup().get();
        ExpandableListAdapter adapter = ((android.widget.ExpandableListView) list.findViewById(R.id.list_content)).getExpandableListAdapter();
        // Two groups are expected: the feedback just sent and one older entry that already has an
        // answer.
        waitUntil("both feedback rows", () -> adapter.getGroupCount() == 2);
        // Group 0 holds the newest feedback, so the list is ordered newest first.
        View newest = adapter.getChildView(0, 0, true, null, null);
        assertEquals("配送很快，点赞", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        View answered = adapter.getChildView(1, 0, true, null, null);
        assertEquals("感谢建议，已有多家夜宵商家入驻。", ((TextView) answered.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void pullingTheFeedbackListDownEndsItsRefresh() {
        loginAs("13800000001");
        SuggestListAty list = Robolectric.buildActivity(SuggestListAty.class).setup().get();
        ExpandableListAdapter adapter = ((android.widget.ExpandableListView) list.findViewById(R.id.list_content)).getExpandableListAdapter();
        waitUntil("the feedback rows", () -> adapter.getGroupCount() > 0);
        View pull = list.findViewById(R.id.refreshView);
        long now = android.os.SystemClock.uptimeMillis();
        // A made-up drag from y=10 to y=900 with one timestamp is enough to pull the refresh view
        // past its trigger.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 900, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 900, 0));
        // The state label changes to refreshing as soon as the finger lifts, before any reply. The
        // wait that follows ends when the reload completes.
        assertEquals("正在刷新...", text(list, R.id.state_tv));
        waitUntil("the refresh to end", () -> text(list, R.id.state_tv).equals("刷新成功"));
    }

    // ---- franchise hotlines, opening a shop ----

    @Test
    public void callFranchiseHotlines() {
        loginAs("13800000001");
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        click(mine.findViewById(R.id.ll_join));
        JoinAty aty = Robolectric.buildActivity(JoinAty.class, assertStarted(JoinAty.class, mine)).setup().get();
        // The dialog showing right after setup is the loading indicator, and its closing means the
        // hotline data has arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the hotlines", () -> !loading.isShowing());
        click(aty.findViewById(R.id.ll_city));
        // The first call dialog is dismissed so that only the second one is showing when it is
        // checked.
        assertCallDialogFor("400-800-2001").dismiss();
        click(aty.findViewById(R.id.ll_send));
        assertCallDialogFor("400-800-2002");
    }

    @Test
    public void openShopLeadsToTheJoinPage() {
        loginAs("13800000001");
        MineAty mine = Robolectric.buildActivity(MineAty.class).setup().get();
        click(mine.findViewById(R.id.ll_open_shop));
        OpenShopAty aty = Robolectric.buildActivity(OpenShopAty.class, assertStarted(OpenShopAty.class, mine)).setup().get();
        // The total label reads "/2" once both pictures have loaded, and only then is the commit
        // button tapped.
        waitUntil("the pictures", () -> text(aty, R.id.tv_page_all).equals("/2"));
        click(aty.findViewById(R.id.tv_commit));

        // The commit starts an external VIEW intent for the join page rather than another screen
        // in the app.
        Intent view = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.app-service.example/merchant/join", view.getDataString());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void inputChecksBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-digit mobile keeps the login button disabled even with a password. Adding the
        // eleventh digit enables it, because setText runs text watchers right away.
        type(login, R.id.edt_mobile, "1380000000");
        type(login, R.id.edt_pwd, "123456");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.edt_mobile, "13800000001");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());

        loginAs("13800000001");
        // The name screen is built directly with type 1. An empty name is refused locally with a
        // toast, and no request is made.
        SetNameAty name = Robolectric.buildActivity(SetNameAty.class, new Intent().putExtra("type", 1)).setup().get();
        click(name.findViewById(R.id.tv_commit));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        PwdModifyAty pwd = Robolectric.buildActivity(PwdModifyAty.class).setup().get();
        click(pwd.findViewById(R.id.tv_commit));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());

        PayPwdSetAty paySet = Robolectric.buildActivity(PayPwdSetAty.class).setup().get();
        // A seven-digit mobile is refused before any code is sent, and an empty code is refused on
        // commit.
        type(paySet, R.id.edt_mobile, "1380000");
        click(paySet.findViewById(R.id.tv_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        click(paySet.findViewById(R.id.tv_commit));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        PayPwdModifyAty payModify = Robolectric.buildActivity(PayPwdModifyAty.class).setup().get();
        type(payModify, R.id.edt_code, "123456");
        click(payModify.findViewById(R.id.tv_commit));
        assertEquals("请输入新支付密码", ShadowToast.getTextOfLatestToast());

        AddSuggestAty suggest = Robolectric.buildActivity(AddSuggestAty.class).setup().get();
        // Content made only of spaces counts as empty.
        type(suggest, R.id.edt_content, "   ");
        click(suggest.findViewById(R.id.tv_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusesWrongCodesAndPasswords() {
        ForgetPwdAty forget = Robolectric.buildActivity(ForgetPwdAty.class).setup().get();
        type(forget, R.id.edt_mobile, "13800000001");
        // These inputs pass the local checks, so the refusals come from the server's replies. Each
        // screen stays open after its error toast.
        type(forget, R.id.edt_code, "0000");
        type(forget, R.id.edt_pwd, "whatever1");
        click(forget.findViewById(R.id.tv_commit));
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());

        loginAs("13800000001");
        PwdModifyAty pwd = Robolectric.buildActivity(PwdModifyAty.class).setup().get();
        type(pwd, R.id.edt_old, "wrong-old");
        type(pwd, R.id.edt_new, "newpass77");
        click(pwd.findViewById(R.id.tv_commit));
        waitForToast("原密码错误");
        // A wrong old password leaves the session in place, unlike a successful change.
        assertTrue(MySharedPrefrenceUtil.isLogin(pwd));

        PayPwdModifyAty pay = Robolectric.buildActivity(PayPwdModifyAty.class).setup().get();
        // The current payment password is correct here, so the only failure left is the mismatch
        // between 111111 and 222222.
        type(pay, R.id.edt_code, state().user("13800000001").pay_passwd);
        type(pay, R.id.edt_pwd, "111111");
        type(pay, R.id.edt_confirm, "222222");
        click(pay.findViewById(R.id.tv_commit));
        waitForToast("两次输入的密码不一致");
        assertFalse(pay.isFinishing());
    }

    // ---- helpers ----

    private void click(View v) {
        // Idling the main looper after the click runs any posted work, such as dialogs, started
        // intents and toasts, before the caller asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and does not idle the looper. Text watchers still run right away because
     * setText calls them synchronously.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    /**
     * Compares against the latest toast only. A toast with the same text still standing from
     * earlier would satisfy the wait at once.
     */
    private void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order. It fails when nothing was started.
     */
    private static Intent assertStarted(Class<?> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The dialog must be a CallDialog, must be showing and must display exactly this number. It is
     * returned so the caller can tap or dismiss it.
     */
    private static Dialog assertCallDialogFor(String mobile) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallDialog && dialog.isShowing());
        assertEquals(mobile, ((TextView) dialog.findViewById(R.id.tv_mobile)).getText().toString());
        return dialog;
    }

    /**
     * Builds the web screen from the given intent and waits until it has passed content to
     * loadDataWithBaseURL, then checks that the content contains the text.
     */
    private void assertPageShows(Intent web, String text) {
        WebAty aty = Robolectric.buildActivity(WebAty.class, web).setup().get();
        WebView view = aty.findViewById(R.id.webView);
        waitUntil("the page", () -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains(text));
    }

    /** The first view of the type (with the text, when given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first search in which the root is tested before its children. When a text is
        // given, each match is cast to TextView, so the type should be a TextView kind.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view under root matches.
        return null;
    }

    /**
     * Creates missing parent folders, then writes an 8×8 ARGB bitmap as a JPEG at quality 90. The
     * same File is returned so calls can be nested.
     */
    private static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
