/*
 * Binds each view of the circle detail screen to its field on the activity and wires its click
 * listeners, then clears those fields again. inject looks up every view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. Six of
 * the views (back, collect, refresh, avatar, like, comment) also get a listener that forwards the
 * tap to the target's single onClick(View), which tells them apart by view id. reset nulls the
 * same fields. inject must run after the layout holding these ids is in place, because every
 * lookup is a required one.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class CircleDetailAty$$ViewInjector {
  /**
   * source is the object searched for views; the activity passes itself through
   * ButterKnife.inject(this). The message string names the field and method, so a missing id is
   * reported against them. The lookups are independent of one another, so their order does not
   * matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.CircleDetailAty target, Object source) {
    // One local is reused for every lookup; each view is stored on the target before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // The cast relies on the layout's view with this id being of the declared class; any other
    // class fails here with a ClassCastException.
    target.imgBack = (android.widget.ImageView) view;
    // target is final so the anonymous listener can capture it. Every wired view shares the same
    // target method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // p0 is the tapped view itself, whose id the activity's switch uses to pick the action.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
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
    // From here on, views without an onClick binding are only looked up and stored.
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (android.widget.LinearLayout) view;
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
    // A custom view from the pull-to-refresh library; the cast only holds if the layout declares
    // that class for this id.
    target.successview = (com.branetra.pulltorefresh_lib.SuccessView) view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    // The avatar is the only custom-class view that also forwards taps to onClick.
    target.imgHead = (com.branetra.shangmenguser.view.CircleImagView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (com.branetra.shangmenguser.view.GridViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
    target.imgLike = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onClick'");
    target.imgComment = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_likes_content, "field 'llLikesContent'");
    target.llLikesContent = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_likes, "field 'llLikes'");
    target.llLikes = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_comments, "field 'listComments'");
    target.listComments = (com.branetra.shangmenguser.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The scroll content inside refreshView; the activity turns off both of its pull gestures.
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
    // The pull-to-refresh container. The activity hides it and shows llNetworkError when loading
    // fails.
    target.refreshView = (com.branetra.pulltorefresh_lib.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_likes, "field 'tvLikes'");
    target.tvLikes = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (android.widget.ImageView) view;
  }

  /**
   * Clears all 37 fields that inject set, in the same order, so the activity stops referring to
   * the views. The click listeners attached to the views themselves are not removed.
   */
  public static void reset(com.branetra.shangmenguser.activity.CircleDetailAty target) {
    target.imgBack = null;
    target.imgCollete = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.successview = null;
    target.headView = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gridPics = null;
    target.imgTop = null;
    target.flVideo = null;
    target.tvWatch = null;
    target.tvAddress = null;
    target.imgLike = null;
    target.imgComment = null;
    target.llLikesContent = null;
    target.llLikes = null;
    target.listComments = null;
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
    target.tvLikes = null;
    target.imgPic = null;
  }
}
