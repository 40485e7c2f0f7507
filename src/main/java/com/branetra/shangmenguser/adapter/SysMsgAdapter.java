/*
 * Binds system messages to rows through a ViewHolder in the view tag. The content is parsed as
 * HTML and reduced to plain text, and the mark's visibility is set on every bind, so a recycled
 * row never keeps the previous message's state.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.MsgModel;

import java.util.List;

/**
 * System messages: title, content and time, with a mark on unread ones.
 */
public class SysMsgAdapter extends BaseAdapter {

    List<MsgModel.Msg> list;
    Context context;

    public SysMsgAdapter(List<MsgModel.Msg> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sys_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgModel.Msg msg = list.get(position);
        holder.tvTitle.setText(msg.title);
        // Html.fromHtml parses the markup and toString drops the styling, so <p>Hi</p> gives Hi
        // plus the line breaks the paragraph leaves, which trim removes.
        holder.tvContent.setText(Html.fromHtml(msg.content).toString().trim());
        holder.tvTime.setText(msg.addtime);
        // Same reading as OrderMsgAdapter: is_read 1 marks the message as new.
        if (msg.is_read == 1) {
            holder.tvMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the mark takes, so the row's layout does
            // not shift between the two states.
            holder.tvMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvMark;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMark = (TextView) view.findViewById(R.id.tv_mark);
        }
    }
}
