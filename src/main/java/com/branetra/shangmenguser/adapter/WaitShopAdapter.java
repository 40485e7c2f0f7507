/*
 * Shows a list of shops, one recycled item_wait_shop row per WaitShop, with an avatar, name,
 * remark and two badges. getView takes the row's ViewHolder from the view tag, or creates one on
 * first inflation, then binds the shop at that position. The badges follow the shop's s_type
 * fields, and a divider appears only under the last row.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.model.WaitShopInfo;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class WaitShopAdapter extends BaseAdapter {

    Context context;
    List<WaitShopInfo.WaitShop> shopList;
    public WaitShopAdapter(Context context,List<WaitShopInfo.WaitShop> shopList){
        this.context=context;
        this.shopList=shopList;
    }
    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_wait_shop,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // Sets the avatar's corner value through setRectAdius on every bind, recycled rows
        // included, before Glide loads headurl into it.
        holder.imgHead.setRectAdius(8);
        WaitShopInfo.WaitShop shop=shopList.get(position);
        Glide.with(context).load(shop.headurl).into(holder.imgHead);
        holder.tvShopName.setText(shop.shop_name);
        HomeShop.Type sType=shop.s_type;
        // A badge shows only when its field is exactly the string "2"; null, empty or any other
        // value hides it. For example, dian "1" hides imgShop. s_type itself must be non-null,
        // because its fields are read directly.
        if(!TextUtils.isEmpty(sType.dian)&&"2".equals(sType.dian)){
            holder.imgShop.setVisibility(View.VISIBLE);
        }else{
            holder.imgShop.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(sType.song)&&"2".equals(sType.song)){
            holder.imgSend.setVisibility(View.VISIBLE);
        }else{
            holder.imgSend.setVisibility(View.GONE);
        }
        holder.tvRemark.setText(shop.remark);
        // The divider tvLine shows only at the final position; with 5 shops, only position 4 shows
        // it. Both branches set visibility because a recycled row may come from the last position.
        if(position==shopList.size()-1){
            holder.tvLine.setVisibility(View.VISIBLE);
        }else{
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.img_send)
        ImageView imgSend;
        @InjectView(R.id.img_shop)
        ImageView imgShop;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_remark)
        TextView tvRemark;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
