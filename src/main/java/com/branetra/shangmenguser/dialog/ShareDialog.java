/*
 * Offers four share targets and a cancel button in a full-width dialog at the bottom of the
 * screen. onCreate inflates dialog_share and binds the buttons through ViewHolder. Each share
 * button closes the dialog and then calls MyClick.onShare with its own index from 0 to 3; cancel
 * only closes.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;

public class ShareDialog extends Dialog {
    Activity activity;
    MyClick click;

    /**
     * Every share listener calls click without a null check, so a non-null listener must be
     * passed.
     */
    public ShareDialog(Activity activity, MyClick click) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
        this.click = click;
    }

    /**
     * Assigned in onCreate and null until the dialog has been created.
     */
    ViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses feature requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // Binding runs on the detached inflated view, so doing it before setContentView still
        // finds every id.
        holder = new ViewHolder(view);
        setContentView(view);
        // dismiss runs before the callback, so the host handles the share after the dialog has
        // begun closing. tvWechat sends index 0, and the next three buttons send 1, 2 and 3.
        holder.tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(0);
            }
        });
        holder.tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(1);
            }
        });
        holder.tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(2);
            }
        });
        holder.tvZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onShare(3);
            }
        });
        // Cancel closes the dialog without reaching the callback.
        holder.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the width is changed here; the bottom gravity is applied afterwards through
        // Window.setGravity, which updates the same window attributes.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
    }


    public interface MyClick {
        void onShare(int type);//0微信 1朋友圈 2qq 3空间
    }

    /**
     * Package-private fields assigned directly by the injector class in this package.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_wechat)
        TextView tvWechat;
        @InjectView(R.id.tv_circle)
        TextView tvCircle;
        @InjectView(R.id.tv_qq)
        TextView tvQq;
        @InjectView(R.id.tv_zone)
        TextView tvZone;
        @InjectView(R.id.tv_cancell)
        TextView tvCancell;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
