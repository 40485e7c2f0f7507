/*
 * Binds a list of after-sale products to rows, formatting the price, the quantity and the refund.
 * A new row is inflated only when the ListView hands in no old view, and a ViewHolder stored as
 * the row's tag avoids repeated findViewById calls when a row is reused. getCount and getView read
 * the list directly, so later changes show only after the adapter is notified.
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
import com.branetra.shangmenguser.model.AfterDetailModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.StringUtil;

import java.util.List;

/**
 * Products of one after-sale record with their price, quantity and refund amount.
 */
public class AfterDetailAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, not copied: the caller owns it and must call notifyDataSetChanged after
     * changing it.
     */
    List<AfterDetailModel.Product> list;

    public AfterDetailAdapter(Context context, List<AfterDetailModel.Product> list) {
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
        if (convertView == null) {
            // Inflated with a null root, so the layout_ attributes on the row's root are not
            // applied by the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_after_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AfterDetailModel.Product product = list.get(position);
        ImgUtils.loadImg(context, product.icon, holder.imgIcon);
        holder.tvName.setText(product.name);
        holder.tvPro.setText(product.property);
        // The price is shown as received after the ￥ sign, while the refund below first goes
        // through StringUtil.double2Str.
        holder.tvPrice.setText("￥" + product.price);
        holder.tvCount.setText("x" + product.quantity);
        holder.tvRefund.setText("退款金额：￥" + StringUtil.double2Str(product.refund_amount));
        return convertView;
    }

    /**
     * Holds the six child views of one row, found once at inflation and reused while the row is
     * recycled.
     */
    static class ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvPro;
        TextView tvPrice;
        TextView tvCount;
        TextView tvRefund;

        ViewHolder(View view) {
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPro = (TextView) view.findViewById(R.id.tv_pro);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvRefund = (TextView) view.findViewById(R.id.tv_refund);
        }
    }
}
