/*
 * Feeds a ListView with orders. Each row shows the order's name, status text, time, quantity, paid
 * amount and icon, then a set of hint texts and up to two buttons that depends on the status.
 * getView reuses a recycled row through the ViewHolder stored in its tag and first hides the
 * optional widgets. The switch on order.status then shows only what that status needs. Button taps
 * go to the MyClick listener given to setClick, which is read at tap time, so it can be set after
 * rows are drawn.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.TgOrderModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class TgOrderAdapter extends BaseAdapter {

    Context context;
    /**
     * Public and stored as passed to the constructor; getCount and getView read it directly, so
     * outside changes show after the next notifyDataSetChanged.
     */
    public List<TgOrderModel.Order> list;
    /**
     * Null until setClick is called; every listener checks it first, so taps before then do
     * nothing.
     */
    MyClick click;

    public TgOrderAdapter(Context context, List<TgOrderModel.Order> list) {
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
        // The row position doubles as the item id, e.g. the third row has id 2, so ids change when
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a new row only when there is nothing to recycle; otherwise the holder
        // kept in the tag spares the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_order_tg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below can capture this row's order.
        final TgOrderModel.Order order = list.get(position);
        holder.tvTitle.setText(order.name);
        holder.tvStatus.setText(order.status_desc);
        holder.tvTime.setText(order.addtime);
        // Quantity 3 shows as "x3"; the amount gets a yen-sign prefix the same way.
        holder.tvCount.setText("x" + order.quantity);
        holder.tvAmount.setText("￥" + order.reality_amount);
        holder.imgHead.setRectAdius(8);
        ImgUtils.loadImg(context, order.icon.xs, holder.imgHead);
        // Hides the hint, the countdown and both buttons first, because a recycled row keeps
        // whatever the previous order turned on; each status case then shows only its own widgets.
        holder.tvLeft.setVisibility(View.GONE);
        holder.tvRemain.setVisibility(View.GONE);
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);

        // Statuses 1 to 7 pick the widgets and callbacks; any other status leaves only the base
        // fields and no buttons.
        switch (order.status) {
            case 1:
                holder.tvLeft.setVisibility(View.VISIBLE);
                holder.tvRemain.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("付款剩余时间");
                // The remaining payment time comes from order.surplus_time, formatted by
                // StringUtil.second2Min.
                holder.tvRemain.setText(StringUtil.second2Min(order.surplus_time));
                holder.btnLeft.setVisibility(View.VISIBLE);
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnLeft.setText("取消订单");
                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onCancell(order.id);
                    }
                });
                holder.btnRight.setText("立即支付");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay passes order.code, not the order id that cancel uses.
                        if (click != null) click.onPay(order.code);
                    }
                });
                break;
            case 2:
                holder.btnLeft.setText("联系商家");
                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onCall(order.id);
                    }
                });
                holder.btnRight.setText("申请售后");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the id-based callbacks, the after-sales action gets the whole
                        // order object.
                        if (click != null) click.onAfter(order);
                    }
                });
                break;
            case 3:
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnRight.setText("立即使用");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onWatch(order.id);
                    }
                });
                break;
            case 4:
                holder.tvLeft.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("评价立得积分");
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnRight.setText("立即评价");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onComment(order.id);
                    }
                });
                break;
            case 5:
                holder.btnLeft.setVisibility(View.VISIBLE);
                holder.btnLeft.setText("再来一单");
                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ordering again passes the merchant id, which the interface receives as
                        // shopId.
                        if (click != null) click.onAgain(order.merchant_id);
                    }
                });
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnRight.setText("删除订单");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onDelete(order.id);
                    }
                });
                break;
            // Statuses 6 and 7 share one branch that shows only the delete button.
            case 6:
            case 7:
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnRight.setText("删除订单");
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onDelete(order.id);
                    }
                });
                break;
            default:
                break;
        }
        // Only the last row shows tvLine; with 5 orders that is position 4. The else branch
        // matters because a recycled former last row would otherwise keep its line.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns all buttons into no-ops.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Receives the row button actions; which ones a row can fire depends on its order.status, as
     * wired in getView.
     */
    public interface MyClick {
        void onCall(String orderId);

        void onAfter(TgOrderModel.Order order);

        void onPay(String orderCode);

        void onWatch(String orderId);

        void onComment(String orderId);

        void onAgain(String shopId);

        void onDelete(String orderId);

        void onCancell(String orderId);
    }

    /**
     * Caches the row's views so recycled rows skip the id lookups; the constructor fills the
     * annotated fields from the inflated view.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_amount)
        TextView tvAmount;
        @InjectView(R.id.tv_left)
        TextView tvLeft;
        @InjectView(R.id.tv_remain)
        TextView tvRemain;
        @InjectView(R.id.btn_left)
        TextView btnLeft;
        @InjectView(R.id.btn_right)
        TextView btnRight;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
