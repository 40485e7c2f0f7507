/*
 * Binds the news detail screen's back button, web view, collection icon and network-error panel to
 * NewsDetailAty fields, and routes clicks on back, collection, share and retry to its onClick.
 * reset clears only the four stored fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class NewsDetailAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsDetailAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The web view and error panel are stored without a listener, so they are cast directly from
    // the lookup.
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    // Share and retry need a click listener but no field, so nothing is assigned for them and
    // reset leaves them alone.
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
          ) {
          target.onClick(p0);
          }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
          ) {
          target.onClick(p0);
          }
      });
  }

  /**
   * Nulls the four fields set in inject; the listeners stay on the views.
   */
  public static void reset(NewsDetailAty target) {
    target.imgBack = null;
    target.webView = null;
    target.imgCollete = null;
    target.llNetworkError = null;
    }
}
