/*
 * Notice dialog with a title, a message and a single confirm button that only closes it; nothing
 * is reported back to the caller.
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

/**
 * 只有一个“确定”按钮的提示对话框
 */
public class SingleDialog extends Dialog {
    Activity activity;
    String title;
    String content;

    /**
     * Argument order is title, content, activity, the same as HintDialog without the listener.
     */
    public SingleDialog(String title, String content, Activity activity) {
        super(activity, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // A null title or content leaves that view blank.
        tvTitle.setText(title);
        tvContent.setText(content);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and the back key both end in a plain dismissal.
                dismiss();
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }
}
