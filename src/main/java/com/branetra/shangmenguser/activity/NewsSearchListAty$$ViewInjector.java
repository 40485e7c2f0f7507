/*
 * Binds the search result screen's views into NewsSearchListAty's fields and routes two of them to
 * its click handler. inject looks up each id in source, casts the view to its field's type and
 * stores it on target. The back image and the refresh text get listeners that both call
 * target.onClick, which tells them apart by view id. reset nulls every field that inject set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class NewsSearchListAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.NewsSearchListAty target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id listed here, or inject fails
    // while looking up the missing one.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // This view is the second one that forwards clicks to onClick. The activity reacts to it by
    // requesting page 1 again.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The activity shows this panel, and hides refreshView, when a list request fails.
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    // The views from pull_title_bg through head_view are bound in order, each cast to the type its
    // field declares. A wrong type in the layout fails at the cast.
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
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    // listView holds the results and takes item clicks. scrollView is cast to PullableScrollview,
    // which must match the layout's widget class.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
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
    // refreshView carries the pull-down and pull-up listeners in the activity. It is hidden
    // whenever the error or no-data panel is shown.
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    // These three views form the empty-result panel, whose image and text the activity sets at
    // startup.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Nulls the same set of fields that inject assigns, so none keeps a reference to the old layout.
   */
  public static void reset(com.branetra.shangmenguser.activity.NewsSearchListAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
