/*
 * Lists after-sale refund records, one inflated row per AfterModel.After, and passes phone-call
 * taps to a MyClick listener. getView loads the avatar through Glide and fills in the code,
 * status, shop, title, refund amount and quantity. It hides the button bar for status 2 and wires
 * two taps that hand the service and store numbers to the listener.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.AfterModel;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class AfterAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference. It must not be null, since getCount reads its size.
     */
    List<AfterModel.After> list;

    public AfterAdapter(Context context, List<AfterModel.After> list) {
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
     * Checked for null in each tap handler, so taps do nothing until setClick is called.
     */
    MyClick click;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so every field below is written again
        // on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_after, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AfterModel.After after = list.get(position);
        holder.imgHead.setRectAdius(8);
        // When portrait is null or empty the view is cleared.
        if (!TextUtils.isEmpty(after.portrait)) {
            Glide.with(context).load(after.portrait).into(holder.imgHead);
        } else {
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        holder.tvCode.setText(after.code);
        holder.tvStatus.setText(after.status_name);
        holder.tvName.setText(after.shop_name);
        holder.tvGoods.setText(after.title);
        // A refund_amount of 12.5 and a quantity of 3 show as "￥12.5" and "X3".
        holder.tvAmount.setText("￥" + after.refund_amount);
        holder.tvCount.setText("X" + after.quantity);

        // Status 2 hides the button bar, and every other status shows it again, which a recycled
        // row needs.
        if (after.status == 2) {
            holder.llBtn.setVisibility(View.GONE);
        } else {
            holder.llBtn.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the listeners so they send the numbers of the record shown now.
        holder.tvPlant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onPlantClcik(after.service_tel);
                }
            }
        });
        holder.tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onShopClick(after.store_tel);
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_code)
        TextView tvCode;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_plant)
        TextView tvPlant;
        @InjectView(R.id.tv_shop)
        TextView tvShop;
        @InjectView(R.id.tv_goods)
        TextView tvGoods;
        @InjectView(R.id.ll_btn)
        LinearLayout llBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setClick(MyClick myClick) {
        click = myClick;
    }

    /**
     * onPlantClcik receives service_tel and onShopClick receives store_tel, each passed unchecked
     * from the record.
     */
    public interface MyClick {
        void onPlantClcik(String number);

        void onShopClick(String number);
    }
}
