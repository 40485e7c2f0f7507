/*
 * Binds the four views of the order success screen to an OrderSuccessAty and clears them again.
 * inject finds each id in source, stores the cast view on the target and sends clicks on the back
 * arrow, the order text and the home text to target.onClick; reset nulls the four fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class OrderSuccessAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderSuccessAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // tvSuccess gets no listener; the activity only writes its text.
        view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
        target.tvSuccess = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
        target.tvOrder = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
        target.tvHome = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * The three click listeners stay attached to their views; only the target's field references
     * are cleared.
     */
    public static void reset(OrderSuccessAty target) {
        target.imgBack = null;
        target.tvSuccess = null;
        target.tvOrder = null;
        target.tvHome = null;
    }
}
