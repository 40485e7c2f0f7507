/*
 * Shows each incentive of a group-buy preview in the same row layout as OrderMonetAdapter: a
 * description and a minus amount. Recycled rows are reused and both views are found again on each
 * bind.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.GroupPreviewModel;
import com.branetra.shangmenguser.util.StringUtil;

import java.util.List;

/**
 * Incentives on a group-buy order preview: the description and the amount taken off.
 */
public class TgActiveAdapter extends BaseAdapter {

    Context context;
    List<GroupPreviewModel.Active> list;

    public TgActiveAdapter(Context context, List<GroupPreviewModel.Active> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_money, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
        GroupPreviewModel.Active active = list.get(position);
        tvName.setText(active.desc);
        // Unlike OrderMonetAdapter, the amount is formatted by StringUtil.double2Str before -￥ is
        // put in front, so how the number reads depends on that helper.
        tvMoney.setText("-￥" + StringUtil.double2Str(active.value));
        return convertView;
    }
}
