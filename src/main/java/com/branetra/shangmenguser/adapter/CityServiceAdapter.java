/*
 * Lists county customer-service contacts with a name and phone on each row. The row's call button
 * does not dial: it passes the phone number to the MyClick listener set through setClick, and the
 * hosting screen decides what to do with it.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.ServiceModel;

import java.util.List;

/**
 * Customer service phone of each county; the call button hands the number to the screen.
 */
public class CityServiceAdapter extends BaseAdapter {

    List<ServiceModel.ServiceMobile> list;
    Context context;
    /**
     * Optional; it stays null until setClick is called, and taps on call are ignored until then.
     */
    MyClick click;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public CityServiceAdapter(List<ServiceModel.ServiceMobile> list, Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_service, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvMobile = (TextView) convertView.findViewById(R.id.tv_mobile);
        TextView tvCall = (TextView) convertView.findViewById(R.id.tv_call);
        // Final so the click listener captures this row's entry. The listener is replaced on each
        // bind, so a recycled row reports the number at its current position.
        final ServiceModel.ServiceMobile mobile = list.get(position);
        tvName.setText(mobile.county_name);
        tvMobile.setText(mobile.county_contact_phone);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so setClick may be called after the list is already
                // showing.
                if (click != null) {
                    click.onCall(mobile.county_contact_phone);
                }
            }
        });
        return convertView;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * Receives county_contact_phone of the row whose call button was tapped.
     */
    public interface MyClick {
        void onCall(String mobile);
    }
}
