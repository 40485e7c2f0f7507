/*
 * Lists shops, each row with its icon, name, distance, star score, monthly sales, minimum price
 * and, nested inside, a list of that shop's products. getView recycles rows through the ViewHolder
 * kept in the view tag and hands the shop to ViewHolder.setData. setData fills the widgets and
 * attaches a new TuangouShopProductAdapter for the shop's products on every call.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.TuangouShopInfo;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;

import java.util.List;

public class TuangouShopAdapter extends BaseAdapter {

    Context context;
    List<TuangouShopInfo.TuangouShop> shopList;

    public TuangouShopAdapter(Context context, List<TuangouShopInfo.TuangouShop> shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, e.g. the first shop has id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tg_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding is delegated to setData, which sets the shown fields again on every call,
        // including the cover visibility.
        holder.setData(shopList.get(position), context);
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip the lookups, and gives setData direct access to
     * them.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.fl_conver)
        FrameLayout flConver;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.star)
        MyRatingBar star;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_min)
        TextView tvMin;
        @InjectView(R.id.listView)
        ListViewForScrollView listView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        void setData(TuangouShopInfo.TuangouShop data, Context context) {
            imgHead.setRectAdius(8);
            ImgUtils.loadImg(context, data.headurl.xs, imgHead);
            tvShopName.setText(data.shop_name);
            tvDistance.setText(StringUtil.meter2Km(data.distance));
            star.setCanClick(false);
            star.setStarMark(data.score);
            // A sale count of 12 reads "月售12单".
            tvCount.setText("月售" + data.sale + "单");
            tvMin.setText(data.minPrice);
            // flConver is shown only when business equals 1; the explicit GONE branch hides it
            // again on recycled rows.
            if (data.business == 1) {
                flConver.setVisibility(View.VISIBLE);
            } else {
                flConver.setVisibility(View.GONE);
            }
            // A new product adapter is built on each bind, with the shop id passed along so a
            // product tap can name its shop.
            listView.setAdapter(new TuangouShopProductAdapter(context,
                    data.products, data.id));
        }
    }
}
