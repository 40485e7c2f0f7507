/*
 * Shows news items in a recycled list and picks one of two layouts inside the same row. Items of
 * type 1 show the horizontal group with a single head image. Every other type shows the vertical
 * group with up to three images. Each row holds both groups, so the adapter toggles their
 * visibility on every bind and one recycled view can serve either type. The final row also shows a
 * divider line.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.NewsContentModel;

import java.util.List;

public class HotNewsAdapter extends BaseAdapter {
    Context context;
    List<NewsContentModel.NewsContent> list;

    public HotNewsAdapter(Context context, List<NewsContentModel.NewsContent> list) {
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
        ViewHolder holder = null;
        // A fresh row is inflated and bound once; later binds reuse the holder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_news,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        NewsContentModel.NewsContent news = list.get(i);
        // Any type other than 1, including 0 or unknown values, takes the vertical branch.
        if(news.type == 1){
            holder.llH.setVisibility(View.VISIBLE);
            holder.llV.setVisibility(View.GONE);
            // imgs_url supplies the single picture; the imgs list is not read in this branch.
            Glide.with(context).load(news.imgs_url).into(holder.imgHeadH);
            holder.tvContentH.setText(news.title);
            holder.tvCountH.setText(news.read_number);
            holder.tvSourceH.setText(news.source);
        }else {
            // Showing one group and hiding the other in both branches keeps a recycled row from
            // displaying both layouts at once.
            holder.llV.setVisibility(View.VISIBLE);
            holder.llH.setVisibility(View.GONE);
            holder.tvContentV.setText(news.title);
            holder.tvCountV.setText(news.read_number);
            holder.tvSourceV.setText(news.source);
            // news.imgs must not be null. With 0 or more than 3 images nothing loads; all image
            // views are cleared first so a recycled row keeps no old pictures.
            Glide.with(context).load((String) null).into(holder.img1);
            Glide.with(context).load((String) null).into(holder.img2);
            Glide.with(context).load((String) null).into(holder.img3);
            // For example, two images fill img1 and img2, and img3 stays empty after the clearing
            // above.
            switch (news.imgs.size()){
                case 1:
                    Glide.with(context).load(news.imgs.get(0)).into(holder.img1);
                    break;
                case 2:
                    Glide.with(context).load(news.imgs.get(0)).into(holder.img1);
                    Glide.with(context).load(news.imgs.get(1)).into(holder.img2);
                    break;
                case 3:
                    Glide.with(context).load(news.imgs.get(0)).into(holder.img1);
                    Glide.with(context).load(news.imgs.get(1)).into(holder.img2);
                    Glide.with(context).load(news.imgs.get(2)).into(holder.img3);
                    break;
            }
        }


        //控制点点显示效果
        if (i == list.size()-1) {
            // Only position size minus one shows the line; with ten items that is position 9.
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }

        return view;
    }


    static class ViewHolder{
        @InjectView(R.id.img_head_h)
        ImageView imgHeadH;
        @InjectView(R.id.tv_content_h)
        TextView tvContentH;
        @InjectView(R.id.tv_count_h)
        TextView tvCountH;
        @InjectView(R.id.ll_h)
        LinearLayout llH;
        @InjectView(R.id.tv_content_v)
        TextView tvContentV;
        @InjectView(R.id.img_1)
        ImageView img1;
        @InjectView(R.id.img_2)
        ImageView img2;
        @InjectView(R.id.img_3)
        ImageView img3;
        @InjectView(R.id.tv_count_v)
        TextView tvCountV;
        @InjectView(R.id.tv_source_h)
        TextView tvSourceH;
        @InjectView(R.id.tv_source_v)
        TextView tvSourceV;
        @InjectView(R.id.ll_v)
        LinearLayout llV;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        /**
         * ButterKnife fills every annotated field from the row view at construction.
         */
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }

    }
}
