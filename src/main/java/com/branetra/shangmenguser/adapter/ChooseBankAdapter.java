/*
 * Binds banks to rows showing the bank name and the small icon from bank_icon.sm. Rows are
 * recycled, but no holder is kept, so the two child views are looked up again on every getView
 * call.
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
import com.branetra.shangmenguser.model.BankModel;
import com.branetra.shangmenguser.util.ImgUtils;

import java.util.List;

/**
 * Banks to choose from: icon and name.
 */
public class ChooseBankAdapter extends BaseAdapter {

    Context context;
    List<BankModel.Bank> list;

    public ChooseBankAdapter(Context context, List<BankModel.Bank> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_bank, null);
        }
        // Looked up on each bind because the row's tag carries no cached views.
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        BankModel.Bank bank = list.get(position);
        tvName.setText(bank.bank_name);
        // bank_icon is dereferenced directly, so each bank must carry a non-null bank_icon or
        // binding its row throws.
        ImgUtils.loadImg(context, bank.bank_icon.sm, imgIcon);
        return convertView;
    }
}
