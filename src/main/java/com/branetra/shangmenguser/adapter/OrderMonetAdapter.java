/*
 * Turns each discount entry of an order detail into a row with a description and a minus amount,
 * reusing recycled rows and finding both text views on each bind.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.OrderDetailModel;

import java.util.List;

/**
 * Discount lines of an order: the description and the amount taken off.
 */
public class OrderMonetAdapter extends BaseAdapter {

    Context context;
    List<OrderDetailModel.Activie> list;

    public OrderMonetAdapter(Context context, List<OrderDetailModel.Activie> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_money, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
        OrderDetailModel.Activie active = list.get(position);
        tvName.setText(active.desc);
        // The value is appended without any formatting, so a value of 5 shows as -￥5;
        // TgActiveAdapter passes its amount through StringUtil instead.
        tvMoney.setText("-￥" + active.value);
        return convertView;
    }
}
