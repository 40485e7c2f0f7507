/*
 * Hosts the app's five main screens as child activities in a TabHost and switches between them
 * from a bottom RadioGroup. While logged out, the order and points buttons open LoginActivity
 * instead of their tabs. On create it sets a portrait, title-less window with a coloured status
 * bar, registers itself with MyApplication, posts a session time update and starts an update
 * check. Each resume and each tab change requests the user's message counts again. The static
 * mainInstance gives other screens the shared loading dialog, toast helper, setTab and setBottom,
 * and PER_CALL and PER_IMG permission results are answered here with a toast on denial.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.LoadingDialog;
import com.branetra.shangmenguser.model.UserMsgData;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.UpdateManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends TabActivity {

    /**
     * Request codes for permission prompts; onRequestPermissionsResult matches them to pick which
     * denial toast to show.
     */
    public final int PER_IMG = 996594;
    public final int PER_CALL = 996593;
    /**
     * Set in onCreate and not cleared in onDestroy, so it holds the most recently created
     * instance.
     */
    public static MainActivity mainInstance;
    RadioGroup rg;
    public TabHost tabHost;
    LoadingDialog dialog;  //加载中对话框


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the platform only applies window features
        // requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setWindowStatusBarColor(this,R.color.bar_red);
        MyApplication.addAty(this);

        mainInstance = this;
        // One dialog is shared by showLoadingDialog and disLoadingDialog, so repeated calls toggle
        // the same window.
        dialog = new LoadingDialog(false,this, R.style.loading_dialog);
        // The layout must be set before initBottom and initRg, because both look up views (the
        // TabHost and the RadioGroup) from it.
        setContentView(R.layout.activity_main);
        upDate();

        initBottom();
        initRg();
        //检测应用更新
        UpdateManager.getInstance().startCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes message counts each time this screen returns to the foreground, for example
        // after coming back from LoginActivity.
        getMsg();

    }

    public void initRg() {
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getMsg();
                // Tags, not tab positions, choose the screen: rb_home selects "1", rb_type "2",
                // rb_order "3", rb_point "5" and rb_me "4". Tabs were added in the order 1, 5, 2,
                // 3, 4, so a position index would pick the wrong screen.
                switch (checkedId) {
                    case R.id.rb_home:
                        tabHost.setCurrentTabByTag("1");
                        break;
                    case R.id.rb_type:
                        tabHost.setCurrentTabByTag("2");
                        break;
                    case R.id.rb_order:
                        if (MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                            tabHost.setCurrentTabByTag("3");
                        } else {
                            // Checking rb_home re-enters this listener, which selects tag "1" and
                            // calls getMsg again, so the bar does not stay on a tab the user
                            // cannot open. The login screen is then started on top.
                            setTab(R.id.rb_home);
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                        break;
                    case R.id.rb_point:
                        if (MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                            tabHost.setCurrentTabByTag("5");
                        } else {
                            setTab(R.id.rb_home);
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                        break;
                    case R.id.rb_me:
                        tabHost.setCurrentTabByTag("4");
                        break;
                }
            }
        });
    }

    public void initBottom() {
        tabHost = getTabHost();
        // Each tab's content is an Intent, so the TabHost starts that activity inside this one;
        // the tag strings here are the ones the RadioGroup listener selects by.
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1").setContent(new Intent(this, HomeToatalAty.class)));
        tabHost.addTab(tabHost.newTabSpec("5").setIndicator("5").setContent(new Intent(this, IntegralAty.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2").setContent(new Intent(this, FindAty.class)));
        tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3").setContent(new Intent(this, OrderListAty.class)));
        tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4").setContent(new Intent(this, MineAty.class)));
    }


    public void setTab(int id) {
        // Goes through the RadioGroup rather than the TabHost, so the listener's login check and
        // message refresh run as well.
        rg.check(id);
    }

    public void setBottom(boolean isVisible) {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_bottom);
        // GONE removes the bar from layout so the tab content can use its space; INVISIBLE would
        // keep the gap.
        rl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
//获取消息
    public void getMsg() {
        // Only logged-in users are queried, and the stored session id is the only request
        // parameter.
        if (MySharedPrefrenceUtil.isLogin(MainActivity.this)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("sessionid", MySharedPrefrenceUtil.getSSId(MainActivity.this));
            HttpHelper.postString(MyUrl.USER_MSG, map, "user msg", new HttpHelper.HttpResult() {
                @Override
                public void onSuccess(String result) {

                    // The response is mapped onto UserMsgData with Gson only after
                    // MyJsonUtil.checkJsonFormat accepts it.
                    if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                        Gson gson = new Gson();
                        UserMsgData msgData = gson.fromJson(result, UserMsgData.class);
                        UserMsgData.UserMsg userMsg = msgData.data;
                        UserMsgData.OrderCount orderCount = userMsg.order_operation;
                        int orderMsg = orderCount.delAcceptNumber + orderCount.delShipNumber + orderCount.delPayNumber + orderCount.storeCheckNumber + orderCount.storePayNumber;

                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }


    //显示加载中对话框
    public void showLoadingDialog() {
        try {
            // The isShowing check makes repeated calls harmless; any exception from show is logged
            // rather than thrown.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    //关闭加载中对话框
    public void disLoadingDialog() {
        try {
            // Dismisses only a visible dialog, and any exception from dismiss is logged rather
            // than thrown.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    //Toast
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is delivered when the permission request is interrupted, so there
        // is no element to read.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == PER_CALL) {
            MyLog.out(permissions);
            MyLog.out("code = " + grantResults[0]);
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission was
            // refused. Only the first permission's result is checked.
            if (grantResults[0] != 0) {
                showToast("您未授权拨打电话");
            }
        } else if (requestCode == PER_IMG) {
            if (grantResults[0] != 0) {
                showToast("您未授权读取相册信息");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addAty in onCreate, so MyApplication drops this activity once it is
        // destroyed.
        MyApplication.removeAty(this);
    }

    int postionWant;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After LoginActivity returns RESULT_OK for request code MyApplication.Login, postionWant
        // picks the tab to reopen. A value of 2 checks rb_order, 3 checks rb_me, and any other
        // value leaves the current tab.
        if (requestCode == MyApplication.Login && resultCode == RESULT_OK) {
            if (postionWant == 2) {
                rg.check(R.id.rb_order);
            } else if (postionWant == 3) {
                rg.check(R.id.rb_me);
            }
        }
    }

    //更新时间
    public void upDate() {
        String ssid = MySharedPrefrenceUtil.getSSId(this);
        // Skipped when no session id is stored; both callbacks ignore the outcome.
        if (!TextUtils.isEmpty(ssid)) {
            Map<String, String> map = new HashMap<>();
            map.put("sessionid", ssid);
            HttpHelper.postString(MyUrl.UPDATE_TIME, map, " update time", new HttpHelper.HttpResult() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(String error) {

                }
            });
        }

    }

    //设置状态栏颜色
    public void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // setStatusBarColor exists from API 21 (Lollipop), and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the bar
            // itself. colorResId is a colour resource id that is resolved here to an ARGB value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
