/*
 * Backs the shopping cart list, where each row shows one ShopCarModel.ShopCar's name, price,
 * optional property and tag text, and a NumberEditView for its quantity. Rows are recycled through
 * a ViewHolder kept in the view's tag. Every bind attaches a new quantity listener that forwards
 * plus taps to click.onAdd and minus taps to click.onMiu for that row's item. add and clear change
 * the shared list and refresh the view.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.ShopCarModel;
import com.branetra.shangmenguser.view.NumberEditView;
import com.branetra.shangmenguser.view.ShoppingCart;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCarModel.ShopCar> goodsList;
    /**
     * May stay null; the quantity listener then forwards nothing.
     */
    private ShoppingCart.MyCarClick click;

    public ShoppingCartAdapter(Context context, List<ShopCarModel.ShopCar> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Returns the live list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<ShopCarModel.ShopCar> getAllData() {
        return goodsList;
    }

    public void setClick(ShoppingCart.MyCarClick click) {
        this.click = click;
    }

    /**
     * When the list is null, the item is dropped and only an error is logged.
     */
    public void add(ShopCarModel.ShopCar goods) {
        if (goodsList != null) {
            goodsList.add(goods);
            notifyDataSetChanged();
        } else {
            Log.e("error!!!!!!!", "goodsList is empty");
        }
    }

    /**
     * Empties the same list object the caller passed in, so every holder of that reference sees
     * the removal.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder is stored in the tag
        // so later calls reuse both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for recycled and new rows alike, so setData must set every field and
        // visibility in both branches.
        holder.setData(goodsList.get(position), position);
        return convertView;
    }


    class ViewHolder {
        @InjectView(R.id.item_shoppingCart_name)
        TextView name;
        @InjectView(R.id.item_shoppingCart_price)
        TextView price;
        @InjectView(R.id.tv_property)
        TextView property;
        @InjectView(R.id.item_shoppingCart_numberEdit)
        NumberEditView numberEdit;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * property shows property_str and tags joined by a space, either one alone, or is hidden
         * when both are empty. For example, "L" and "hot" give "L hot", while "L" with no tags
         * gives "L " with a trailing space.
         */
        private void setData(ShopCarModel.ShopCar data, int position) {
            name.setText(data.name);
            price.setText("￥" + data.price);
            numberEdit.setMinnum(0);
            if (TextUtils.isEmpty(data.property_str) && TextUtils.isEmpty(data.tags)) {
                property.setVisibility(View.GONE);
            } else {
                property.setVisibility(View.VISIBLE);
                String pro = "";
                if (!TextUtils.isEmpty(data.property_str)) {
                    pro = data.property_str + " ";
                }
                if (!TextUtils.isEmpty(data.tags)) {
                    pro += data.tags;
                }
                property.setText(pro);
            }
            // A quantity of zero or less is displayed as 1.
            numberEdit.setNum(data.quantity > 0 ? data.quantity : 1);
            // The listener is replaced on each bind and captures this call's data, so a recycled
            // row forwards taps only for the item it now shows.
            numberEdit.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int addNowNum) {
                    if (click != null) {
                        click.onAdd(data);
                    }
                }

                @Override
                public void getcutNowNum(int cutNowNum) {
                    // NumberEditView reports the count before the cut, so the cut of the last unit
                    // also reaches onMiu.
                    if (cutNowNum > 0) {
                        if (click != null) {
                            click.onMiu(data);
                        }
                    }
                }
            });
        }

    }
}
