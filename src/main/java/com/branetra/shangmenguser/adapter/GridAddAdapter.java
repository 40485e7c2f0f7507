/*
 * Feeds a grid of picked picture paths plus, while fewer than four are held, one trailing upload
 * tile. Each getView call inflates a fresh row and either loads the path with Glide or shows the
 * upload icon. Taps on the picture or its remove badge go to the MyClick listener by position, so
 * setClick must be called before any tap.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;

import java.util.List;

public class GridAddAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    MyClick click;

    public GridAddAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Two paths give a count of 3, with position 2 as the upload tile; at four paths the count
        // stays 4 and no tile is added.
        return list.size() < 4 ? list.size() + 1 : list.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.item_add_pic, null);
        ImageView pic = (ImageView) view.findViewById(R.id.img_pic);
        ImageView remove = (ImageView) view.findViewById(R.id.img_remove);

        // The position one past the last path is the upload tile, and its remove badge is hidden.
        if (i == list.size()) {
            pic.setImageResource(R.mipmap.ic_upload_pic);
            remove.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(i)).into(pic);
            remove.setVisibility(View.VISIBLE);
        }

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener tells the tile from a picture by comparing the position with the
                // list size.
                click.onPicClick(i);
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onRemoveClcik(i);
            }
        });

        return view;
    }

    public interface MyClick {
        void onPicClick(int i);

        void onRemoveClcik(int i);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }
}
