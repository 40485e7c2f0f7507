/*
 * Binds every view field of the activity to its view in the layout by resource id and sends clicks
 * on eleven of those views to the activity's one onClick method. inject fills the fields and wires
 * the listeners. The activity calls it through ButterKnife.inject right after setContentView, so
 * all the ids must already be in the view tree. reset sets the same fields back to null, so code
 * that runs afterwards, such as the activity's banner handler with its viewPager null check, must
 * be ready for missing views.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class TuangouHomeAty$$ViewInjector {
  /**
   * The finder looks up each id inside source, which is the activity itself here. findRequiredView
   * throws when the id is not in the inflated layout and puts the quoted description in the
   * message, so a missing view stops the whole binding at that point. Each cast throws
   * ClassCastException if the layout holds a view of another type under that id, for example a
   * plain TextView where a LinearLayout field is expected.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.tuangou.TuangouHomeAty target, Object source) {
    View view;
    // The description names both the field and the method, because this view takes a field and a
    // click binding, and an error message then points at both.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (android.widget.TextView) view;
    // Each click listener forwards the clicked view to target.onClick. That method switches on the
    // view id, so one handler serves every bound button, and adding a button means adding its id
    // both here and in that switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that only need a field reference are assigned straight from the lookup, with no
    // listener and no use of the shared view variable.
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
    view = finder.findRequiredView(source, R.id.successview, "field 'successview'");
    target.successview = (com.branetra.pulltorefresh_lib.SuccessView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.linearDian = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.home_gridViewGallery, "field 'homeGridViewGallery'");
    target.homeGridViewGallery = (com.branetra.shangmenguser.view.gridgallery.GridViewGallery) view;
    // The distance, deal, score and type buttons each get the same forwarding listener. Their
    // plain line views beside them get none, so only the text labels react to taps.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDeal = (android.widget.TextView) finder.findRequiredView(source, R.id.line_deal, "field 'lineDeal'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineScore = (android.widget.TextView) finder.findRequiredView(source, R.id.line_score, "field 'lineScore'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llType = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The list and scroll view are app-specific subclasses; the activity later relies on their
    // extra methods (setCanPullUp, setOnMyTouchListener), so the casts must match these exact
    // types.
    target.listView = (com.branetra.shangmenguser.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_list_content, "field 'llListContent'");
    target.llListContent = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (android.widget.LinearLayout) view;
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
    // The pull-to-refresh container is bound after every view it wraps, but the binding order has
    // no effect on the result, since each lookup works on its own.
    target.refreshView = (com.branetra.pulltorefresh_lib.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The copy bar's buttons are wired exactly like the originals, so tapping a button in either
    // bar runs the same case in onClick, whichever bar is visible at the moment.
    view = finder.findRequiredView(source, R.id.tv_distance_copy, "field 'tvDistanceCopy' and method 'onClick'");
    target.tvDistanceCopy = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each copy line view mirrors its original so that clearView can highlight both bars together.
    target.lineDistanceCopy = (android.widget.TextView) finder.findRequiredView(source, R.id.line_distance_copy, "field 'lineDistanceCopy'");
    view = finder.findRequiredView(source, R.id.tv_deal_copy, "field 'tvDealCopy' and method 'onClick'");
    target.tvDealCopy = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDealCopy = (android.widget.TextView) finder.findRequiredView(source, R.id.line_deal_copy, "field 'lineDealCopy'");
    view = finder.findRequiredView(source, R.id.tv_score_copy, "field 'tvScoreCopy' and method 'onClick'");
    target.tvScoreCopy = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineScoreCopy = (android.widget.TextView) finder.findRequiredView(source, R.id.line_score_copy, "field 'lineScoreCopy'");
    view = finder.findRequiredView(source, R.id.tv_type_copy, "field 'tvTypeCopy' and method 'onClick'");
    target.tvTypeCopy = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llTypeCopy is the last binding; the activity's scroll listener compares its window position
    // with llType's, so both must be bound before the user starts to scroll.
    target.llTypeCopy = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_type_copy, "field 'llTypeCopy'");
  }

  /**
   * Sets to null every field that inject assigned, 41 in all, without removing the click
   * listeners, which still hold the target. Any activity code that runs after this and reads a
   * view field without a null check would throw.
   */
  public static void reset(com.branetra.shangmenguser.activity.tuangou.TuangouHomeAty target) {
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.viewPager = null;
    target.linearDian = null;
    target.framelayout = null;
    target.homeGridViewGallery = null;
    target.tvDistance = null;
    target.lineDistance = null;
    target.tvDeal = null;
    target.lineDeal = null;
    target.tvScore = null;
    target.lineScore = null;
    target.tvType = null;
    target.llType = null;
    target.listView = null;
    target.llListContent = null;
    target.llNoData = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.imgBack = null;
    target.imgSearch = null;
    target.tvDistanceCopy = null;
    target.lineDistanceCopy = null;
    target.tvDealCopy = null;
    target.lineDealCopy = null;
    target.tvScoreCopy = null;
    target.lineScoreCopy = null;
    target.tvTypeCopy = null;
    target.llTypeCopy = null;
  }
}
