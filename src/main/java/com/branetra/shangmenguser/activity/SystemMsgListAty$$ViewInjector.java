/*
 * Binds the view fields of SystemMsgListAty by looking up each layout id through the finder on the
 * given source and casting the result to the field's declared type. It also routes clicks on the
 * back image and the retry text to the activity's single onClick handler. inject must run after
 * the layout holding these ids is in place, and reset later drops all of the references.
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
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuListView;

/**
 * Holds no state of its own; both methods act only on the target passed in.
 */
public class SystemMsgListAty$$ViewInjector {
  /**
   * source is the object the finder searches, which is the activity itself when SystemMsgListAty
   * calls ButterKnife.inject(this). findRequiredView fails with the given description if an id is
   * missing, and each cast fails if the layout holds a different view type.
   */
  public static void inject(final ButterKnife.Finder finder, final SystemMsgListAty target, Object source) {
    View view;
    // The local view is kept so one lookup serves both the field assignment and the listener
    // registration.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The listener hands the clicked View to target.onClick, which tells back from retry by
    // switching on getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // Shares the same handler as the back image, so both ids must stay in the switch in
    // SystemMsgListAty.onClick.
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
    // These header and footer views belong to the pull-to-refresh layout and are bound in the same
    // way as the others.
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
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (SwipeMenuListView) view;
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
    // The refresh container is bound by its own id, so it is found separately from its inner list
    // and scroll view.
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Sets each bound field to null. The click listeners already set on the views are left attached.
   */
  public static void reset(SystemMsgListAty target) {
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
