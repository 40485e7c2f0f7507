/*
 * Binds each points record to a row through a ViewHolder kept in the row's tag, so the four text
 * views are found once per inflated row. No click handling is set here; getItem hands back the
 * IntegralRecord for whatever handles clicks on the list.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.IntegralRecordModel;

import java.util.List;

/**
 * Points log entries: title and time on the left, points and their kind on the right.
 */
public class PointAdapter extends BaseAdapter {

    Context context;
    List<IntegralRecordModel.IntegralRecord> list;

    public PointAdapter(Context context, List<IntegralRecordModel.IntegralRecord> list) {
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
        // A new row gets a holder stored with setTag, and a recycled one returns it through
        // getTag; this relies on every row having gone through the first branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralRecordModel.IntegralRecord record = list.get(position);
        holder.tvTitle.setText(record.title);
        holder.tvTime.setText(record.addtime);
        // The integral value is shown as given with 分 after it, so 10 shows as 10分; no sign is
        // added here and none comes from type_desc.
        holder.tvIntegral.setText(record.integral + "分");
        holder.tvType.setText(record.type_desc);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvIntegral;
        TextView tvType;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
            tvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
