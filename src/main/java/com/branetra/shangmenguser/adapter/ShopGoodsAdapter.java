/*
 * Lists a shop's goods under category headers in a PinnedSectionListView. Each CatAndGoodsInfo
 * entry is either a category header or a goods item, and headers pin to the top while scrolling.
 * The entry's type serves as its view type, so getView uses it to pick the goods or header layout
 * and holder. Goods rows forward add, cut and tap actions to the OnHandleListener, which must be
 * set before any row is pressed because the handlers call it without a null check.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.CatAndGoodsInfo;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.NumberEditView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Held by reference, not copied; it is null after clear.
     */
    private List<CatAndGoodsInfo> goodsList;
    private Context context;
    private OnHandleListener onHandleListener;
    /**
     * Count of entries with type 1, recounted whenever the list is replaced; getViewTypeCount
     * reads it.
     */
    private int catNum;

    public ShopGoodsAdapter(Context context, List<CatAndGoodsInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        // Iterates the given list at once, so the constructor needs a non-null list.
        catNum = 0;
        for (CatAndGoodsInfo catAndGoodsInfo : goodsList) {
            if (catAndGoodsInfo.getType() == 1) {
                catNum++;
            }
        }
    }


    public List<CatAndGoodsInfo> getAllData() {
        return goodsList;
    }

    class CatViewHolder {
        @InjectView(R.id.shopGoodsCat_tv_name)
        TextView tvName;

        CatViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        private void setData(CatAndGoodsInfo data) {
            tvName.setText(data.getTitle());
        }
    }


    class GoodsViewHolder {
        @InjectView(R.id.item_goods_logo)
        CircleImagView logo;
        @InjectView(R.id.item_goods_name)
        TextView name;
        @InjectView(R.id.item_goods_price)
        TextView price;
        @InjectView(R.id.item_goods_select)
        TextView select;
        @InjectView(R.id.item_goods_add)
        NumberEditView editView;
        @InjectView(R.id.item_goods_saleNumber)
        TextView saleNumber;
        @InjectView(R.id.item_goods_old_price)
        TextView oldPrices;
        @InjectView(R.id.item_goods_des)
        TextView desc;

        GoodsViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        private void setData(final CatAndGoodsInfo data) {
            ImgUtils.loadImg(context, data.getImg_url(), logo);
            name.setText(data.getTitle());
            desc.setText(data.getDesc());
            price.setText(data.getPrices());
            editView.setNum(data.getNum());
            editView.setMinnum(0);
            saleNumber.setText("已售" + data.getSale_num());
            // The old price is hidden when empty or zero and otherwise shown struck through; for
            // example "12.5" shows as ￥12.5 with a line across. Double.valueOf needs a numeric
            // string here.
            if (TextUtils.isEmpty(data.getOld_prices()) || Double.valueOf(data.getOld_prices()) == 0) {
                oldPrices.setVisibility(View.GONE);
                // Cleared as well as hidden, so a recycled row keeps no stale price.
                oldPrices.setText("");
            } else {
                oldPrices.setText("￥" + data.getOld_prices());
                oldPrices.setVisibility(View.VISIBLE);
                // setFlags replaces all of the paint's flags with only the strike-through flag.
                oldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            boolean hasPro, hasTags;
            // A goods item with at least one spec, or with tags equal to "1", is picked through
            // the select button instead of the counter. getTags must not return null.
            hasPro = data.getGoods_spec() == null ? false : (data.getGoods_spec().size() > 0 ? true : false);
            hasTags = data.getTags().equals("1") ? true : false;
            if (hasPro || hasTags) {
                select.setVisibility(View.VISIBLE);
                editView.setVisibility(View.GONE);
            } else {
                select.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind so they refer to the item now in this row.
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes true as onylShowsku and no view.
                    onHandleListener.add(data, true, null);
                }
            });
            editView.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int num) {
                    // Passes false with the counter view. The new count num is not forwarded, so
                    // the listener has to get it from data or the view.
                    onHandleListener.add(data, false, editView);
                }

                @Override
                public void getcutNowNum(int num) {
                    onHandleListener.cut(data);
                }
            });
            // Taps on the name, logo, price or old price all report the item through
            // onHandleListener.onClick.
            name.setOnClickListener(onClick(data));
            logo.setOnClickListener(onClick(data));

            price.setOnClickListener(onClick(data));

            oldPrices.setOnClickListener(onClick(data));

        }
    }

    public void addAll(List<CatAndGoodsInfo> storeList) {
        // Takes the new list by reference, recounts headers the same way the constructor does,
        // then redraws.
        goodsList = storeList;
        catNum = 0;
        for (CatAndGoodsInfo catAndGoodsInfo : goodsList) {
            if (catAndGoodsInfo.getType() == 1) {
                catNum++;
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // getCount treats null as empty, so the list shows no rows after this.
        goodsList = null;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list size for any position, or null once cleared.
        return goodsList == null ? null : goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only category rows pin.
        return viewType == CatAndGoodsInfo.CAT;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the entry's type as the view type, so ListView recycling needs every type to lie
        // between 0 and getViewTypeCount() - 1.
        return goodsList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Reports at least 2 types; with more than 2 headers it reports the header count, so 5
        // headers gives 5.
        return catNum >= 2 ? catNum : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Any type other than GOODS is drawn as a category header.
        if (type == CatAndGoodsInfo.GOODS) {
            GoodsViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_goods, null);
                holder = new GoodsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A convertView passed back for this position comes from the same view type, so
                // its tag is a GoodsViewHolder.
                holder = (GoodsViewHolder) convertView.getTag();
            }
            // The counter's icon style and the logo's corner radius are set again on every bind,
            // before setData.
            holder.editView.setyellowicon();
            holder.logo.setRectAdius(8.0f);
            holder.setData(goodsList.get(position));
        } else {
            CatViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cat, null);
                holder = new CatViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CatViewHolder) convertView.getTag();
            }
            holder.setData(goodsList.get(position));
        }
        return convertView;
    }

    /**
     * Builds a new listener on each call. onHandleListener is read only when pressed, so it must
     * be set by then.
     */
    private View.OnClickListener onClick(final CatAndGoodsInfo catAndGoodsInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHandleListener.onClick(catAndGoodsInfo);
            }
        };
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * Receives goods row actions. In add, the boolean says whether only the spec choice is wanted,
     * and the view is the counter or null.
     */
    public interface OnHandleListener {
        void add(CatAndGoodsInfo goodsInfo, boolean onylShowsku, View v);

        void cut(CatAndGoodsInfo goodsInfo);

        void onClick(CatAndGoodsInfo goodsInfo);
    }
}
