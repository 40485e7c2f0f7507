/*
 * Bonus prompt using the transparent dialog style. Tapping the content area closes it and then
 * calls MyClick.onSure, while the close icon only closes it.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.branetra.shangmenguser.R;

/**
 * 下单成功后的红包提示，点击内容去分享，关闭图标只关闭
 */
public class OrderBagHintDialog extends Dialog {
    Activity activity;
    MyClick click;

    /**
     * click may be null, and then a content tap is only a close.
     */
    public OrderBagHintDialog(Activity activity, MyClick click) {
        super(activity, R.style.TransDialog);
        this.activity = activity;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_bag_hint);
        // The whole content frame is the touch target, not a single button.
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSure runs.
                dismiss();
                if (click != null)
                    click.onSure();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
    }

    public interface MyClick {
        void onSure();
    }
}
