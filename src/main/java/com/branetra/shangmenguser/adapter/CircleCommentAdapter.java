/*
 * Feeds a list of circle comments into a list view, one row per comment, reusing rows through a
 * holder stored as the view's tag. Each bind fills the nickname or a placeholder, the content with
 * an optional colored reply prefix, the date and the avatar. A tap on a row's comment icon passes
 * that row's comment to the listener given to setClick. The list is kept by reference, so a caller
 * who changes it must call notifyDataSetChanged before rows show the change.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.CircleDetailModel;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter{
    Context context;
    List<CircleDetailModel.Comment> list;
    /**
     * Stays null until setClick runs; taps before then are ignored.
     */
    MyClick click;
    public CircleCommentAdapter(Context context,List<CircleDetailModel.Comment> list){
        this.context = context;
        this.list = list;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){

            // Inflating with a null root drops the root element's layout parameters, so the list
            // view supplies its own.
            view = LayoutInflater.from(context).inflate(R.layout.item_circle_comment,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        final CircleDetailModel.Comment model = list.get(i);
        // Both branches set the text because a reused row would otherwise keep the previous
        // comment's name.
        if(TextUtils.isEmpty(model.nickname)){
            holder.tvName.setText("暂无昵称");
        }else{
            holder.tvName.setText(model.nickname);
        }

        if(TextUtils.isEmpty(model.parent_name)){
            holder.tvContent.setText(model.content);
        }else{
            // A comment with a parent name is shown as a reply: gray "回复", then the parent name
            // and a full-width colon in red, then the content. With parent_name "A" and content
            // "ok", the row reads "回复A：ok" in two colors.
            String string = "<font color ='#666666'>回复</font><font color = '#c5333d'>"+model.parent_name+"：</font>"+model.content;
            holder.tvContent.setText(Html.fromHtml(string));
        }
        holder.tvDate.setText(model.addtime);

        // The avatar is loaded only when a small portrait URL exists; a recycled row otherwise
        // is cleared.
        if(!TextUtils.isEmpty(model.portrait.xs)){
            Glide.with(context).load(model.portrait.xs).into(holder.imgHead);
        }else{
            Glide.with(context).load((String) null).into(holder.imgHead);
        }

        // A fresh listener is attached on every bind so that a reused row reports the comment it
        // now shows, not the one it was first inflated for.
        holder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(click!=null){
                    click.onComment(model);
                }
            }
        });

        return view;
    }
    /**
     * Caches the row's view lookups once per inflated row; the fields are filled by ButterKnife
     * through the annotations.
     */
    static class ViewHolder{
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        @InjectView(R.id.img_comment)
        ImageView imgComment;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
    /**
     * The listener is read when a tap happens, so it can be set or replaced after the list is
     * shown.
     */
    public void setClick( MyClick click){
        this.click = click;
    }
    public interface MyClick{
        void onComment(CircleDetailModel.Comment model);
    }
}
