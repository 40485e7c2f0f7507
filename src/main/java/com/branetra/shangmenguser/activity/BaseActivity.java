/*
 * Common base for the app's screens. On create it hides the title bar, tints the status bar,
 * registers with MyApplication's activity list and prepares a loading dialog; on destroy it
 * unregisters. Subclasses use its helpers for the dialog, toasts and request parameters.
 */
package com.branetra.shangmenguser.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.dialog.LoadingDialog;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import java.util.HashMap;

public class BaseActivity extends Activity {

    LoadingDialog loadingDialog;  //加载中对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which subclasses call after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setWindowStatusBarColor(R.color.bar_red);
        MyApplication.addAty(this);
        // Created once per activity and reused by every show and dismiss call.
        loadingDialog = new LoadingDialog(false, this, R.style.loading_dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.removeAty(this);
    }

    //显示加载中对话框
    public void showLoadingDialog() {
        try {
            // The dialog is not counted, so overlapping requests share it and the first
            // disLoadingDialog closes it. Exceptions, such as showing after the window is gone,
            // are logged rather than thrown.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    //关闭加载中对话框
    public void disLoadingDialog() {
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            MyLog.out(e);
        }
    }

    //Toast
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //网络错误
    public void showNetErrorToast() {
        showToast("系统繁忙，请稍后再试");
    }

    //请求参数，登录后带上sessionid
    public HashMap<String, String> getHashMap() {
        // A new map on each call lets callers add their own fields; sessionid is included only
        // when logged in.
        HashMap<String, String> map = new HashMap<String, String>();
        if (MySharedPrefrenceUtil.isLogin(this)) {
            map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        }
        return map;
    }

    //设置状态栏颜色
    void setWindowStatusBarColor(int colorResId) {
        try {
            // Status bar colouring exists only from Lollipop; older versions keep their default
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
