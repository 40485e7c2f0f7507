/*
 * Binds WebAty's back image, title text and web view by id. Only the back image gets a listener,
 * which calls the no-argument onClick and so ignores the clicked view. reset clears all three
 * fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

/**
 * ButterKnife ViewInjector自动生成.
 */
public class WebAty$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.WebAty target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = (ImageView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            // The clicked view is dropped because WebAty.onClick takes no parameters.
            target.onClick();
          }
        });
      target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
      target.webView = (WebView) view;
    }

    public static void reset(com.branetra.shangmenguser.activity.WebAty target) {
      target.imgBack = null;
      target.tvTitle = null;
      target.webView = null;
    }
}
