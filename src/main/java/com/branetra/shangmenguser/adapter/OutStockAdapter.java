/*
 * Lists stock-out reasons, each row showing a label and a check image, and reports a tap on an
 * unchosen reason's image to the MyClick callback. The adapter never changes a reason's choose
 * value itself; the callback owner must update the data and refresh the list for the image to
 * change. Every getView call inflates a new row and ignores convertView.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.OrderParams;

import java.util.List;

public class OutStockAdapter extends BaseAdapter {
    List<OrderParams.OrderMerchant.Reason> list;
    MyClick click;
    Context context;

    public OutStockAdapter(List<OrderParams.OrderMerchant.Reason> li, Context con, MyClick m){
        list=li;
        click=m;
        context=con;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_stock_out,null);
        TextView tvTitle= (TextView) view.findViewById(R.id.tv_title);
        ImageView imgChecked= (ImageView) view.findViewById(R.id.img_checked);
        tvTitle.setText(list.get(position).label);

        //是否选中
        if(list.get(position).choose==2){
            // choose equal to 2 shows the selected image; any other value shows the unselected
            // one.
            imgChecked.setImageResource(R.mipmap.ic_select_true);
        }else{
            imgChecked.setImageResource(R.mipmap.ic_select_false);
        }

        // The listener captures the position and reads the list again at tap time, so it sees the
        // current choose value; with no callback set a tap does nothing.
        imgChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经选中点击不会回调事件
                if(list.get(position).choose!=2){
                    if(click!=null){
                        click.onCheck(list.get(position));
                    }
                }
            }
        });
        return view;
    }

    public interface MyClick{
        /**
         * Receives the Reason object held in the list itself, so changes the implementer makes to
         * it show up when rows are drawn again.
         */
        void onCheck(OrderParams.OrderMerchant.Reason res);
    }
}
