/*
 * Shows a feed of circle posts, one inflated row per CircleModel.Circle, and forwards likes,
 * comments, avatar taps and video taps to a MyClick listener. getView fills in the author, time,
 * text, view count, address and like state. It then picks one of three picture layouts by image
 * count: a nested grid, a single image that opens PicActivity itself, or nothing. The video frame
 * appears only when the post has a video, and the cover image loads into it on every bind.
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
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends BaseAdapter {

    MyClick click;
    /**
     * The caller's list, read directly. Each entry's portrait and image must be non-null, because
     * getView dereferences both.
     */
    List<CircleModel.Circle> list;
    Context context;

    public CircleAdapter(List<CircleModel.Circle> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CircleModel.Circle circle = list.get(position);
        Glide.with(context).load(circle.portrait.xs).into(holder.imgHead);
        holder.tvName.setText(circle.nickname);
        holder.tvTime.setText(circle.addtime);
        holder.tvContent.setText(circle.content);
        // A browse_number of 15 shows as "浏览15次", meaning viewed 15 times.
        holder.tvWatch.setText("浏览" + circle.browse_number + "次");
        holder.tvAddress.setText(circle.address);
        // A praise of 1 shows the liked icon, and any other value shows the normal one.
        if (circle.praise == 1) {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_like);
        } else {
            holder.imgLike.setImageResource(R.mipmap.ic_circle_normal);
        }
        // A final reference the anonymous listeners can capture, so both like taps hand over this
        // row's own icon and count views for the listener to update.
        final ViewHolder holder1 = holder;
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onLike(circle, holder1.imgLike,holder1.tvCount);
                }
            }
        });
        // Tapping the count does exactly what tapping the heart does.
        holder.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onLike(circle, holder1.imgLike,holder1.tvCount);
                }
            }
        });

        holder.tvCount.setText(circle.praise_count+"");

        holder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onComment(circle);
                }
            }
        });

        holder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onHead(circle);
                }
            }
        });

        // Three images all go into a grid through a CirclePicAdapter. Exactly one image is shown
        // alone at its sm size. With none, both views are hidden.
        if (circle.image.size() > 1) {
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.VISIBLE);
            holder.gridPics.setAdapter(new CirclePicAdapter(context, circle.image));
        } else if(circle.image.size()>0){
            holder.imgPic.setVisibility(View.VISIBLE);
            holder.gridPics.setVisibility(View.GONE);
            Glide.with(context).load(circle.image.get(0).sm).into(holder.imgPic);
            // Opens PicActivity directly rather than through the listener, passing every image's
            // og URL under "pics" and a start index of 0. This branch runs only with one image, so
            // the list holds one entry.
            holder.imgPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imgList = new ArrayList<>();
                    for(int i = 0;i< circle.image.size();i++){
                        imgList.add(circle.image.get(i).og);
                    }
                    Intent intent = new Intent(context,PicActivity.class);
                    intent.putExtra("index",0);
                    intent.putStringArrayListExtra("pics",imgList);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.imgPic.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.GONE);
        }
        // A null or empty video hides the video frame.
        if(!TextUtils.isEmpty(circle.video)){
            holder.flVideo.setVisibility(View.VISIBLE);
        }else{
            holder.flVideo.setVisibility(View.GONE);
        }
        // Bound on every row, but it can only be tapped while the frame is visible.
        holder.flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onPlay(circle);
                }
            }
        });
        // The default image is set first, then Glide loads coverUrl into the same view, whether or
        // not the frame is visible.
        holder.imgTop.setImageResource(R.mipmap.ic_img_default);
        Glide.with(context).load(circle.coverUrl).into(holder.imgTop);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_content)
        TextView tvContent;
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
        @InjectView(R.id.img_pic)
        ImageView imgPic;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setClick(MyClick myClick) {
        click = myClick;
    }

    /**
     * onLike receives the row's icon and count views along with the post, while the other three
     * callbacks receive only the post.
     */
    public interface MyClick {
        void onLike(CircleModel.Circle circle,ImageView imgLike,TextView tvCount);

        void onComment(CircleModel.Circle circle);

        void onHead(CircleModel.Circle circle);

        void onPlay(CircleModel.Circle circle);
    }
}
