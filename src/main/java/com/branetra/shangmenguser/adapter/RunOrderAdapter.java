/*
 * Feeds a list of run orders into a ListView, one row per order, and turns each order's numeric
 * status into the labels and action buttons that row shows. getView reuses a row when the ListView
 * offers one and keeps its ViewHolder in the view tag, then setData fills it. Button presses go to
 * the MyClick callback set through setClick; until one is set, presses do nothing. The list is
 * held by reference, so the caller changes it and calls notifyDataSetChanged itself.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.RunOrderModel;
import com.branetra.shangmenguser.util.StringUtil;

import java.util.List;

public class RunOrderAdapter extends BaseAdapter {
    Context context;
    List<RunOrderModel.Order> list;
    /**
     * Null until setClick is called. Every listener below checks it when pressed, not when bound,
     * so setting it after rows are bound still takes effect.
     */
    MyClick click;
    public RunOrderAdapter(Context context, List<RunOrderModel.Order> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            // Inflated with a null parent, so the list does not apply the XML root's layout
            // parameters.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_run_order,null);
            holder=new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups; the else
            // branch relies on every row built here carrying a ViewHolder.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so setData must undo whatever a previous order set
        // on the row.
        holder.setData(list.get(position));
        return convertView;
    }
    /**
     * Non-static inner class, so its listeners can read the adapter's current click field.
     */
    class ViewHolder{
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_qu)
        TextView tvQu;
        @InjectView(R.id.tv_song)
        TextView tvSong;
        @InjectView(R.id.tv_remain)
        TextView tvRemain;
        @InjectView(R.id.ll_remain)
        LinearLayout llRemain;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.btn_left)
        TextView btnLeft;
        @InjectView(R.id.btn_right)
        TextView btnRight;
        @InjectView(R.id.tv_deliver)
        TextView tvDeliver;
        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

        void setData(final RunOrderModel.Order data){
            tvCode.setText(data.code);
            tvStatus.setText(data.status_desc);
            tvQu.setText(data.take_address);
            tvSong.setText(data.send_address);
            // Hides every optional part first, because a recycled row may still show the buttons
            // or texts of another status. Each case below turns on only what it needs.
            llRemain.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            tvDeliver.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            // Statuses outside 1 to 7 match no case and keep every optional part hidden, showing
            // only code, status text and the two addresses.
            switch (data.status){
                case 1:
                    llRemain.setVisibility(View.VISIBLE);
                    tvRemain.setVisibility(View.VISIBLE);
                    // surplus_time is passed through StringUtil.second2Min for display inside
                    // llRemain.
                    tvRemain.setText(StringUtil.second2Min(data.surplus_time));
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    // A new listener is set on every bind and replaces the one from the row's
                    // previous order, so a press acts on the order now shown through the captured
                    // final data.
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click!=null){
                                // Status 1 cancels through onCancell with the order id, while
                                // status 2 below goes to onCancel; they are separate callback
                                // methods.
                                click.onCancell(data.id);
                            }
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("立即支付");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click!=null){
                                // Payment is keyed by the order code, not its id.
                                click.onPay(data.code);
                            }
                        }
                    });
                    break;
                case 2:
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(data.tip);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click!=null){
                                click.onCancel(data.id);
                            }
                        }
                    });
                    break;
                case 3:
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(data.tip);
                    tvDeliver.setVisibility(View.VISIBLE);
                    // Reads delivery.name and delivery.mobile with no null check, so statuses 3, 4
                    // and 5 need a delivery object on the order.
                    tvDeliver.setText(data.delivery.name+"  "+data.delivery.mobile);
                    break;
                case 4:
                    tvDeliver.setVisibility(View.VISIBLE);
                    tvDeliver.setText(data.delivery.name+"  "+data.delivery.mobile);
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("立即评价");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click!=null){
                                click.onComment(data.id);
                            }
                        }
                    });
                    break;
                // No break: status 5 shows the delivery line, then continues into the delete
                // button it shares with statuses 6 and 7.
                case 5:
                    tvDeliver.setVisibility(View.VISIBLE);
                    tvDeliver.setText(data.delivery.name+"  "+data.delivery.mobile);
                case 6:
                case 7:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click!=null){
                                click.onDelete(data.id);
                            }
                        }
                    });
                    break;
            }

        }
    }
    /**
     * Can be called at any time; rows already bound use the new callback on their next press.
     */
    public void setClick(MyClick click){
        this.click=click;
    }
    /**
     * Receives row actions keyed by order id, except onPay, which takes the order code.
     */
    public interface MyClick{
        void onComment(String id);
        void onCancel(String id);
        void onDelete(String id);
        void onCancell(String id);
        void onPay( String code);
        void onComplain(RunOrderModel.Order order);

    }
}
