/*
 * Fills a picture grid in which each cell loads the small sm image. Tapping a cell starts
 * PicActivity with the og url of every picture as the pics extra and the tapped position as the
 * index extra.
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
import com.branetra.shangmenguser.model.PicInfo;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a circle post's pictures: the sm size in the cell, the og size in the viewer.
 */
public class CirclePicAdapter extends BaseAdapter {

    Context context;
    List<PicInfo> list;

    public CirclePicAdapter(Context context, List<PicInfo> list) {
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
        ImgUtils.loadImg(context, list.get(position).sm, imgPic);
        // A fresh listener is set on each bind, replacing the one from the cell's previous
        // position, so a recycled cell always sends its current position.
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the current list in list order, so index 2 refers to the
                // og url of the third picture.
                ArrayList<String> imgList = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    imgList.add(list.get(i).og);
                }
                Intent intent = new Intent(context, PicActivity.class);
                // position is declared final in getView so that this listener can capture it.
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("pics", imgList);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
