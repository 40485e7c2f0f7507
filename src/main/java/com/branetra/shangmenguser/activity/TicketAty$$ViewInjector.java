/*
 * Binds each view of the TicketAty screen to its field, wires the clickable ones to the screen's
 * click handler, and later unbinds them. inject looks up every view by resource id through the
 * given finder, casts it to the field's declared type and stores it on the target. For the six
 * clickable views (back, question, the three tabs and retry) it also adds a listener that forwards
 * to the target's single onClick, which then branches on the view id. reset nulls the same 31
 * fields so that the activity no longer holds its views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class TicketAty$$ViewInjector {
  /**
   * source is what the finder searches. Every lookup here is required: findRequiredView throws
   * when the id is absent and uses the third argument to name the field in its message. As a
   * result, a layout that lacks any of these ids fails at bind time instead of causing a later
   * NullPointerException. Each cast also throws if the layout declares a different view class for
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.TicketAty target, Object source) {
    // One local is reused for every lookup so that, for clickable views, the same reference can be
    // both assigned to the field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    // The anonymous listener captures the final target and passes the clicked view along, so
    // onClick can tell which view was pressed only by its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click method are looked up, cast and assigned in one step because no listener
    // needs the reference.
    target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineNormal = (android.widget.TextView) finder.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed' and method 'onClick'");
    target.tvUsed = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineUsed = (android.widget.TextView) finder.findRequiredView(source, R.id.line_used, "field 'lineUsed'");
    view = finder.findRequiredView(source, R.id.tv_inval, "field 'tvInval' and method 'onClick'");
    target.tvInval = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineInval = (android.widget.TextView) finder.findRequiredView(source, R.id.line_inval, "field 'lineInval'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
    target.pullTitleBg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The list and scroll view fields use the app's own view classes, so the layout must declare
    // exactly these classes or subclasses of them for the casts to succeed.
    target.listView = (com.branetra.shangmenguser.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (com.branetra.shangmenguser.view.PullableScrollview) view;
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    // The pull-to-refresh container comes from the library's own layout class; the activity later
    // calls its refresh and load-more finish methods on it.
    target.refreshView = (com.branetra.pulltorefresh_lib.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint'");
    target.ll_hint = (android.widget.LinearLayout) view;
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views and
   * still reference the target.
   */
  public static void reset(com.branetra.shangmenguser.activity.TicketAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.tvTitle = null;
    target.tvNormal = null;
    target.lineNormal = null;
    target.tvUsed = null;
    target.lineUsed = null;
    target.tvInval = null;
    target.lineInval = null;
    target.llType = null;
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
    target.tvHint = null;
    target.ll_hint = null;
  }
}
