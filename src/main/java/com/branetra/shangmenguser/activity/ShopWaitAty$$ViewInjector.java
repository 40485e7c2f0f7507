/*
 * Binds ShopWaitAty's layout views to its 21 fields and wires only the back button and the refresh
 * text to target.onClick; reset clears those fields again. Lookups go through the ButterKnife
 * Finder, which throws with the description string when an id is missing, and each result is cast
 * to the field's declared type. The bound views include the list, the scroll view and refresh
 * layout that ShopWaitAty drives, and the error and no-data panels it shows or hides.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class ShopWaitAty$$ViewInjector {
  /**
   * target is final so the two click listeners can capture it and forward clicks to its onClick.
   */
  public static void inject(ButterKnife.Finder finder, final ShopWaitAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_refresh is clickable because ShopWaitAty uses it to reload page 1 after a failed request.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // No listener follows for this view, so it is cast and assigned in one step.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullTitleBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.successview, "field 'successview'");
    target.successview = (SuccessView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The layout must declare these ids with the custom classes ListViewForScrollView and
    // PullableScrollview, and refreshView with PullToRefreshLayout. Any other widget class makes
    // these casts fail during inject.
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullableScrollview) view;
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    // refreshView is the layout whose refresh and load-more callbacks ShopWaitAty registers in
    // initView.
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
  }

  /**
   * Drops all 21 references. The listeners on img_back and tv_refresh stay on the views, and
   * nothing is looked up, so no Finder is needed.
   */
  public static void reset(ShopWaitAty target) {
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
