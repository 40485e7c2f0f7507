/*
 * Shows a shop's goods categories as a list in which one row, chosen by index, has a white
 * background and the others use the bg_f5 color. The list stays empty until addAll supplies one.
 * select changes the marked index and redraws all rows.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.StoreDetailsInfo;

import java.util.List;

public class ShopGoodsCatAdapter extends BaseAdapter {


    private List<StoreDetailsInfo.CatListBean> catList;
    private Context context;
    /**
     * Index of the highlighted row, 0 by default. It is not checked against the list size, so an
     * out-of-range value highlights no row.
     */
    private int select = 0;

    public ShopGoodsCatAdapter(Context context) {

        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean> getAllData() {
        return catList;
    }


    class ViewHolder {
        @InjectView(R.id.shopGoodsCat_tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        private void setData(StoreDetailsInfo.CatListBean data, int position) {
            tvName.setText(data.getTitle());
            // Both branches set a color, so a recycled row never keeps the highlight from its old
            // position.
            if (position == select) {
                tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                tvName.setBackgroundColor(context.getResources().getColor(R.color.bg_f5));
            }
        }
    }


    public void addAll(List<StoreDetailsInfo.CatListBean> storeList) {
        catList = storeList;
        notifyDataSetChanged();
    }

    public void clear() {
        catList = null;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return catList == null ? 0 : catList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list size for any position, or null when there is no list.
        return catList == null ? null : catList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount is 0 while catList is null, so this runs only when a list is present.
        holder.setData(catList.get(position), position);
        return convertView;
    }

    /**
     * Redraws every row so both the old and the new selection repaint.
     */
    public void select(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }
}
