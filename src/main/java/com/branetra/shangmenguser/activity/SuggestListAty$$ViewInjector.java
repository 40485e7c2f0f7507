/*
 * Binds every view that SuggestListAty uses from its inflated layout into the activity's fields,
 * looking each one up by resource id. It also routes clicks on the back image and the refresh text
 * to the activity's single onClick handler. inject has to run after the layout is set, because
 * every lookup searches the source. reset clears the same twenty fields so the activity no longer
 * holds any bound view.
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
import com.branetra.shangmenguser.view.ExpandableListViewForScorllView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class SuggestListAty$$ViewInjector {
  /**
   * The source is the object searched for views; SuggestListAty passes itself through
   * ButterKnife.inject(this). findRequiredView throws, rather than returning null, when an id is
   * missing, and its error names the field and method given in the description string.
   */
  public static void inject(ButterKnife.Finder finder, final SuggestListAty target, Object source) {
    // One local is reused for each lookup. The cast follows straight after it, so a layout view of
    // the wrong type fails with a ClassCastException at that line.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The listener captures the final target and passes the clicked view to target.onClick, which
    // switches on the view id. Both clickable views therefore share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on the ids only fill fields, with no listeners attached.
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.list_content, "field 'listContent'");
    target.listContent = (ExpandableListViewForScorllView) view;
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
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Nulls the same twenty fields that inject assigns. Any click listener stays on its view; only
   * the activity's references are dropped.
   */
  public static void reset(SuggestListAty target) {
    target.imgBack = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.listContent = null;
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
