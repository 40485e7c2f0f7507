/*
 * Lets the user review each purchased goods item in a list. A row shows the goods icon and name,
 * an editable star score, a remark box with a remaining-character counter, and a picture grid
 * backed by CommentGridAdapter. Every edit is written straight back into the row's CommentGoods
 * (score, content, picture list), so the list holds the user's input. Each row is inflated anew
 * and refilled from that object, which restores the entries after scrolling. Adding a picture is
 * handed to the setClick listener together with the grid adapter, so the caller can add the path
 * and refresh the grid.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.CommentGoods;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentGoodsAdapter extends BaseAdapter{
    List<CommentGoods> list;
    Context context;

    MyClick click;
    public CommentGoodsAdapter(Context context,List<CommentGoods> list){
        this.context = context;
        this.list = list;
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
        // No view is reused, so listeners attached to an earlier row never write into a different
        // goods item.
        View v = LayoutInflater.from(context).inflate(R.layout.item_comment_goods,null);
        final ViewHolder holder = new ViewHolder(v);
        final CommentGoods goods = list.get(i);
        holder.imgHead.setRectAdius(8);
        holder.tvName.setText(goods.name);
        Glide.with(context).load(goods.icon).into(holder.imgHead);
        // The grid adapter wraps goods.list itself, so additions or removals made through it
        // change the goods object directly.
        final CommentGridAdapter gridAdapter = new CommentGridAdapter(goods.list,context);
        gridAdapter.setClick(new CommentGridAdapter.MyClick() {
            @Override
            public void onPicClick(int postion) {
                if(click!=null){
                    // A tap in the picture grid is forwarded only when a listener exists. The
                    // caller gets the grid adapter, the picture list and the position, so it can
                    // append a path and call notifyDataSetChanged on that adapter.
                    click.onAdd(gridAdapter,goods.list,postion);
                }
            }
            @Override
            public void onRemoveClcik(int position) {
                // Removes from the shared list first, then refreshes the grid so it counts the
                // shorter list.
                goods.list.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        holder.gridImg.setAdapter(gridAdapter);

        holder.starGoods.setIntegerMark(true);
        holder.starGoods.setCanClick(true);
        holder.starGoods.setOnStarChangeListener(new MyRatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast drops any fraction, so a mark of 3.0 stores 3.
                goods.score = (int) mark;
            }
        });

        // A score of zero or below is shown as five stars; a positive score is shown as stored.
        if(goods.score>0){
            holder.starGoods.setStarMark(goods.score);
        }else{
            holder.starGoods.setStarMark(5);
        }

        // The watcher is attached before the stored remark is put back at the end of getView.
        // Restoring the text therefore runs afterTextChanged, which stores the trimmed text and
        // updates the counter. A remark of "good" shows "96 / 100". With no stored remark, the
        // counter keeps the layout's text until the user types.
        holder.edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = holder.edtRemark.getText().toString().trim();
                goods.content = string;
                // Counts the trimmed text against 100, so "  hi  " leaves 98.
                int lastCount = 100-string.length();
                holder.tvCount.setText(lastCount+" / 100");
            }
        });
        if(!TextUtils.isEmpty(goods.content)){
            holder.edtRemark.setText(goods.content);
        }
        return v;
    }
    static class ViewHolder{
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.star_goods)
        MyRatingBar starGoods;
        @InjectView(R.id.edt_remark)
        EditText edtRemark;
        @InjectView(R.id.grid_img)
        GridView gridImg;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
    /**
     * The listener is read when a picture cell is tapped; without one, taps there do nothing.
     */
    public void setClick(MyClick click){
        this.click = click;
    }
    public interface MyClick{
        void onAdd(CommentGridAdapter adapter, ArrayList<String> list, int position);
    }
}
