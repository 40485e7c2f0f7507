/*
 * Binds points-mall items to grid cells; each cell keeps a ViewHolder in its tag, so the four
 * child views are looked up once per inflated cell rather than on every scroll. The list is read
 * on each call, so the count and the rows follow whatever its owner puts in it.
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
import com.branetra.shangmenguser.model.IntegeralModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

/**
 * Points mall grid: picture, title, points needed and popularity.
 */
public class IntegralAdapter extends BaseAdapter {

    Context context;
    List<IntegeralModel.Integral> list;

    public IntegralAdapter(Context context, List<IntegeralModel.Integral> list) {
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
        // On first use a cell is inflated and its holder is attached as the tag; a recycled cell
        // gives its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegeralModel.Integral integral = list.get(position);
        // Only the small size, imgurl.sm, is loaded, so imgurl must be set on every item.
        ImgUtils.loadImg(context, integral.imgurl.sm, holder.imgPic);
        holder.tvTitle.setText(integral.title);
        // Numbers are joined to fixed labels: integral 200 shows as 200积分 and hot 35 as 热度：35.
        holder.tvIntegral.setText(integral.integral + "积分");
        holder.tvHot.setText("热度：" + integral.hot);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPic;
        TextView tvTitle;
        TextView tvIntegral;
        TextView tvHot;

        ViewHolder(View view) {
            imgPic = (ImageView) view.findViewById(R.id.img_pic);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvIntegral = (TextView) view.findViewById(R.id.tv_integral);
            tvHot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }
}
