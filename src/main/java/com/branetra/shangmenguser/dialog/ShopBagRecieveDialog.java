/*
 * Shows a dialog with two panels, one offering four share targets and one showing a received
 * amount. onCreate inflates dialog_shop_recieve and binds its views through ViewHolder. Share taps
 * go to onShare with indexes 0 to 3 and the balance tap goes to onBalance, all leaving the dialog
 * open; only the close image dismisses it. setAmount, called once the dialog exists, hides the
 * share panel and shows the money panel with the amount.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;

public class ShopBagRecieveDialog extends Dialog {
    Activity activity;
    MyClick click;

    /**
     * click must be non-null; every share and balance listener calls it without a check.
     */
    public ShopBagRecieveDialog(Activity activity, MyClick click) {
        super(activity, R.style.TransDialog);
        this.activity = activity;
        this.click = click;
    }

    /**
     * Set in onCreate and read later by setAmount, so it is null until the dialog has been
     * created.
     */
    ViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, then bound before being set as content; the bindings resolve
        // against this same view tree either way.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_recieve, null);
        holder = new ViewHolder(view);
        setContentView(view);
        // Unlike ShareDialog, these share handlers do not dismiss, so the dialog stays up after a
        // tap.
        holder.tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(0);
            }
        });
        holder.tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(1);
            }
        });
        holder.tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(2);
            }
        });
        holder.tvZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onShare(3);
            }
        });
        // The balance tap also leaves the dialog open and just notifies the caller.
        holder.tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onBalance();
            }
        });
        // This close image is the only view in this dialog whose listener dismisses it.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Requires onCreate to have run, since holder is assigned there; an earlier call throws
     * NullPointerException. amount is shown verbatim after the yen sign, so "12.50" displays as
     * ￥12.50.
     */
    public void setAmount(String amount) {
        // Switches panels: GONE removes the share row from layout rather than just hiding it, and
        // the money row becomes visible.
        holder.llShare.setVisibility(View.GONE);
        holder.llMoney.setVisibility(View.VISIBLE);
        holder.tvMoney.setText("￥" + amount);
    }

    /**
     * Both methods are called from the listeners in onCreate, and neither call closes the dialog.
     */
    public interface MyClick {
        void onShare(int type);//0微信 1朋友圈 2qq 3空间

        void onBalance();
    }

    /**
     * Package-private so the injector in this package can assign the fields. tvTitle is bound but
     * not used by this class.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_wechat)
        TextView tvWechat;
        @InjectView(R.id.tv_circle)
        TextView tvCircle;
        @InjectView(R.id.tv_qq)
        TextView tvQq;
        @InjectView(R.id.tv_zone)
        TextView tvZone;
        @InjectView(R.id.ll_share)
        LinearLayout llShare;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_balance)
        TextView tvBalance;
        @InjectView(R.id.ll_money)
        LinearLayout llMoney;
        @InjectView(R.id.img_close)
        ImageView imgClose;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
