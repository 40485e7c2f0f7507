/*
 * Supplies list rows for order messages. getView inflates item_order_msg only when no recycled
 * view is offered, binds its views through ViewHolder, keeps the holder in the view's tag and
 * fills the row from the MsgModel.Msg at that position. The list given to the constructor is kept
 * by reference, and getCount and getView read it directly each time.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.MsgModel;

import java.util.List;

public class OrderMsgAdapter extends BaseAdapter {

    List<MsgModel.Msg> list;
    Context context;


    public OrderMsgAdapter(List<MsgModel.Msg> input,Context con){
        list=input;
        context=con;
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
        // The row id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored in the tag; otherwise the stored holder is reused, which relies on every
        // row made here carrying a ViewHolder tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_order_msg,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        MsgModel.Msg order=list.get(position);
        holder.tvStatus.setText(order.status);
        holder.tvCode.setText(order.code);
        // The amount is joined after the yuan sign, e.g. 12.5 shows as ￥12.5.
        holder.tvMoney.setText("￥"+order.amount);
        holder.tvTime.setText(order.time);
        // Rows are recycled, so both branches set visibility explicitly; null or empty tips hide
        // the description with GONE, so it takes no space.
        if (!TextUtils.isEmpty(order.tips)){
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(order.tips);
        }else{
            holder.tvDesc.setVisibility(View.GONE);
        }
        // Type 4 labels the amount as a refund amount; every other type labels it as an order
        // amount.
        if (order.type==4){
            holder.tvType.setText("退款金额：");
        }else{
            holder.tvType.setText("订单金额：");
        }

        // is_read equal to 1 shows the mark; any other value makes it INVISIBLE, which keeps its
        // space so the row layout does not shift.
        if (order.is_read==1){
            holder.llMark.setVisibility(View.VISIBLE);
        }else{
            holder.llMark.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor from the ids in the
     * annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.ll_mark)
        LinearLayout llMark;

        ViewHolder(View v){
            ButterKnife.inject(this,v);
        }
    }
}
