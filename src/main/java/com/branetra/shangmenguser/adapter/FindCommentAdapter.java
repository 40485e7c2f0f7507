/*
 * Binds comments to rows of avatar, nickname, content and date. A comment with a positive
 * parent_id and a non-empty parent_name is shown as a reply: a gray 回复 and the parent's name in
 * red come before the content, rendered through Html.fromHtml. Every other comment shows its
 * content as plain text. Rows reuse a ViewHolder kept in the view tag.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.FindComment;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

/**
 * Comments on a find post; a reply names the comment it answers before its content.
 */
public class FindCommentAdapter extends BaseAdapter {

    Context context;
    List<FindComment> list;

    public FindCommentAdapter(Context context, List<FindComment> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FindComment comment = list.get(position);
        // A null or empty nickname falls back to the 暂无昵称 placeholder.
        if (TextUtils.isEmpty(comment.nickname)) {
            holder.tvName.setText("暂无昵称");
        } else {
            holder.tvName.setText(comment.nickname);
        }
        // Both conditions must hold; a reply whose parent_name is empty is shown like a plain
        // comment.
        if (comment.parent_id > 0 && !TextUtils.isEmpty(comment.parent_name)) {
            // For parent_name A and content hi the row reads 回复A：hi, with 回复 in gray and A： in
            // red. The content is inserted as is, so any markup in it is also parsed by fromHtml.
            String string = "<font color ='#666666'>回复</font><font color = '#c5333d'>" + comment.parent_name + "：</font>" + comment.content;
            holder.tvContent.setText(Html.fromHtml(string));
        } else {
            // Plain setText replaces any styled reply text left in a recycled row.
            holder.tvContent.setText(comment.content);
        }
        holder.tvDate.setText(comment.addtime);
        ImgUtils.loadImg(context, comment.portrait, holder.imgHead);
        return convertView;
    }

    /**
     * Holds the round avatar view and the three text views of one row.
     */
    static class ViewHolder {
        CircleImagView imgHead;
        TextView tvName;
        TextView tvContent;
        TextView tvDate;

        ViewHolder(View view) {
            imgHead = (CircleImagView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
