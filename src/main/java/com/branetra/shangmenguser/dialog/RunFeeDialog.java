/*
 * Shows a bottom sheet that breaks down an errand's fee from an AddRunAty.Fee. The constructor
 * keeps the host activity, an optional rule callback and the fee. onCreate inflates
 * dialog_run_fee, binds its text views through ViewHolder and writes each fee part as a yen amount
 * or a distance, weight or time label. It then wires the confirm and rule views and pins the
 * window to the screen bottom at full width.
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
import com.branetra.shangmenguser.activity.run.AddRunAty;

public class RunFeeDialog extends Dialog {
    Activity activity;
    AddRunAty.Fee fee;
    MyClick click;

    /**
     * click may be null, because the rule listener checks it; fee must be non-null, because
     * onCreate reads its fields without a check.
     */
    public RunFeeDialog(Activity activity, MyClick click,AddRunAty.Fee fee) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.fee = fee;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_run_fee, null);
        setContentView(view);
        // Injection works on the inflated view itself, so every holder field is set before the
        // setText calls below.
        ViewHolder holder = new ViewHolder(view);
        // Each Fee value is concatenated as-is, so the label shows the field's own string form; a
        // base_fee whose string form is 8 displays as ￥8.
        holder.tvBaseMoney.setText("￥" + fee.base_fee);
        holder.tvDistance.setText(fee.add_distance + "公里");
        holder.tvDistanceMoney.setText("￥" + fee.add_distance_fee);
        // tvDistance above shows only the add_distance part, while this bottom label shows the
        // whole fee.distance.
        holder.tvDistanceBottom.setText(fee.distance+"公里");
        holder.tvWeight.setText(fee.add_weight + "公斤");
        holder.tvWeightMoney.setText("￥" + fee.add_weight_fee);
        holder.tvTime.setText("预计" + fee.time_cast + "分钟送达");
        holder.tvTotal.setText("￥" + fee.shipFee);
        holder.tvTimeMoney.setText("￥" + fee.add_time_fee);
        holder.tvTipMoney.setText("￥" + fee.tips);
        // Confirm only closes the dialog; the caller is not notified.
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The rule view leaves the dialog open and forwards to the callback only when one was
        // supplied.
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null)
                    click.onRuleClick();
            }
        });
        // Anchors the window to the bottom edge and stretches it to the full screen width; the
        // attributes object must be written back through setAttributes for the change to apply.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        // The animation style comes from the app resources and applies to this window's show and
        // hide transitions.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimotation);
    }

    /**
     * Callback for the rule view; it is optional, as the listener above tolerates null.
     */
    public interface MyClick {
        void onRuleClick();
    }

    /**
     * The fields are package-private so that the injector class in the same package can assign
     * them directly. tvRule and tvSure are bound here, but their click listeners are attached
     * through findViewById instead.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_rule)
        TextView tvRule;
        @InjectView(R.id.tv_base_money)
        TextView tvBaseMoney;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.tv_distance_money)
        TextView tvDistanceMoney;
        @InjectView(R.id.tv_weight)
        TextView tvWeight;
        @InjectView(R.id.tv_weight_money)
        TextView tvWeightMoney;
        @InjectView(R.id.tv_time_money)
        TextView tvTimeMoney;
        @InjectView(R.id.tv_tip_money)
        TextView tvTipMoney;
        @InjectView(R.id.tv_distance_bottom)
        TextView tvDistanceBottom;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_total)
        TextView tvTotal;
        @InjectView(R.id.tv_sure)
        TextView tvSure;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
