/*
 * Binds each red packet to a ticket-style row held in a ViewHolder. The status value picks the
 * ticket image behind the content and the text at its bottom. Money, name and condition are set
 * the same way whatever the status.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.RedBagModel;

import java.util.List;

/**
 * Red packets: money, name, spending condition; the background and bottom text follow the status.
 */
public class RedBagAdapter extends BaseAdapter {

    Context context;
    List<RedBagModel.RedBag> list;

    public RedBagAdapter(Context context, List<RedBagModel.RedBag> list) {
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
        ViewHolder holder;
        // The holder is made when a row is first inflated and is fetched from its tag after that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_bag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RedBagModel.RedBag redBag = list.get(position);
        // Status 1 gives the normal ticket and the end of validity. Statuses 2 and 3 share the
        // used-ticket image and differ only in the bottom text. Any other value matches no case,
        // so a recycled row keeps the background and bottom text of the packet it showed before.
        switch (redBag.status) {
            case 1:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_normal);
                holder.tvBottom.setText("有效期至：" + redBag.use_end_time);
                break;
            case 2:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已使用");
                break;
            case 3:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已过期");
                break;
        }
        holder.tvMoney.setText("￥" + redBag.money);
        holder.tvTitle.setText(redBag.name);
        // condition 50 and money 10 read 满50元可用 and ￥10.
        holder.tvTotal.setText("满" + redBag.condition + "元可用");
        return convertView;
    }

    static class ViewHolder {
        LinearLayout llContent;
        TextView tvMoney;
        TextView tvTitle;
        TextView tvTotal;
        TextView tvBottom;

        ViewHolder(View view) {
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
            tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
        }
    }
}
