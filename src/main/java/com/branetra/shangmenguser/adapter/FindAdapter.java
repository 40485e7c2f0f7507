/*
 * Binds find posts to rows showing title, content, category name, address, add time, read count
 * and distance, plus the first picture when the post has one. Rows are recycled through a
 * ViewHolder kept in the view tag. Every visible field, including the picture's visibility, is set
 * again on each bind so no value leaks from a row's previous item.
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
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

/**
 * List of find posts: first picture, title, content, category, place, time, reads and distance.
 */
public class FindAdapter extends BaseAdapter {

    Context context;
    /**
     * Caller-owned and read live; notify the adapter after changing it.
     */
    List<FindModel.Find> list;

    public FindAdapter(Context context, List<FindModel.Find> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindModel.Find find = list.get(position);
        // Only the first picture is shown, and a null or empty pic list takes the hide branch
        // below.
        if (find.pic != null && find.pic.size() > 0) {
            holder.imgPic.setVisibility(View.VISIBLE);
            ImgUtils.loadImg(context, find.pic.get(0), holder.imgPic);
        } else {
            // GONE rather than INVISIBLE, so the row gives up the image's space. It must be set on
            // every bind because a recycled row may have shown a picture before.
            holder.imgPic.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(find.title);
        holder.tvContent.setText(find.content);
        holder.tvType.setText(find.category_name);
        holder.tvAddress.setText(find.address);
        holder.tvTime.setText(find.addtime);
        // Builds the read label from read_number, e.g. 12 gives 浏览12次.
        holder.tvRead.setText("浏览" + find.read_number + "次");
        // Set as given; no unit is added here.
        holder.tvDistance.setText(find.distance);
        return convertView;
    }

    /**
     * Caches the eight child views of one row.
     */
    static class ViewHolder {
        ImageView imgPic;
        TextView tvTitle;
        TextView tvContent;
        TextView tvType;
        TextView tvAddress;
        TextView tvTime;
        TextView tvRead;
        TextView tvDistance;

        ViewHolder(View view) {
            imgPic = (ImageView) view.findViewById(R.id.img_pic);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvRead = (TextView) view.findViewById(R.id.tv_read);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        }
    }
}
