/*
 * Fills a shop's nested product list. Each row shows the price, name, struck-through market price
 * and sales count, and a tap opens TgGoodsInfoAty for that product. getView inflates a new row on
 * every call and finds its four text views directly.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty;
import com.branetra.shangmenguser.model.TuangouShopInfo;

import java.util.List;

public class TuangouShopProductAdapter extends BaseAdapter {


    Context context;
    List<TuangouShopInfo.Product> list;
    /**
     * Id of the shop that owns these products, sent along with every product tap.
     */
    String shopId;

    public TuangouShopProductAdapter(Context context,
            List<TuangouShopInfo.Product> list, String shopId) {
        this.context=context;
        this.list=list;
        this.shopId=shopId;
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
     * position is final so the click listener can read the product at that index when tapped.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tg_product,null);
        TextView tvPrice= (TextView) view.findViewById(R.id.tv_price);
        TextView tvName= (TextView) view.findViewById(R.id.tv_name);
        TextView tvMarket= (TextView) view.findViewById(R.id.tv_market);
        TextView tvSale= (TextView) view.findViewById(R.id.tv_sale);
        TuangouShopInfo.Product product= list.get(position);
        tvPrice.setText(product.goods_price);
        tvName.setText(product.name);
        // A market price of 99 shows as "￥99" and is then drawn with a line through it.
        tvMarket.setText("￥"+product.market_price);
        tvSale.setText(product.sale_quantity);
        tvMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        view.setOnClickListener(new View.OnClickListener() {
            //点击到商品页面
            @Override
            public void onClick(View v) {
                // The goods screen receives the product id under "id" and the owning shop's id
                // under "shopId".
                Intent intent=new Intent(context, TgGoodsInfoAty.class);
                intent.putExtra("id",list.get(position).id);
                intent.putExtra("shopId",shopId);
                context.startActivity(intent);

            }
        });
        return view;
    }
}
