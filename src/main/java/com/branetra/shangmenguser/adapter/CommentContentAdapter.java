/*
 * Renders shop reviews in a list, one reused row per review. Each bind fills the reviewer's avatar
 * and name, a read-only star score, the content, the goods name with its description, the date and
 * an optional reply. Review photos appear in a horizontally scrolling strip. changeGridView sizes
 * that grid so that all photos sit in one row. Every visibility is set in both directions on each
 * bind, because rows are recycled and would otherwise keep the previous review's state. A divider
 * shows only under the last row.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.CommentModel;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.MyRatingBar;

import java.util.List;

public class CommentContentAdapter extends BaseAdapter{
    Context context;
    List<CommentModel> list;
    public CommentContentAdapter(Context context,List<CommentModel> list){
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
        ViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_shop,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        CommentModel model = list.get(i);
        // A new SinglePicAdapter is made for each bind, so the grid always shows this review's
        // images. Without images the whole strip is hidden rather than emptied.
        if(model.imgs!=null&&model.imgs.size()>0){
            holder.horScroll.setVisibility(View.VISIBLE);
            changeGridView(holder.gridPics,model.imgs.size());
            holder.gridPics.setAdapter(new SinglePicAdapter(context,model.imgs));
        }else{
            holder.horScroll.setVisibility(View.GONE);
        }

        // Falls back to a placeholder when the name is null or empty.
        if(TextUtils.isEmpty(model.name)){
            holder.tvName.setText("暂无昵称");
        }else{
            holder.tvName.setText(model.name);
        }
        holder.tvContent.setText(model.content);

        // The description follows the goods name after one space. For example, goods_name "Tea"
        // and desc "500g" give "Tea 500g"; an empty desc leaves just "Tea".
        if(TextUtils.isEmpty(model.desc)){
            holder.tvGoodsName.setText(model.goods_name);
        }else{
            holder.tvGoodsName.setText(model.goods_name+" "+model.desc);
        }

        holder.tvDate.setText(model.addtime);

        // The reply block is hidden when there is no reply text and shown with the text otherwise.
        if(TextUtils.isEmpty(model.reply)){
            holder.llAnswer.setVisibility(View.GONE);
        }else{
            holder.llAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText(model.reply);
        }
        // Click handling is switched off on every bind, so the score shown cannot be changed from
        // the list.
        holder.star.setCanClick(false);
        holder.star.setStarMark(model.score);

        // Without a head URL the recycled row's avatar is cleared.
        if(!TextUtils.isEmpty(model.headurl)){
            Glide.with(context).load(model.headurl).into(holder.imgHead);
        }else{
            Glide.with(context).load((String) null).into(holder.imgHead);
        }

        // Only the last review gets the divider. With 5 reviews, only index 4 shows it.
        if(i==list.size()-1){
            holder.tvLine.setVisibility(View.VISIBLE);
        }else{
            holder.tvLine.setVisibility(View.GONE);
        }

        return view;
    }
    static class ViewHolder{
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.star)
        MyRatingBar star;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.grid_pics)
        GridView gridPics;
        @InjectView(R.id.hor_scroll)
        HorizontalScrollView horScroll;
        @InjectView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @InjectView(R.id.tv_goods_size)
        TextView tvGoodsSize;
        @InjectView(R.id.tv_answer)
        TextView tvAnswer;
        @InjectView(R.id.ll_answer)
        LinearLayout llAnswer;
        @InjectView(R.id.tv_line)
        TextView tvLine;
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Sets the grid's width to count × (column width + spacing), gives it as many columns as
     * pictures and turns stretching off, so every picture lands in one row at exactly the column
     * width. The scroll view then scrolls the strip. If dp2px gives 180 and 20 for the two sizes,
     * 3 pictures make a 600 px wide grid. The spacing is counted once per picture, so the width
     * includes one spacing more than the gaps between columns.
     */
    private void changeGridView(GridView gridPics,int count){
        int WindowsWidth=ScreenUtils.dp2px(90,context);
        int HSpecing=ScreenUtils.dp2px(10,context);// 相邻2格的图像间的距离
        int gridviewWidth=count*(WindowsWidth+HSpecing);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridPics.setLayoutParams(params);
        gridPics.setColumnWidth(WindowsWidth);// 设置列表项宽
        gridPics.setHorizontalSpacing(HSpecing);// 设置列表项水平间距
        gridPics.setStretchMode(GridView.NO_STRETCH);
        gridPics.setNumColumns(count);

    }
}
