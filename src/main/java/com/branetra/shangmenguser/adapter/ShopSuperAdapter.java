/*
 * Lists a merchant's supervision entries, one row per MerchantInfo.Supervise, showing a title,
 * department, name and phone number plus two portraits loaded by Glide. getCount and getItem read
 * straight from the list passed to the constructor, so that list must be non-null. Changes to the
 * list show only after the owner calls notifyDataSetChanged.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.MerchantInfo;

import java.util.List;

public class ShopSuperAdapter extends BaseAdapter{
    Context context;
    List<MerchantInfo.Supervise> list;

    public ShopSuperAdapter(Context context, List<MerchantInfo.Supervise> list) {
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
       // A fresh item_shop_super row is inflated and bound on every call, and convertView is
       // ignored, so nothing carries over from an earlier position.
       View view = LayoutInflater.from(context).inflate(R.layout.item_shop_super, null);
        ViewHolder holder = new ViewHolder(view);
        MerchantInfo.Supervise bean = list.get(position);
        holder.tvTitle.setText(bean.supervise);
        holder.tvGsPart.setText(bean.supervise_department);
        holder.tvGsName.setText(bean.supervise_name);
        holder.tvGsMobile.setText(bean.supervise_tel);
        // Glide loads each portrait URL asynchronously into its ImageView, tied to the given
        // context.
        Glide.with(context).load(bean.supervise_man_portrait).into(holder.imgGsLeft);
        Glide.with(context).load(bean.supervise_woman_portrait).into(holder.imgGsRight);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.img_gs_left)
        ImageView imgGsLeft;
        @InjectView(R.id.img_gs_right)
        ImageView imgGsRight;
        @InjectView(R.id.tv_gs_part)
        TextView tvGsPart;
        @InjectView(R.id.tv_gs_name)
        TextView tvGsName;
        @InjectView(R.id.tv_gs_mobile)
        TextView tvGsMobile;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
