/*
 * Binds the web view, back image, retry text and error panel of the delivery-map layout to
 * DiliverlyMapAty and forwards clicks on the back image and the retry text to its onClick. Each
 * lookup throws if its id is missing, and reset clears the same four fields that inject sets, so
 * the two lists must change together.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class DiliverlyMapAty$$ViewInjector
{

  public DiliverlyMapAty$$ViewInjector ()
  {
  }

  public static void inject (ButterKnife.Finder finder, final DiliverlyMapAty target, Object source)
  {
    View view;
    view = finder.findRequiredView (source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView (source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener (new View.OnClickListener ()
    {
      public void onClick (View p1)
      {
        target.onClick (p1);
      }
    });
    // The retry text shares one onClick with the back image; the target method tells them apart by
    // view id.
    view = finder.findRequiredView (source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener (new View.OnClickListener ()
    {
      public void onClick (View p1)
      {
        target.onClick (p1);
      }
    });
    target.llNetworkError = (LinearLayout) finder.findRequiredView (source, R.id.ll_network_error, "field 'llNetworkError'");
  }

  public static void reset (DiliverlyMapAty target)
  {
    target.webView = null;
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
  }

}
