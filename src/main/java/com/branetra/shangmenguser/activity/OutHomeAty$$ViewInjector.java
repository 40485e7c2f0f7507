/*
 * Looks up each view field of the activity by resource id, casts it to the field's type and stores
 * it on the activity. Clicks on eleven of those views go to the activity's single onClick method.
 * reset sets the same fields back to null. inject has to run once the layout is in place in
 * source, because every lookup is a required one. The fields are written directly on the target,
 * so this class relies on sharing the activity's package.
 */
package com.branetra.shangmenguser.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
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
import com.branetra.shangmenguser.view.gridgallery.GridViewGallery;

/**
 * Code for binding views.
 */
public class OutHomeAty$$ViewInjector {
  /**
   * source is the object the finder searches for ids; the activity passes itself. A view whose
   * class differs from the field's type makes the cast throw ClassCastException. A required lookup
   * that finds nothing makes ButterKnife throw, with the quoted description in the message.
   */
  public static void inject(ButterKnife.Finder finder, final OutHomeAty target, Object source) {
    // This holds the view only between its lookup and its assignment, so the same view can also
    // receive a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The description names both the field and the method, so a failed lookup reports both the
    // field and the click binding that needed this id.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // Each listener captures the final target and passes the clicked view itself on. All of them
    // call the same method, so the activity tells the sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view has no click binding, so it is cast and assigned in a single step without the
    // temporary.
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
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.linearDian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.home_gridViewGallery, "field 'homeGridViewGallery'");
    target.homeGridViewGallery = (GridViewGallery) view;
    // These are the distance, deal, score and type header tabs. The tabs other than type get a
    // matching underline TextView that needs no listener.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
    target.tvDistance = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDistance = (TextView) finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDeal = (TextView) finder.findRequiredView(source, R.id.line_deal, "field 'lineDeal'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineScore = (TextView) finder.findRequiredView(source, R.id.line_score, "field 'lineScore'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    // The list, its container and the empty-data panel are bound separately, so the activity can
    // switch between the list and the empty state.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_list_content, "field 'llListContent'");
    target.llListContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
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
    // The pull-to-refresh layout is bound after the header and footer state views that sit inside
    // it.
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search icon routes to the same click method as the back icon and the tabs.
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This second set of sort tabs and underlines uses the same click method. A tap on either bar
    // therefore has the same effect.
    view = finder.findRequiredView(source, R.id.tv_distance_copy, "field 'tvDistanceCopy' and method 'onClick'");
    target.tvDistanceCopy = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDistanceCopy = (TextView) finder.findRequiredView(source, R.id.line_distance_copy, "field 'lineDistanceCopy'");
    view = finder.findRequiredView(source, R.id.tv_deal_copy, "field 'tvDealCopy' and method 'onClick'");
    target.tvDealCopy = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineDealCopy = (TextView) finder.findRequiredView(source, R.id.line_deal_copy, "field 'lineDealCopy'");
    view = finder.findRequiredView(source, R.id.tv_score_copy, "field 'tvScoreCopy' and method 'onClick'");
    target.tvScoreCopy = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lineScoreCopy = (TextView) finder.findRequiredView(source, R.id.line_score_copy, "field 'lineScoreCopy'");
    view = finder.findRequiredView(source, R.id.tv_type_copy, "field 'tvTypeCopy' and method 'onClick'");
    target.tvTypeCopy = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llTypeCopy = (LinearLayout) finder.findRequiredView(source, R.id.ll_type_copy, "field 'llTypeCopy'");
  }

  /**
   * This nulls every field that inject assigns, so the activity no longer keeps references to the
   * views. Listeners that inject attached stay on the views.
   */
  public static void reset(OutHomeAty target) {
    target.tvTitle = null;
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
