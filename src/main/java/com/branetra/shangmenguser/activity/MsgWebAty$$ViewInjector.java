/*
 * ButterKnife binder for MsgWebAty. inject assigns the back image, title, WebView and
 * network-error panel, and routes clicks on the back image and the refresh text to
 * MsgWebAty.onClick(View); reset nulls the four fields. The refresh text is bound only for its
 * listener, because MsgWebAty keeps no field for it. A missing id makes findRequiredView fail with
 * the quoted description.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class MsgWebAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MsgWebAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(MsgWebAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.llNetworkError = null;
  }
}
