/*
 * Binds a post's attributes to rows: the name with a full-width colon, then the value wrapped in
 * its optional prefix and suffix.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.FindDetailModel;

import java.util.List;

/**
 * Attributes of a find post: the name, then the value between its prefix and suffix.
 */
public class FindDetailAttrAdapter extends BaseAdapter {

    Context context;
    List<FindDetailModel.Attrs> list;

    public FindDetailAttrAdapter(Context context, List<FindDetailModel.Attrs> list) {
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
        if (convertView == null) {
            // No holder is kept, so both text views are looked up again on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_detail_attr, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvValue = (TextView) convertView.findViewById(R.id.tv_value);
        FindDetailModel.Attrs attr = list.get(position);
        tvName.setText(attr.attr_name + "：");
        // A null or empty value becomes "", so the prefix and suffix still show on their own.
        String value = TextUtils.isEmpty(attr.attr_value) ? "" : attr.attr_value;
        // Each part is added only when non-empty; for example prefix 约, value 50 and suffix 平米
        // give 约50平米.
        if (!TextUtils.isEmpty(attr.prefixes)) {
            value = attr.prefixes + value;
        }
        // With an empty suffix the value stays as built so far, prefix included.
        if (!TextUtils.isEmpty(attr.suffix)) {
            value = value + attr.suffix;
        }
        tvValue.setText(value);
        return convertView;
    }
}
