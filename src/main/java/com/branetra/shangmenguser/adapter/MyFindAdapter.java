/*
 * Binds the user's posts with the ViewHolder pattern and routes the edit and delete taps to a
 * single MyClick, given from outside through setClick. The adapter only reports the tapped Find.
 * Any change to the list shows only after the list is refreshed.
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
 * The user's own find posts, each with an edit and a delete button.
 */
public class MyFindAdapter extends BaseAdapter {

    Context context;
    List<FindModel.Find> list;
    /**
     * Null until setClick is called; taps before that do nothing.
     */
    MyClick click;

    public MyFindAdapter(Context context, List<FindModel.Find> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_find, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FindModel.Find find = list.get(position);
        // The first picture stands for the post. With a null or empty pic list the image is set to
        // GONE so the text takes its space, and this also hides it again on a recycled row that
        // had a picture.
        if (find.pic != null && find.pic.size() > 0) {
            holder.imgPic.setVisibility(View.VISIBLE);
            ImgUtils.loadImg(context, find.pic.get(0), holder.imgPic);
        } else {
            holder.imgPic.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(find.title);
        holder.tvContent.setText(find.content);
        holder.tvType.setText(find.category_name);
        holder.tvTime.setText(find.addtime);
        // read_number 12 shows as 浏览12次.
        holder.tvRead.setText("浏览" + find.read_number + "次");
        // Both listeners are replaced on each bind, so a recycled row reports the Find it now
        // shows (captured as final above), not the one it held before. The null check runs at tap
        // time, so a listener set later still works on rows already shown.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onEdit(find);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onDelete(find);
                }
            }
        });
        return convertView;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Callback for the two row buttons; each method receives the Find of the tapped row.
     */
    public interface MyClick {
        void onDelete(FindModel.Find find);

        void onEdit(FindModel.Find find);
    }

    static class ViewHolder {
        ImageView imgPic;
        TextView tvTitle;
        TextView tvContent;
        TextView tvType;
        TextView tvTime;
        TextView tvRead;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View view) {
            imgPic = (ImageView) view.findViewById(R.id.img_pic);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvRead = (TextView) view.findViewById(R.id.tv_read);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
