/*
 * Supplies an Android list widget with one row per order: shop name, status text, time, goods
 * title, paid amount and a head image, plus hint text and up to three action buttons chosen by the
 * order's expense_type and status. getView reuses rows through a ViewHolder kept in each row's
 * tag. It fills the common fields, hides every optional control, and then shows and labels only
 * those the current order needs. Every button forwards to the one MyClick listener given to
 * setClick, passing the order id, code, merchant id or the whole order. The list passed in is kept
 * by reference, not copied.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.OrderModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderAdapter extends BaseAdapter {

    /**
     * Read directly on every getCount, getItem and getView call, so a null list makes getCount
     * throw.
     */
    public List<OrderModel.Order> list;
    Context context;
    List<MyCount> myCounts;

    public OrderAdapter(Context context, List<OrderModel.Order> list) {
        this.context = context;
        this.list = list;
        myCounts = new ArrayList<>();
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
        // The row id is just the position, so ids follow list order and change when orders are
        // inserted, removed or reordered.
        return position;
    }

    /**
     * Called for each visible position, where convertView is either null or a row this adapter
     * built before. Every visible part of the row is rewritten for the current order, so nothing
     * shown comes from the order the row displayed last.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the view's tag. The else branch relies on every recycled row
            // having come through here, otherwise the cast fails.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderModel.Order order = list.get(position);
        holder.tvShopName.setText(order.shop_name);
        holder.tvStatus.setText(order.status_desc);
        holder.tvTime.setText(order.addtime);
        holder.tvGoods.setText(order.title);
        // The yuan sign is prefixed to reality_amount as it comes, with no rounding or formatting
        // applied here.
        holder.tvAmount.setText("￥" + order.reality_amount);

        holder.imgHead.setRectAdius(8);
        ImgUtils.loadImg(context,
                order.portrait,
                holder.imgHead);

        // Because rows are reused, all five optional controls are hidden first, and each status
        // case turns on only what it needs. Without this reset, a payment countdown from an unpaid
        // order could stay visible on a completed one.
        holder.tvLeft.setVisibility(View.GONE);
        holder.tvRemain.setVisibility(View.GONE);
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);
        holder.btnSure.setVisibility(View.GONE);
        // expense_type 1 uses the first status table and any other value uses the second. A status
        // with no case in its table, such as 0, leaves only the common fields showing.
        if (order.expense_type == 1) {
            switch (order.status) {
                case 1://未支付
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvRemain.setVisibility(View.VISIBLE);
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("付款剩余时间");
                    // The remaining time is written once, at bind time, from time_expire, and
                    // changes only when the row is bound again.
                    holder.tvRemain.setText(StringUtil.second2Min(order.time_expire));
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onCancell(order.id);
                            }
                        }
                    });
                    holder.btnRight.setText("立即支付");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                // In this table the pay callback gets a JSON array string holding
                                // the single code, so code A1 arrives as ["A1"]. The second table
                                // passes the bare code instead, so an onPay implementation
                                // receives both forms.
                                JSONArray array = new JSONArray();
                                array.put(order.code);
                                click.onPay(array.toString());
                            }
                        }
                    });
                    break;
                case 2:

                    // Only a positive expect_take_time shows the wait hint. Zero or a negative
                    // value leaves tvLeft and tvRemain hidden by the reset above.
                    if (order.expect_take_time > 0) {//未超时
                        holder.tvLeft.setVisibility(View.VISIBLE);
                        holder.tvLeft.setText("商家接单剩余时间");
                        holder.tvRemain.setVisibility(View.VISIBLE);
                        holder.tvRemain.setText(StringUtil.second2Min(order.expect_take_time));
                    }
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onCancell(order.id);
                            }
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("催  一  下");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onCall(order.id);
                            }
                        }
                    });
                    break;
                case 3:
                    // Status 3 in this table offers two actions, both keyed by order id: the left
                    // button goes to onWatch and the right one to onSure.
                    holder.btnLeft.setVisibility(View.VISIBLE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnLeft.setText("查看物流");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onWatch(order.id);
                            }
                        }
                    });
                    holder.btnRight.setText("确认收货");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onSure(order.id);
                            }
                        }
                    });
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onSure(order.id);
                            }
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
                            if (click != null) {
                                click.onComment(order.id);
                            }
                        }
                    });
                    break;
                case 5://已完成
                    // Completed orders get delete and reorder actions. Reorder sends merchant_id
                    // rather than the order id.
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onDelete(order.id);
                            }
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("再来一单");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onAgain(order.merchant_id);
                            }
                        }
                    });
                    break;
                // Statuses 6, 7 and 8 share one delete-only row in this table.
                case 6:
                case 7:
                case 8:
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onDelete(order.id);
                            }
                        }
                    });
                    break;
            }
        } else {
            // This table serves every expense_type other than 1 and handles statuses 1 to 7, so
            // status 8 here shows no actions.
            switch (order.status) {
                case 1://未支付
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvRemain.setVisibility(View.VISIBLE);
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("付款剩余时间");
                    holder.tvRemain.setText(StringUtil.second2Min(order.time_expire));
                    holder.btnLeft.setText("取消订单");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onCancell(order.id);
                            }
                        }
                    });
                    holder.btnRight.setText("立即支付");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onPay(order.code);
                            }
                        }
                    });
                    break;
                case 2:
                    holder.btnLeft.setText("联系商家");
                    holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onCall(order.id);
                            }
                        }
                    });
                    holder.btnRight.setText("申请售后");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                // onAfter is the one callback given the whole Order object rather
                                // than a single field of it.
                                click.onAfter(order);
                            }
                        }
                    });
                    break;
                case 3:
                    // Status 3 in this table shows only a hint and no buttons.
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("等待您的消费核销中");
                    break;
                case 4:
                    holder.tvLeft.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("评价立得积分");
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("立即评价");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onComment(order.id);
                            }
                        }
                    });
                    break;
                case 5://已完成
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onDelete(order.id);
                            }
                        }
                    });
                    holder.btnRight.setVisibility(View.VISIBLE);
                    holder.btnRight.setText("再来一单");
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onAgain(order.merchant_id);
                            }
                        }
                    });
                    break;
                case 6:
                case 7:
                    holder.btnSure.setVisibility(View.VISIBLE);
                    holder.btnSure.setText("删除订单");
                    holder.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (click != null) {
                                click.onDelete(order.id);
                            }
                        }
                    });
                    break;
            }
        }

        // The separator appears only on the last position. It is set both ways every time, since a
        // recycled row would otherwise keep the visibility it had at its old position.
        if (position == list.size() - 1) {
            holder.tvLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLine.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One listener serves every row. The click handlers read this field when tapped, not when
     * bound. A listener set after rows are drawn therefore still receives their clicks, and taps
     * made before any listener is set do nothing.
     */
    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Countdown that fires once per second and writes the whole seconds left into its TextView
     * through StringUtil.second2Min.
     */
    class MyCount extends CountDownTimer {
        int times;
        TextView textView;

        /**
         * millisInFuture is in milliseconds and is also kept in times. The tick interval is fixed
         * at 1000 ms.
         */
        public MyCount(int millisInFuture, TextView textView) {
            super(millisInFuture, 1000);
            this.times = millisInFuture;
            MyLog.out("time = " + millisInFuture);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,999 ms left becomes 59 seconds.
            int time = (int) (millisUntilFinished / 1000);
            if (textView != null) {
                textView.setText(StringUtil.second2Min(time));
            }

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * The fields are package-private so the generated ViewInjector in the same package can assign
     * them. Each id must exist in the item_order layout that getView inflates.
     */
    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_goods)
        TextView tvGoods;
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
        @InjectView(R.id.btn_sure)
        TextView btnSure;
        @InjectView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            // Fills all twelve fields at once. A missing id throws here, when the row is first
            // inflated.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Callbacks for the row buttons. A method is called only while a listener is set, and which
     * button calls it depends on the order's expense_type and status.
     */
    public interface MyClick {
        /**
         * Called by the left button for status 3 in the expense_type 1 table.
         */
        void onWatch(String orderId);

        /**
         * Called for status 3 in the expense_type 1 table, from the right button and from btnSure.
         */
        void onSure(String orderId);

        /**
         * Called from status 5 in either table, with the order's merchant_id.
         */
        void onAgain(String merchant_id);

        /**
         * Called for status 1. It receives a JSON array string of one code when expense_type is 1,
         * and the plain code otherwise.
         */
        void onPay(String code);

        /**
         * Wired to the left button for status 1 in both tables and for status 2 in the first
         * table.
         */
        void onCancell(String orderId);

        /**
         * Called with the order id from status 2 in either table.
         */
        void onCall(String orderId);

        /**
         * Called from status 4 in either table.
         */
        void onComment(String orderId);

        /**
         * Called from status 5 to 8 in the first table and from status 5 to 7 in the second.
         */
        void onDelete(String orderId);

        /**
         * Called from status 2 in the second table, with the whole order.
         */
        void onAfter(OrderModel.Order order);

        void onComplain(OrderModel.Order order);//投诉商家

    }

}
