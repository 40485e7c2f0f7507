/*
 * Each URL in the list fills one grid cell through ImgUtils, and each cell's image gets its own
 * click listener. The list is kept by reference, so changes made to it show once the grid is
 * refreshed. A tap hands PicActivity a copy of the list as it is at that moment.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.PicActivity;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picture URLs; a tap opens the viewer on all of them at the tapped one.
 */
public class FindPicAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public FindPicAdapter(Context context, List<String> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_pic, null);
        }
        ImageView imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
        ImgUtils.loadImg(context, list.get(position), imgPic);
        // The listener is set again on every bind because cells are recycled. The final position
        // it captures keeps a reused cell from opening the viewer at the row it showed before.
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicActivity.class);
                intent.putExtra("index", position);
                // putStringArrayListExtra needs an ArrayList, so the list is copied; tapping the
                // third of five cells sends index 2 with all five URLs.
                intent.putStringArrayListExtra("pics", new ArrayList<String>(list));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
