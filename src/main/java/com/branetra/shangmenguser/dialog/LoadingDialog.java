/*
 * Untitled loading dialog whose theme, and whether the back key can cancel it, are chosen by the
 * caller.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.branetra.shangmenguser.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
    Activity activity;

    public LoadingDialog(boolean cancelable, Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        // cancelable decides whether the back key can dismiss it.
        setCancelable(cancelable);
        // Outside touches never close it, whatever cancelable is.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
