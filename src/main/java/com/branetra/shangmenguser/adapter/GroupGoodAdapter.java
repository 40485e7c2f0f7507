/*
 * Turns a list of group-buy products into rows showing a rounded thumbnail, name, price,
 * crossed-out market price and sales figure. Rows are inflated anew on every getView call with no
 * view reuse, and fields are read straight from the product at that position.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.TuangouShopInfo;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class GroupGoodAdapter extends BaseAdapter{

    Context context;
    List<TuangouShopInfo.Product> list;

    public GroupGoodAdapter(List<TuangouShopInfo.Product> list, Context context) {
        this.list = list;
        this.context = context;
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
        // No convertView is reused, so nothing from an earlier row can carry over into this one.
        view = LayoutInflater.from(context).inflate(R.layout.item_tg_goods,null);
        CircleImagView img = (CircleImagView) view.findViewById(R.id.img_head);
        // Rounds the thumbnail corners with a radius of 8.
        img.setRectAdius(8);
        TextView price = (TextView) view.findViewById(R.id.tv_price);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        TextView market = (TextView) view.findViewById(R.id.tv_market);
        TextView sale = (TextView) view.findViewById(R.id.tv_sale);

        TuangouShopInfo.Product product = list.get(i);
        // The product's icon must be non-null, since its xs field is read directly.
        ImgUtils.loadImg(context,product.icon.xs,img);
        price.setText(product.goods_price);
        name.setText(product.name);
        // The market price gets a leading yuan sign, while the goods price is shown as given.
        market.setText("￥"+product.market_price);
        sale.setText(product.sale_quantity);
        //中划线
        market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return view;
    }
}
