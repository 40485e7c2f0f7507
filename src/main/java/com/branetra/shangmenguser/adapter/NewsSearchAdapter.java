/*
 * Shows each past search word as one text row; a recycled row is reused and its title view is
 * looked up again on every bind.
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
 * Past news search words, one per row.
 */
public class NewsSearchAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public NewsSearchAdapter(Context context, List<String> list) {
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
        // A recycled row keeps its layout, so only the text is set again; getItem returns the word
        // itself as the row's item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_search, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(list.get(position));
        return convertView;
    }
}
