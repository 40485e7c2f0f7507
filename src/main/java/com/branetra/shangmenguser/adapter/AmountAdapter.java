/*
 * Binds balance log entries to rows of title, time, amount and status text. It uses the
 * convertView and ViewHolder pattern: a row is inflated and its views cached in a tagged holder
 * only when no old row is given. Otherwise the cached holder is reused and every field is set
 * again from the item at the position.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.AmountModel;

import java.util.List;

/**
 * Balance log entries: title and time on the left, amount and status on the right.
 */
public class AmountAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared with the caller; count and rows are read from it live, so changes need
     * notifyDataSetChanged.
     */
    List<AmountModel.Amount> list;

    public AmountAdapter(Context context, List<AmountModel.Amount> list) {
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
        // A null convertView means no row can be reused, so one is inflated and tagged with its
        // holder for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_amount, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AmountModel.Amount amount = list.get(position);
        holder.tvTitle.setText(amount.title);
        holder.tvTime.setText(amount.addtime);
        // Set directly, with no currency sign or number formatting added here.
        holder.tvAmount.setText(amount.amount);
        holder.tvStatus.setText(amount.status_desc);
        return convertView;
    }

    /**
     * The four text views of one row, looked up once when the row is inflated.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvAmount;
        TextView tvStatus;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
