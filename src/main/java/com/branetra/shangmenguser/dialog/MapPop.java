/*
 * Bottom popup that shows an address and a navigate button. Navigate closes the popup and opens a
 * geo: link for the stored coordinates, so any installed map app can handle it. Cancel only closes
 * the popup.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.branetra.shangmenguser.R;

/**
 * 底部导航弹窗：显示地址，用手机上的地图应用导航到该位置
 */
public class MapPop extends PopupWindow {

    Activity activity;
    /**
     * The coordinates go into the link exactly as given, with no conversion.
     */
    LatLng latLng;
    String address;

    public MapPop(Activity activity, LatLng latLng, String address) {
        this.activity = activity;
        this.latLng = latLng;
        this.address = address;
        initView();
    }

    public void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_map, null);
        this.setContentView(view);

        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvAddress.setText(address);
        view.findViewById(R.id.tv_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Builds a geo URI with the position plus a labelled query. Example: latitude
                // 30.5, longitude 114.3 and address "A B" give
                // "geo:30.5,114.3?q=30.5,114.3(A%20B)"; a null address gives an empty label.
                String geo = "geo:" + latLng.latitude + "," + latLng.longitude
                        + "?q=" + latLng.latitude + "," + latLng.longitude + "(" + Uri.encode(address == null ? "" : address) + ")";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
                // If no app can handle the link, the exception is caught and a toast is shown
                // instead of a crash.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "未找到可用的地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }
}
