/*
 * Shows the goods of an order preview, one freshly inflated row per OrderShopModel.Product, with
 * all binding done in ViewHolder.setData. setData loads the small icon through ImgUtils, fills the
 * text views, and shows a struck-through market price only when one is present and above zero. The
 * list given to the constructor is read directly by reference.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.OrderShopModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

public class PreviewGoodsAdapter extends BaseAdapter{

    List<OrderShopModel.Product> list;
    Context context;

    public PreviewGoodsAdapter(Context con,List<OrderShopModel.Product> li){
        context=con;
        list=li;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored: each call inflates a new row and holder, so no field needs
        // resetting from an earlier row.
        View v= LayoutInflater.from(context).inflate(R.layout.item_preview_goods,null);
        ViewHolder holder=new ViewHolder(v);

        holder.setData(list.get(i),context);

        return v;
    }

    static class ViewHolder{
        @InjectView(R.id.img_head)
        ImageView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_spec)
        TextView tvSpec;
        @InjectView(R.id.tv_property)
        TextView tvProperty;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_market)
        TextView tvMarket;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View v){
            ButterKnife.inject(this,v);
        }

        void setData(OrderShopModel.Product res,Context con){
            // res.icon must not be null here, since its sm field is read directly.
            ImgUtils.loadImg(con,res.icon.sm,imgHead);
            tvName.setText(res.name);
            tvSpec.setText(res.property);
            tvProperty.setText(res.tags);
            // The goods price is shown as given, with no currency sign, unlike the market price
            // below.
            tvPrice.setText(res.goods_price);
            // isEmpty runs first so Double.valueOf never gets a null or empty string. E.g. "0"
            // gives an empty label, while "59.9" gives ￥59.9 struck through.
            if(!TextUtils.isEmpty(res.market_price)&& Double.valueOf(res.market_price)>0){
                tvMarket.setText("￥"+res.market_price);
                // setFlags replaces the paint's flags with just the strike-through flag.
                tvMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                tvMarket.setText("");
            }
            // E.g. number 3 shows as x3.
            tvCount.setText("x"+res.number);
        }

    }
}
