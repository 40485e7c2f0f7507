/*
 * Fills one row per HomeShop note, loading note.icon into the image with Glide directly rather
 * than through ImgUtils, with note.text beside it.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.HomeShop;

import java.util.List;

/**
 * A shop's offer notes on the home list: small icon and text.
 */
public class HomeTextAdapter extends BaseAdapter {

    Context context;
    List<HomeShop.Note> list;

    public HomeTextAdapter(Context context, List<HomeShop.Note> list) {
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
        // A row the list passes back is reused; since no holder is stored, both children are
        // looked up again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_text, null);
        }
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_text);
        HomeShop.Note note = list.get(position);
        // Glide ties the load to this context, and a new load into a recycled ImageView replaces
        // the request that view had before.
        Glide.with(context).load(note.icon).into(imgIcon);
        tvText.setText(note.text);
        return convertView;
    }
}
