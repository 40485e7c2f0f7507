/*
 * Builds one row per post card showing its name, a days-and-count line and price, plus an open
 * button whose look depends on the card's status and on the canOpen flag. Tapping the button
 * passes the card id to the MyClick given to setClick. setCanOpen only stores the flag, so rows
 * drawn before it is called keep the old visibility until the list is redrawn.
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
import com.branetra.shangmenguser.model.PostCardModel;

import java.util.List;

/**
 * 包邮卡列表
 */
public class PostCardAdapter extends BaseAdapter{
    List<PostCardModel.PostCard> list;
    Context context;
    boolean canOpen;
    MyClick click;

    public PostCardAdapter(List<PostCardModel.PostCard> li,Context c){
        list=li;
        context=c;
    }


    /**
     * 设置是否可以开通
     * @param res true可以开通
     */
    public void setCanOpen(boolean res){
        canOpen=res;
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
        // A new row and holder are built on every call and convertView is ignored, so nothing from
        // an earlier row carries over.
        View v= LayoutInflater.from(context).inflate(R.layout.item_post_card,null);
        final PostCardModel.PostCard card=list.get(i);
        ViewHolder holder=new ViewHolder(v);
        holder.tvTitle.setText(card.name);
        // E.g. days 30 and number 5 give "30天内，免邮5次", i.e. free shipping 5 times within 30 days.
        holder.tvDesc.setText(card.days+"天内，免邮"+card.number+"次");
        holder.tvAmount.setText("￥"+card.price);

        //是否可以开通
        if(canOpen){
            holder.tvStatus.setVisibility(View.VISIBLE);
        }else{
            holder.tvStatus.setVisibility(View.INVISIBLE);
        }
        // Status "2" shows the card as already opened: the button is made visible even when
        // canOpen is false, disabled and greyed; any other status keeps the canOpen visibility and
        // gets an enabled blue button.
        if("2".equals(card.status)){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已开通");
            holder.tvStatus.setEnabled(false);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_gray_9));
        }else{
            holder.tvStatus.setText("开通");
            holder.tvStatus.setEnabled(true);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_blue));
        }

        // The listener captures this row's card and checks click only at tap time, so a callback
        // set after the rows were drawn is still used.
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onOpen(card.id);
                }
            }
        });

        return v;
    }

    public void setClick(MyClick m){
        click=m;
    }

    public interface MyClick{
        void onOpen(String id);
    }


    static class ViewHolder{
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_desc)
        TextView tvDesc;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View v){
            ButterKnife.inject(this,v);
        }
    }
}
