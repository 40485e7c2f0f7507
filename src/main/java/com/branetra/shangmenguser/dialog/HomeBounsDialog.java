/*
 * Dialog listing bonus entries. For each HomeBounsModel.Bouns it inflates one row with the amount,
 * name, condition and validity period, adds the rows to one container, and offers a close icon.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.HomeBounsModel;

import java.util.List;

/**
 * 首页未查看的红包
 */
public class HomeBounsDialog extends Dialog {
    Activity activity;
    List<HomeBounsModel.Bouns> list;

    /**
     * The list is first read in onCreate, so it must be non-null by then; an empty list gives a
     * dialog with only the close icon.
     */
    public HomeBounsDialog(Activity activity, List<HomeBounsModel.Bouns> list) {
        super(activity, R.style.TransDialog);
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_bouns);
        LinearLayout llBouns = (LinearLayout) findViewById(R.id.ll_bouns);
        // Example row: money 10 shows as "￥10", and start and end times A and B show as "A至B".
        for (int i = 0; i < list.size(); i++) {
            HomeBounsModel.Bouns bouns = list.get(i);
            // Inflating against the container without attaching gives the row that parent's layout
            // params; addView below attaches it.
            View item = LayoutInflater.from(activity).inflate(R.layout.item_home_bouns, llBouns, false);
            ((TextView) item.findViewById(R.id.tv_money)).setText("￥" + bouns.money);
            ((TextView) item.findViewById(R.id.tv_name)).setText(bouns.name);
            ((TextView) item.findViewById(R.id.tv_condition)).setText(bouns.condition);
            ((TextView) item.findViewById(R.id.tv_time)).setText(bouns.use_start_time + "至" + bouns.use_end_time);
            llBouns.addView(item);
        }
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
    }
}
