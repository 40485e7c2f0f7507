/*
 * Shows a full-width dialog at the bottom of the screen that offers sharing targets and reports
 * the chosen one as an integer to the callback given at construction. Views are inflated and bound
 * in onCreate, which runs when the dialog is first shown. Only two targets are active, reported as
 * 0 and 1; the other two are hidden. Every button dismisses the dialog.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;

public class OrderShareDialog extends Dialog {

    ViewHolder holder ;

   public interface MyClick{
       void onShare(int type);
   }

    Activity activity ;
    MyClick click ;

    /**
     * click must be non-null, since both share buttons call it without a check.
     */
    public OrderShareDialog(Activity activity  , MyClick click) {
        super(activity,R.style.shareDialog);
        this.activity = activity ;
        this.click = click ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share , null);
        holder = new ViewHolder(view);
        setContentView(view);

        holder.tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first, then the callback receives the target index.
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

        holder.tvQq.setVisibility(View.GONE);
        holder.tvZone.setVisibility(View.GONE);


        holder.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        // Width is widened to the screen after the content is set, and gravity keeps the dialog at
        // the bottom.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);

    }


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
