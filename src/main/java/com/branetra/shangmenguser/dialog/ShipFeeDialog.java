/*
 * Shows a bottom sheet breaking down a shipping fee from a ShipFeeModel. The constructor keeps the
 * activity, an optional rule callback, the model and a time string. onCreate inflates
 * dialog_ship_fee and fills the base, distance and weight parts and the total. Distances pass
 * through StringUtil.meter2Km and the total through StringUtil.double2Str. tv_rule and tv_sure are
 * not in ViewHolder, so their click listeners are attached with findViewById.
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
import com.branetra.shangmenguser.model.ShipFeeModel;
import com.branetra.shangmenguser.util.StringUtil;

public class ShipFeeDialog extends Dialog {
    Activity activity;
    ShipFeeModel shipFee;
    MyClick click;
    String shipTime;

    /**
     * shipFee must be non-null, because onCreate reads it unchecked; click may be null; shipTime
     * is shown verbatim.
     */
    public ShipFeeDialog(Activity activity, MyClick click, ShipFeeModel shipFee,String shipTime) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.shipFee = shipFee;
        this.click = click;
        this.shipTime = shipTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, or Android throws on the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ship_fee, null);
        setContentView(view);
        ViewHolder holder = new ViewHolder(view);
        holder.tvBaseMoney.setText("￥" + shipFee.base_amount);
        // Both distance labels go through meter2Km, whereas the weight below just gets a kg
        // suffix.
        holder.tvDistance.setText(StringUtil.meter2Km(shipFee.exceed_distance));
        holder.tvDistanceMoney.setText("￥" + shipFee.distance_amount);
        holder.tvDistanceBottom.setText(StringUtil.meter2Km(shipFee.distance));
        holder.tvWeight.setText(shipFee.exceed_weight + "kg");
        holder.tvWeightMoney.setText("￥" + shipFee.weight_amount);
        // shipTime is placed between the fixed prefix and suffix with no unit added, unlike the
        // errand dialog, which appends minutes to a number.
        holder.tvTime.setText("预计" + shipTime + "送达");
        // Only the total is formatted through double2Str; the part amounts above are concatenated
        // directly.
        holder.tvTotal.setText("￥" + StringUtil.double2Str(shipFee.shipping_fee));
        // findViewById on the dialog works only after setContentView, which is why these listeners
        // come after it.
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Forwards to the rule callback only when one was given, and keeps the dialog open.
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null)
                    click.onRuleClick();
            }
        });
        // Bottom edge and full screen width, set on the attributes and then written back through
        // setAttributes.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setWindowAnimations(R.style.BottomDialogAnimotation);
    }

    /**
     * Optional callback for the rule view; the listener above checks it for null.
     */
    public interface MyClick {
        void onRuleClick();
    }

    /**
     * Package-private fields filled by the injector class in the same package.
     */
    static class ViewHolder {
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
        @InjectView(R.id.tv_distance_bottom)
        TextView tvDistanceBottom;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_total)
        TextView tvTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
