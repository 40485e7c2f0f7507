/*
 * Renders the goods lines of one order: name, price, property and quantity. Each line can also
 * show a comment button and an after-sale button, whose label, enabled state and colors come from
 * that line's is_comment and after_sale. getView reuses rows through a ViewHolder kept in the
 * row's tag, and the two setters decide whether each button can appear at all. Both buttons report
 * to the single MyClcik listener.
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
import com.branetra.shangmenguser.model.OrderDetailModel;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    List<OrderDetailModel.Goods> list;
    Context context;
    /**
     * Both flags start false, so neither button shows until setShowComment or setShowAfter is
     * called. The setters only store the flag, so rows already drawn change only when they are
     * bound again.
     */
    boolean showComment;
    boolean showAfter;

    public OrderDetailAdapter(Context context, List<OrderDetailModel.Goods> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderDetailModel.Goods goods = list.get(position);

        holder.tvName.setText(goods.name);
        holder.tvPrice.setText("￥" + goods.price);
        holder.tvPro.setText(goods.property);
        // Quantity gets an x prefix, so 3 shows as x3.
        holder.tvCount.setText("x" + goods.quantity);

        // Both buttons are hidden first because rows are reused. The flag blocks below turn them
        // back on.
        holder.tvAfter.setVisibility(View.GONE);
        holder.tvComment.setVisibility(View.GONE);
        if (showComment) {
            holder.tvComment.setVisibility(View.VISIBLE);
            if (goods.is_comment == 1) {//可以评论
                holder.tvComment.setText("评价");
                holder.tvComment.setEnabled(true);
                holder.tvComment.setTextColor(context.getResources().getColor(R.color.text_red));
                holder.tvComment.setBackgroundResource(R.drawable.bg_red_order);
                // Only an is_comment of 1 attaches a listener here. Any other value gets the gray,
                // disabled label in the else branch.
                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clcik != null) {
                            clcik.onComment(goods);
                        }
                    }
                });
            } else {//不能评论
                holder.tvComment.setText("已评价");
                holder.tvComment.setEnabled(false);
                holder.tvComment.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                holder.tvComment.setBackgroundResource(R.drawable.bg_gray_radios);
            }
        }

        if (showAfter) {
            holder.tvAfter.setVisibility(View.VISIBLE);
            // after_sale values outside 1–4 hide the button again.
            switch (goods.after_sale) {
                case 1://可以申请售后
                    holder.tvAfter.setText("申请售后");
                    holder.tvAfter.setEnabled(true);
                    holder.tvAfter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clcik != null) {
                                clcik.onAfter(goods);
                            }
                        }
                    });
                    holder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_red));
                    holder.tvAfter.setBackgroundResource(R.drawable.bg_red_order);
                    break;
                case 2://已经售后成功
                    holder.tvAfter.setText("售后完成");
                    holder.tvAfter.setEnabled(false);
                    holder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    holder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                case 3://售后中
                    holder.tvAfter.setText("售后中");
                    holder.tvAfter.setEnabled(false);
                    holder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    holder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                case 4://驳回
                    holder.tvAfter.setText("售后拒绝");
                    // A rejected after-sale stays enabled and clickable, so onAfter can be reached
                    // again, but it is drawn in the gray style of the closed states.
                    holder.tvAfter.setEnabled(true);
                    holder.tvAfter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clcik != null) {
                                clcik.onAfter(goods);
                            }
                        }
                    });
                    holder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
                    holder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
                    break;
                default:
                    holder.tvAfter.setVisibility(View.GONE);
                    break;
            }
        }

        // These two checks run after the styling above and override it. The after-sale button is
        // grayed and disabled whenever is_comment is not 1, and the comment button whenever
        // after_sale is not 1, whether or not the button is visible. For example, is_comment 1
        // with after_sale 3 first makes the comment button red and enabled, then this step turns
        // it gray and disabled. Moving these checks above the flag blocks would let those blocks
        // re-enable the buttons.
        if (goods.is_comment != 1) {
            holder.tvAfter.setEnabled(false);
            holder.tvAfter.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvAfter.setBackgroundResource(R.drawable.bg_gray_radios);
        }

        if (goods.after_sale != 1) {
            holder.tvComment.setEnabled(false);
            holder.tvComment.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            holder.tvComment.setBackgroundResource(R.drawable.bg_gray_radios);
        }

        // Here the separator is hidden on the last row and shown on all others. It is set both
        // ways each time because rows are reused.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.GONE);
        } else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setShowAfter(boolean showAfter) {
        this.showAfter = showAfter;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_pro)
        TextView tvPro;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_after)
        TextView tvAfter;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Read by the click handlers at tap time, so it can be set after rows are drawn. Taps made
     * while no listener is set are ignored.
     */
    MyClcik clcik;

    public void setClcik(MyClcik clcik) {
        this.clcik = clcik;
    }

    /**
     * onAfter comes from after_sale 1 or 4, and onComment from is_comment 1, each with the Goods
     * of that row.
     */
    public interface MyClcik {
        void onAfter(OrderDetailModel.Goods goods);

        void onComment(OrderDetailModel.Goods goods);
    }
}
