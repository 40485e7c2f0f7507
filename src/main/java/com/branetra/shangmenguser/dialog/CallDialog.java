/*
 * Confirmation dialog that shows a phone number; confirm closes it and passes the activity,
 * request code and number to MyPhoneUtil.callPhone, while cancel only closes it.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.util.MyPhoneUtil;

/**
 * 拨打电话确认框；code 是没有拨号权限时申请权限用的请求码
 */
public class CallDialog extends Dialog {
    Activity activity;
    String mobile;
    /**
     * Passed unchanged to MyPhoneUtil.callPhone and not used anywhere else here.
     */
    int code;

    public CallDialog(Activity activity, String mobile, int code) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        // The number is shown exactly as given, with no formatting or check.
        TextView tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvMobile.setText(mobile);
        findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before callPhone runs, so it is already gone whatever
                // path that call takes.
                dismiss();
                MyPhoneUtil.callPhone(activity, code, mobile);
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }
}
