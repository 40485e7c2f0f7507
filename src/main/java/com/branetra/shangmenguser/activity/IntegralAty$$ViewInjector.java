/*
 * Binds IntegralAty's view fields to the views with matching ids in a layout source and routes
 * clicks on the back, record, sort-tab, refresh and description views to IntegralAty.onClick.
 * inject looks up each id through the ButterKnife Finder and casts the result into its field. For
 * clickable views it also attaches a listener that passes the clicked view on. reset sets the same
 * fields back to null. The layout must already be on the source when inject runs, because
 * findRequiredView fails with the given description when an id is missing.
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
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class IntegralAty$$ViewInjector {
  /**
   * source is the object the views are searched in (the activity itself when called through
   * ButterKnife.inject(this)), and target is the activity whose fields are filled and whose
   * onClick receives the clicks.
   */
  public static void inject(ButterKnife.Finder finder, final IntegralAty target, Object source) {
    // One variable is reused for every lookup, so a listener can be attached to the same view
    // right after the cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each clickable view gets its own listener, and every listener calls the same target.onClick,
    // which tells the views apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wrap, "field 'tvWrap' and method 'onClick'");
    target.tvWrap = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The underline bars under the sort tabs are only bound, with no listener. The cast fails with
    // ClassCastException if the layout declares another view type for the id.
    target.lineWrap = (TextView) finder.findRequiredView(source, R.id.line_wrap, "field 'lineWrap'");
    view = finder.findRequiredView(source, R.id.tv_low, "field 'tvLow' and method 'onClick'");
    target.tvLow = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineLow = (TextView) finder.findRequiredView(source, R.id.line_low, "field 'lineLow'");
    view = finder.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onClick'");
    target.tvHigh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineHigh = (TextView) finder.findRequiredView(source, R.id.line_high, "field 'lineHigh'");
    // The tab row container is bound as a field only, while its three tabs above carry the click
    // handling.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    // These are the header parts (pull, refreshing, state) and footer parts (pull-up, loading,
    // load state) of the pull-to-refresh layout, bound here as plain fields.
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
    // The grid and the pullable scroll view are cast to the app's own view classes, so the layout
    // must declare exactly those types for these ids.
    target.listView = (GridViewForScrollView) view;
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
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_intergal, "field 'tvIntergal'");
    target.tvIntergal = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
    // tvDesc is bound last and gets the same forwarding listener as the other clickable views.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity stops referring to the views.
   * Listeners already set on the views are left in place.
   */
  public static void reset(IntegralAty target) {
    target.imgBack = null;
    target.tvRecord = null;
    target.tvWrap = null;
    target.lineWrap = null;
    target.tvLow = null;
    target.lineLow = null;
    target.tvHigh = null;
    target.lineHigh = null;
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
    target.tvName = null;
    target.tvIntergal = null;
    target.imgHead = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvDesc = null;
  }
}
