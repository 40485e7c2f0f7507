/*
 * Shows a list of delivery addresses, one inflated row per entry, and reports row actions to a
 * single MyClick listener. getView fills a new or recycled row from the matching
 * AddressInfo.Address: the contact line, the area and street text, a default-address check mark, a
 * gray style for addresses marked over distance, and a divider only under the last row. setClick
 * and setInRun only change what later getView calls do, so they affect rows bound after they are
 * set.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.AddressInfo;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter keeps the caller's own list, not a copy. The list must not be null, because
     * getCount reads its size.
     */
    List<AddressInfo.Address> list;

    public void setInRun(boolean inRun) {
        isRun = inRun;
    }

    /**
     * When true, getView hides the edit button. It is set through setInRun.
     */
    boolean isRun;

    public AddressAdapter(Context context, List<AddressInfo.Address> list) {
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

    /**
     * Receives the check, edit and delete taps. Each listener checks it for null, so rows still
     * bind when no listener is set.
     */
    MyClick click;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a ViewHolder stored as its tag, and a recycled row reuses that tag, so
        // the code below must set each view again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressInfo.Address address = list.get(position);
        // For consignee "A", gender "1" and mobile "123" this shows "A  先生        123". Any other
        // gender value, null included, gives 女士.
        holder.tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
        holder.tvArea.setText(address._address_str);
        holder.tvAddress.setText(address._address);
        // An is_default of "2" marks the default address: the checked icon is shown and the toggle
        // is disabled so it cannot be chosen again. Other values restore the unchecked icon and
        // enable the toggle.
        if ("2".equals(address.is_default)) {
            holder.imgDefault.setImageResource(R.mipmap.ic_select_true);
            holder.llDefault.setEnabled(false);
        } else {
            holder.imgDefault.setImageResource(R.mipmap.ic_select_false);
            holder.llDefault.setEnabled(true);
        }
        // Listeners are replaced on every bind, so a recycled row reports the address it shows now
        // rather than the one it held before.
        holder.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onCheck(address.id);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onEdit(address);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onDelete(address.id);
                }
            }
        });
        if (isRun) {
            holder.tvEdit.setVisibility(View.GONE);
        }

        // An over_distance of "2" shows the over-distance marker and switches the three texts to
        // lighter grays. Any other value hides the marker and restores the darker grays.
        if ("2".equals(address.over_distance)) {
            holder.imgOver.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            holder.tvArea.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        } else {
            holder.imgOver.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            holder.tvArea.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            holder.tvAddress.setTextColor(context.getResources().getColor(R.color.text_gray_6));
        }

        // With five addresses, only position 4 shows the line.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_area)
        TextView tvArea;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_edit)
        TextView tvEdit;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;
        @InjectView(R.id.img_default)
        ImageView imgDefault;
        @InjectView(R.id.ll_default)
        LinearLayout llDefault;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.img_over)
        ImageView imgOver;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setClick(MyClick myClick) {
        click = myClick;
    }

    public interface MyClick {
        void onCheck(String id);

        void onEdit(AddressInfo.Address address);

        void onDelete(String id);

    }
}
