/*
 * Shows picked pictures, given as file paths, in a grid. While there are fewer than six pictures,
 * a trailing cell offers adding one more. Each cell is inflated anew and its bitmap is decoded
 * from the file on every bind. Taps go to the listener from setClick: the add cell reports
 * onAddClick, a picture onPicClick, and its remove icon onRemoveClcik, each with the cell
 * position.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branetra.shangmenguser.R;

import java.util.List;

public class CircleGridAdapter extends BaseAdapter{
    List<String> list;
    Context context;
    MyClick click;
    public CircleGridAdapter(List<String> list,Context context){
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Adds one cell for the add button only below six pictures. With 3 paths there are 4 cells
        // and index 3 is the add cell; with 6 paths there are 6 cells and no add cell; with none
        // there is just the add cell.
        return list.size()<6?list.size()+1:list.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_circle_pic,null);
        ImageView pic = (ImageView) v.findViewById(R.id.img_pic);
        ImageView remove = (ImageView) v.findViewById(R.id.img_remove);
        // A position equal to the list size can only be the trailing add cell, since picture
        // positions run from 0 to size − 1.
        if(position==list.size()){
            pic.setImageResource(R.mipmap.ic_upload_pic);
            remove.setVisibility(View.GONE);
        }else {
            // BitmapFactory returns null for a file it cannot decode, which leaves the cell blank.
            Bitmap mBitmap = BitmapFactory.decodeFile(list.get(position));
            pic.setImageBitmap(mBitmap);
            remove.setVisibility(View.VISIBLE);
        }
        // The handlers call the listener without a null check, so setClick must be called before
        // any cell is tapped.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position==list.size()){
                    click.onAddClick(position);
                }else{
                    click.onPicClick(position);
                }
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onRemoveClcik(position);
            }
        });
        return v;
    }
    public void setClick(MyClick click){
        this.click = click;
    }
    public interface MyClick{
        void onRemoveClcik(int position);
        void onAddClick(int position);
        void onPicClick(int position);
    }
}
