/*
 * Binds a recipe list whose rows show picture, title, description and add time. It uses the
 * convertView and ViewHolder pattern: a row is inflated and its views cached in a tagged holder
 * only when no old row is handed in. Otherwise the cached holder is reused and every field is set
 * again from the item at the position.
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
import com.branetra.shangmenguser.model.CookMenuModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

/**
 * Recipe list: picture, title, short description and date.
 */
public class CookMenuAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference; count and binding read it each time, so the owner must notify the adapter
     * after changing it.
     */
    List<CookMenuModel.CookMenu> list;

    public CookMenuAdapter(Context context, List<CookMenuModel.CookMenu> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cook_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CookMenuModel.CookMenu menu = list.get(position);
        // The image is requested again on every bind, so a recycled row asks for this item's
        // picture rather than the one from its previous position.
        ImgUtils.loadImg(context, menu.pic, holder.imgPic);
        holder.tvTitle.setText(menu.title);
        holder.tvDesc.setText(menu.desc);
        holder.tvTime.setText(menu.addtime);
        return convertView;
    }

    /**
     * The four views of one row, found once at inflation and reused while the row is recycled.
     */
    static class ViewHolder {
        ImageView imgPic;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvTime;

        ViewHolder(View view) {
            imgPic = (ImageView) view.findViewById(R.id.img_pic);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
