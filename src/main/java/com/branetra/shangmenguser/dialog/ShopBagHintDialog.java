/*
 * Shows a hint with a deadline in a TransDialog-styled dialog. Tapping the content area reports
 * onSure to the caller and then closes; the close image only closes.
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

public class ShopBagHintDialog extends Dialog {
    Activity activity;
    String time;
    MyClick click;

    /**
     * time is appended after a fixed prefix. click must be non-null, since the content tap calls
     * it unchecked.
     */
    public ShopBagHintDialog(Activity activity, String time, MyClick click) {
        super(activity, R.style.TransDialog);
        this.activity = activity;
        this.time = time;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precedes setContentView, as Android requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shop_hint);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setText("截止时间" + time);
        // Here the callback runs before dismiss, the reverse of the order used in the share
        // dialogs.
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onSure();
                dismiss();
            }
        });
        // Closing through the image skips the callback entirely.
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
