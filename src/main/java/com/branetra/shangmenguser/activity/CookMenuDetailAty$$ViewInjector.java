/*
 * Binds the views of the menu-detail layout to the fields of a CookMenuDetailAty and sends clicks
 * back to it. inject looks up each view by id in source through the ButterKnife finder, casts it
 * to the field's type and stores it on target. The retry text and the back image get listeners
 * that forward to target.onClick, which tells them apart by view id. reset clears every field that
 * inject set, so both methods must change together when a field is added or removed.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.PullableScrollview;

public class CookMenuDetailAty$$ViewInjector
{

  public CookMenuDetailAty$$ViewInjector ()
  {
  }

  /**
   * Every lookup is required: the finder throws, quoting the description string, if the id is not
   * in the layout, so inject only works once source holds the inflated content view. A view of a
   * different class fails at its cast with ClassCastException.
   */
  public static void inject (ButterKnife.Finder finder, final CookMenuDetailAty target, Object source)
  {
    View view;
    view = finder.findRequiredView (source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // The listener captures target, which is why the parameter is final; the clicked view is
    // passed through unchanged so onClick can switch on its id.
    view.setOnClickListener (new View.OnClickListener ()
    {
      public void onClick (View p1)
      {
        target.onClick (p1);
      }
    });
    // The error panel is only stored and gets no listener; the retry text bound above is the
    // clickable part of it.
    target.llNetworkError = (LinearLayout) finder.findRequiredView (source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView (source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (ImageView) view;
    view = finder.findRequiredView (source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView (source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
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
    target.pullTitleBg = (ImageView) finder.findRequiredView (source, R.id.pull_title_bg, "field 'pullTitleBg'");
    view = finder.findRequiredView (source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = (ImageView) view;
    view = finder.findRequiredView (source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = (ImageView) view;
    view = finder.findRequiredView (source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = (ImageView) view;
    view = finder.findRequiredView (source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (TextView) view;
    view = finder.findRequiredView (source, R.id.successview, "field 'successview'");
    target.successview = (SuccessView) view;
    view = finder.findRequiredView (source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView (source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullableScrollview) view;
    view = finder.findRequiredView (source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (ImageView) view;
    view = finder.findRequiredView (source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (ImageView) view;
    view = finder.findRequiredView (source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (ImageView) view;
    view = finder.findRequiredView (source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (TextView) view;
    view = finder.findRequiredView (source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (RelativeLayout) view;
  }

  /**
   * Sets to null exactly the twenty fields that inject assigns, dropping the activity's references
   * to its views; the listeners attached in inject stay on the views themselves.
   */
  public static void reset (CookMenuDetailAty target)
  {
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.webView = null;
    target.imgBack = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
  }

}
