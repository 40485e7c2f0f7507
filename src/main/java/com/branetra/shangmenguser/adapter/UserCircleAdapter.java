/*
 * Feeds a list of circle posts to an AdapterView, one recycled item_user_circle row per
 * CircleModel.Circle, showing text, time, view count, address, likes, pictures, an optional video
 * cover and a delete icon. getView reuses the row's ViewHolder, whose fields ButterKnife fills
 * once per inflated row, then rebinds every widget and listener from the post at that position.
 * Taps on like, count, comment, video and delete are forwarded to the MyClick given through
 * setClick; until it is set, those taps do nothing. A single image opens PicActivity directly,
 * while two or more images go into a nested grid backed by CirclePicAdapter.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.PicActivity;
import com.branetra.shangmenguser.model.CircleModel;
import com.branetra.shangmenguser.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class UserCircleAdapter extends BaseAdapter {

    /**
     * Held by reference rather than copied, so getCount and getView always read the caller's
     * current list.
     */
    List<CircleModel.Circle> list;
    Context context;
    MyClick click;

    /**
     * Constructor flag; only the value 1 shows the delete icon on every row, and any other value
     * hides it.
     */
    int self;

    public UserCircleAdapter(List<CircleModel.Circle> list,Context context,int self){
        this.list=list;
        this.context=context;
        this.self=self;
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
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_user_circle,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            // A recycled row carries the holder that was stored as its tag when it was first
            // inflated, so the view lookups happen only once per row.
            holder=(ViewHolder) convertView.getTag();
        }
        final CircleModel.Circle circle=list.get(position);
        holder.tvTime.setText(circle.addtime);
        holder.tvContent.setText(circle.content);
        holder.tvWatch.setText("浏览"+circle.browse_number+"次");
        holder.tvAddress.setText(circle.address);
        if(circle.praise==1) {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_like);
        }else {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_normal);
        }
        // Final copy of the holder, so the anonymous listeners below can reach this row's like
        // icon and count view.
        final ViewHolder finalHolder = holder;
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onLike(circle,finalHolder.imgLike,finalHolder.tvCount);
                }
            }
        });

        // The count text fires the same onLike callback as the heart icon. Both views are passed
        // so that the listener can update them directly.
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onLike(circle, finalHolder.imgLike, finalHolder.tvCount);
                }
            }
        });
        holder.tvCount.setText(""+circle.praise_count);
        holder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onComment(circle);
                }
            }
        });
        // With two or more images, the grid gets a fresh CirclePicAdapter. With exactly one, its
        // small url (sm) loads into imgPic. With none, both are hidden. For example, a post with 3
        // images shows the grid and hides imgPic.
        if(circle.image.size()>1){
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.VISIBLE);
            CirclePicAdapter adapter=new CirclePicAdapter(context,circle.image);
            holder.gridPics.setAdapter(adapter);
        }else if(circle.image.size()>0){
            holder.imgPic.setVisibility(View.VISIBLE);
            holder.gridPics.setVisibility(View.GONE);
            Glide.with(context).load(circle.image.get(0).sm).into(holder.imgPic);
            // Set only in the one-image case. It collects the original url (og) of each image,
            // which is one here, and opens PicActivity at index 0.
            holder.imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgList=new ArrayList<String>();
                    for(int i=0;i<circle.image.size();i++){
                        imgList.add(circle.image.get(i).og);
                    }
                    Intent intent=new Intent(context, PicActivity.class);
                    intent.putExtra("index",0);
                    intent.putStringArrayListExtra("pics",imgList);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(circle.video)){
            holder.flVideo.setVisibility(View.VISIBLE);
        }else{
            holder.flVideo.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind, whatever the visibility, because otherwise a
        // recycled row would keep callbacks that capture an earlier post.
        holder.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onPlay(circle);
                }
            }
        });
        // Resets to the default image first, so a recycled row doesn't show the previous post's
        // cover while coverUrl is loading.
        holder.imgTop.setImageResource(R.mipmap.ic_img_default);
        Glide.with(context).load(circle.coverUrl).into(holder.imgTop);
        if(self==1){
            holder.imgDelete.setVisibility(View.VISIBLE);
        }else{
            holder.imgDelete.setVisibility(View.GONE);
        }
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onDelete(circle);
                }
            }
        });
        return convertView;
    }


    public void setClick(MyClick click){
        this.click=click;
    }

    static class ViewHolder{
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.grid_pics)
        GridViewForScrollView gridPics;
        @InjectView(R.id.img_top)
        ImageView imgTop;
        @InjectView(R.id.fl_video)
        FrameLayout flVideo;
        @InjectView(R.id.tv_watch)
        TextView tvWatch;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.img_like)
        ImageView imgLike;
        @InjectView(R.id.img_comment)
        ImageView imgComment;
        @InjectView(R.id.img_delete)
        ImageView imgDelete;
        @InjectView(R.id.img_pic)
        ImageView imgPic;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * Row action callbacks. onLike also receives the row's like icon and count view, so the
     * handler can change them in place.
     */
    public interface MyClick{
        void onLike(CircleModel.Circle circle, ImageView imgLike, TextView tvCount);
        void onComment(CircleModel.Circle circle);
        void onPlay(CircleModel.Circle circle);

        void onDelete(CircleModel.Circle circle);
    }
}
