/*
 * Two-button confirmation dialog with a title and a message. Cancel only closes it, while confirm
 * closes it and then calls MyClick.onSureClick if a listener was passed in.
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
 * 提示对话框：标题、内容、取消和确定，确定时回调 MyClick.onSureClick
 */
public class HintDialog extends Dialog {
    Activity activity;
    String title;
    String content;
    MyClick click;

    /**
     * Argument order is title, content, activity, listener; click may be null, which turns confirm
     * into a plain close.
     */
    public HintDialog(String title, String content, Activity activity, MyClick click) {
        super(activity, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.click = click;
    }

    public interface MyClick {
        void onSureClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // Both texts are set as given; a null value leaves that text view blank.
        tvTitle.setText(title);
        tvContent.setText(content);
        findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only after the dialog has been dismissed, so any dialog it
                // opens is not covered by this one.
                dismiss();
                if (click != null) {
                    click.onSureClick();
                }
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);
    }
}
