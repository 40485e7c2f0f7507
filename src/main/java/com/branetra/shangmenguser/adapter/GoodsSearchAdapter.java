/*
 * Each search word is shown as a text chip: the comment-mark row layout is reused, and its
 * background and text colour are set in code.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

import java.util.List;

/**
 * Hot or past search words, one grey chip each.
 */
public class GoodsSearchAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public GoodsSearchAdapter(Context context, List<String> list) {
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
        // A new row is inflated on every call and convertView is not reused, so the grey
        // background and text colour below are applied to a fresh view each time.
        View v = LayoutInflater.from(context).inflate(R.layout.item_comment_mark, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(list.get(position));
        tvTitle.setBackgroundResource(R.drawable.bg_gray6_radios);
        tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_3));
        return v;
    }
}
