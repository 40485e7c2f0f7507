/*
 * Lists points-redemption items, each with a quantity stepper. Every getView call inflates and
 * binds a new row. The add and minus buttons change the number stored on the IntegeralOrder
 * itself, so the chosen count survives later rebinds and anyone holding the list can see it. After
 * each change, the MyClick listener passed to the constructor receives the new count, the count
 * TextView and the fixed string "id".
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.IntegeralOrder;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.List;

public class IntegralBuyAdapter extends BaseAdapter{

    Context context;
    List<IntegeralOrder> list;
    MyClick click;

    /**
     * click must be non-null, since both buttons call it without a check.
     */
    public IntegralBuyAdapter(Context context, List<IntegeralOrder> list, MyClick click) {
        this.context = context;
        this.list = list;
        this.click = click;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // No view is reused, so each call builds a fresh row and holder.
        view = LayoutInflater.from(context).inflate(R.layout.item_integral_buy,null);
        final ViewHolder holder = new ViewHolder(view);
        final IntegeralOrder bean = list.get(i);
        holder.imgHead.setRectAdius(8);
        Glide.with(context).load(bean.imgurl).into(holder.imgHead);
        holder.tvCount.setText(""+bean.number);
        holder.tvPrice.setText(""+bean.integral);
        holder.tvName.setText(bean.title);

        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap stops the increment from overflowing int; at Integer.MAX_VALUE a toast
                // is shown and the count stays as it is.
                if (bean.number < Integer.MAX_VALUE) {
                    bean.number++;
                    holder.tvCount.setText(""+ bean.number);
                    // The count is shown before the listener runs, so the listener already sees
                    // the updated TextView.
                    click.onAddClick(bean.number, holder.tvCount,"id");
                } else {
                    Toast.makeText(context,"库存不足",Toast.LENGTH_SHORT).show();

                }
            }
        });

        holder.tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1: from 2 it goes to 1, and at 1 a toast is shown
                // instead.
                if (bean.number > 1) {
                    bean.number--;
                    holder.tvCount.setText(""+ bean.number);
                    click.onMinClick(bean.number, holder.tvCount,"id");
                } else {
                    Toast.makeText(context,"兑换数量必须大于0",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    public interface MyClick {
        void onAddClick(int num, TextView tvNum, String idStr);

        void onMinClick(int num, TextView tvNum, String idStr);
    }

    static class ViewHolder {
        @InjectView(R.id.img_head)
        CircleImagView imgHead;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_jian)
        TextView tvJian;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_add)
        TextView tvAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
