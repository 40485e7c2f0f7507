/*
 * Shows search results in a ListView and draws each result as either a goods match or a shop
 * match, depending on its type. Every getView call inflates a fresh row and binds it through a new
 * ViewHolder; convertView is not used.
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

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.SearchModel;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

    List<SearchModel.SearchResult> list;
    Context context;

    public SearchAdapter(List<SearchModel.SearchResult> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Inflates on every call, so no holder is kept in a view tag.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        ViewHolder holder = new ViewHolder(view);
        SearchModel.SearchResult data = list.get(position);
        // Type 1 shows the goods icon with the item name above its shop name. Any other type shows
        // the shop icon with the shop name above the address.
        if (data.type == 1) {
            holder.imgLogo.setImageResource(R.mipmap.ic_shop_detail_goods);
            holder.tvTitle.setText(data.name);
            holder.tvContent.setText(data.shop_name);
        } else {
            holder.imgLogo.setImageResource(R.mipmap.ic_order_house);
            holder.tvTitle.setText(data.shop_name);
            holder.tvContent.setText(data.address);
        }
        // Distance is shown for both kinds of result.
        holder.tvDistance.setText(data.distance);
        return view;
    }


    /**
     * Static, since it needs nothing from the adapter beyond the views it looks up.
     */
    static class ViewHolder {
        @InjectView(R.id.img_logo)
        ImageView imgLogo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
