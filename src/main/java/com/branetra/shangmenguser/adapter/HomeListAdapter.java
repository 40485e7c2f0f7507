/*
 * Lists shops on the home screen, one recycled row per HomeShop. getView reuses a row view when
 * given one and binds its widgets only once, through a tagged ViewHolder. It then fills in the
 * name, thumbnail, service icons, distance, arrival time, rating, monthly sales, minimum order and
 * shipping fee. Every visibility is set in both branches, so a recycled row never keeps state from
 * the shop it showed before. A nested list of notes opens the shop detail screen when tapped, and
 * the collect flag and the last position decide which extra views appear.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;

import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    Context context;
    List<HomeShop> shopList;
    MyClick click;
    /**
     * When true, each row's empty view stays invisible but keeps its space; when false it takes no
     * space.
     */
    boolean isCollect;

    public HomeListAdapter(Context context, List<HomeShop> shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    /**
     * Takes effect only on rows drawn afterwards; rows already on screen change only when the list
     * redraws.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int i) {
        return shopList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and bound; a recycled one brings back its holder through
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_shop,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (isCollect) {
            holder.tvEmpty.setVisibility(View.INVISIBLE);
        } else {
            holder.tvEmpty.setVisibility(View.GONE);
        }

        holder.imgHead.setRectAdius(8);
        final HomeShop shop = shopList.get(position);
        // shop.headurl must be non-null, since its xs field is read directly.
        ImgUtils.loadImg(context,shop.headurl.xs,holder.imgHead);
        holder.tvShopName.setText(shop.shop_name);

        //配送 预定的ui效果
        HomeShop.Type sType = shop.s_type;
        // Only the exact string "2" shows the icon; null, empty or any other value hides it, and
        // the song check below follows the same rule.
        if (!TextUtils.isEmpty(sType.dian) && "2".equals(sType.dian)) {
            holder.imgShop.setVisibility(View.VISIBLE);
        } else {
            holder.imgShop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sType.song) && "2".equals(sType.song)) {
            holder.imgSend.setVisibility(View.VISIBLE);
        } else {
            holder.imgSend.setVisibility(View.GONE);
        }

        holder.tvDistance.setText(StringUtil.meter2Km(shop.distance));
        holder.tvTime.setText("预计"+StringUtil.min2hour(shop.expect_arrive_time));
        // The rating is display-only here, so taps on the stars do not change the score.
        holder.star.setCanClick(false);
        holder.star.setStarMark(shop.score);
        holder.tvCount.setText("月售"+shop.sale+"单");
        holder.tvMin.setText("起送￥"+shop.min_consume);
        holder.tvFee.setText("配送￥"+shop.shipping_fee);

        // A null or empty note list hides the nested list, so an adapter left from an earlier shop
        // is never shown.
        if (shop.note != null && shop.note.size() > 0) {
            holder.listView.setVisibility(View.VISIBLE);
            // A new adapter is set on every bind so the nested list always shows this shop's
            // notes.
            holder.listView.setAdapter(new HomeTextAdapter(context,shop.note));
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap on any note opens the detail screen of the shop captured for this row
                    // and passes its id under the key "id".
                    Intent intent = new Intent(context, ShopDetailAty.class);
                    intent.putExtra("id",shop.id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.listView.setVisibility(View.GONE);
        }

        // A business value of 1 shows the cover layer over the row; any other value hides it.
        if (shop.business == 1) {
            holder.flConver.setVisibility(View.VISIBLE);
        } else {
            holder.flConver.setVisibility(View.GONE);
        }

        //控制点点显示效果
        if (position == shopList.size()-1) {
            // Only the final row, at size minus one, shows the line view; for five shops that is
            // position 4.
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }

        return view;
    }

    public interface MyClick {
        void onclcik(String str);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }


    static class ViewHolder {
        @InjectView(R.id.fl_conver)
        FrameLayout flConver;
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.img_shop)
        ImageView imgShop;
        @InjectView(R.id.img_send)
        ImageView imgSend;
        @InjectView(R.id.tv_distance)
        TextView tvDistance;
        @InjectView(R.id.star)
        MyRatingBar star;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.listView)
        ListViewForScrollView listView;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_min)
        TextView tvMin;
        @InjectView(R.id.tv_fee)
        TextView tvFee;
        @InjectView(R.id.tv_empty)
        TextView tvEmpty;

        /**
         * Binding happens once per inflated row, and the holder then lives in the view's tag.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
