/*
 * Binds each points-mall order to a row through a ViewHolder kept in the view's tag. Every field
 * is taken from the PointOrder as it is. The total is not worked out here from unit points and
 * number.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.PointOrderModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

/**
 * Points mall orders: code and status, the item with its unit points and number, the total.
 */
public class PountOrderAdapter extends BaseAdapter {

    Context context;
    List<PointOrderModel.PointOrder> list;

    public PountOrderAdapter(Context context, List<PointOrderModel.PointOrder> list) {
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
        // The holder is built once per inflated row and recovered from the tag when the list
        // recycles the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PointOrderModel.PointOrder order = list.get(position);
        // code gets the prefix 订单号：, so code A1 shows as 订单号：A1.
        holder.tvCode.setText("订单号：" + order.code);
        holder.tvStatus.setText(order.status_str);
        ImgUtils.loadImg(context, order.icon, holder.imgIcon);
        holder.tvTitle.setText(order.title);
        // Unit points and count are shown apart: one_integral 50 with number 2 gives 50分 and x2.
        // The total line shows order.integral, not 50 times 2, so the two agree only if the data
        // does.
        holder.tvPrice.setText(order.one_integral + "分");
        holder.tvCount.setText("x" + order.number);
        holder.tvTime.setText(order.addtime);
        holder.tvTotal.setText("合计：" + order.integral + "分");
        return convertView;
    }

    static class ViewHolder {
        TextView tvCode;
        TextView tvStatus;
        ImageView imgIcon;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvCount;
        TextView tvTime;
        TextView tvTotal;

        ViewHolder(View view) {
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
        }
    }
}
