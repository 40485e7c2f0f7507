/*
 * Looks up the back icon and the web view in source and stores both on target. A tap on the back
 * icon calls the no-argument target.onClick(). reset nulls both fields and leaves the listener on
 * the view. Lookups must follow setContentView, since a missing id makes findRequiredView fail.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class LogisAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.LogisAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(android.view.View view) {
                target.onClick();
            }
        });
        target.

                webView = (WebView) finder.

                findRequiredView(source, R.id.webView, "field 'webView'");

    }

    public static void reset(com.branetra.shangmenguser.activity.LogisAty target) {
        target.imgBack = null;
        target.webView = null;
    }
}
