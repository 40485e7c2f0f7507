/*
 * Shows a list of ticket entries, each row with a shop icon, title, condition, amount and a bottom
 * line whose text and background depend on the ticket status. getView recycles rows through a
 * tagged ViewHolder and hides the use label. The status switch then sets the background image and
 * the bottom text, and for status 1 it shows the use label again. The icon is loaded with Glide,
 * and the text fields are set last.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class TicketAdapter extends BaseAdapter {

    Context context;
    /**
     * Stored as given to the constructor; getCount, getItem and getView read it directly.
     */
    List<TicketModel.Ticket> list;
    MyClick click;

    public TicketAdapter(Context context, List<TicketModel.Ticket> list) {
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
        // A new row is inflated and bound only when no recycled view is passed in; a recycled view
        // brings its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TicketModel.Ticket ticket = list.get(position);
        // Reset before the switch because only status 1 shows the label, and a recycled row could
        // still have it visible.
        holder.tvUse.setVisibility(View.GONE);
        switch (ticket.status) {
            case 1:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_normal);
                // Status 1 shows the remaining time from ticket.time, formatted by
                // StringUtil.hour2Wrap, on the normal background.
                holder.tvBottom.setText("剩余时间：" + StringUtil.hour2Wrap(ticket.time));
                holder.tvUse.setVisibility(View.VISIBLE);
                break;
            // Statuses 2 and 3 share the used background and differ only in the bottom text.
            case 2:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已使用");
                break;
            case 3:
                holder.llContent.setBackgroundResource(R.mipmap.img_ticket_use);
                holder.tvBottom.setText("已过期");
                break;
        }
        // The icon is optional. When it is null the view is cleared.
        if (ticket.s_icon != null) {
            Glide.with(context).load(ticket.s_icon.xs).into(holder.imgHead);
        } else {
            // Casting null to String selects Glide's load(String) overload, since a bare null
            // would match several load overloads.
            Glide.with(context).load((String) null).into(holder.imgHead);
        }
        holder.tvTitle.setText(ticket.s_name);
        holder.tvTotal.setText(ticket.condition);
        holder.tvMoney.setText(ticket.money);
        return convertView;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Listener type for a merchant action keyed by mId, stored through setClick.
     */
    public interface MyClick {
        void onMerchant(String mId);
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_total)
        TextView tvTotal;
        @InjectView(R.id.tv_bottom)
        TextView tvBottom;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_use)
        TextView tvUse;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
