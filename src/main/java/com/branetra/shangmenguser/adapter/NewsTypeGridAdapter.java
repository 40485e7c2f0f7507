/*
 * Shows the type_name of each NewsType in a grid cell; getItem returns the whole NewsType, so a
 * click handler can reach more than the name shown.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.NewsTypeModel;

import java.util.List;

/**
 * News types in the type popup's grid, one name per cell.
 */
public class NewsTypeGridAdapter extends BaseAdapter {

    Context context;
    List<NewsTypeModel.NewsType> list;

    public NewsTypeGridAdapter(Context context, List<NewsTypeModel.NewsType> list) {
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
        // An old cell is reused as it is; only its name text is replaced, found again through
        // findViewById on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_type, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).type_name);
        return convertView;
    }
}
