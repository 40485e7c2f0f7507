/*
 * Connects FindDetailAty's view fields to the views in its inflated layout and sends their clicks
 * into the activity. inject looks up each id through the ButterKnife Finder, casts the result to
 * the field's declared type and stores it in the target. For the ids listed in the activity's
 * @OnClick, it also attaches a listener that forwards to the single target.onClick(View), where a
 * switch on the view id decides what happens. reset undoes the field side by setting every stored
 * reference back to null. The activity calls inject right after setContentView, so every id must
 * already exist in activity_find_detail.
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
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

/**
 * Holds only static methods, so it keeps no state of its own; all effects land on the
 * FindDetailAty passed in.
 */
public class FindDetailAty$$ViewInjector {
  /**
   * target is final because each anonymous click listener below captures it and calls back into it
   * long after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final FindDetailAty target, Object source) {
    // findRequiredView fails with an exception naming the description text when the id is absent,
    // so a layout that drops one of these ids crashes at inject time rather than leaving a null
    // field. A view of a different class crashes on the cast instead.
    View view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Every listener in this method has the same body, so all clicks converge on one handler, and
    // the clicked View p0 is the only thing that tells them apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onClick'");
    target.imgCollect = (ImageView) view;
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
    // No listener is needed for the error panel, so the lookup is cast and stored directly without
    // going through the shared local.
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
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    // Grid and list fields use the app's own ScrollView-friendly subclasses; the cast only
    // succeeds if the layout declares exactly these classes or subclasses of them.
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (GridViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.list_attrs, "field 'listAttrs'");
    target.listAttrs = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_attrs, "field 'llAttrs'");
    target.llAttrs = (LinearLayout) view;
    // The address and avatar views are bound both as fields, whose text and image setView fills,
    // and as click targets that open a map popup or a user page.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = (CircleImagView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvUserMobile'");
    target.tvUserMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_comments, "field 'listComments'");
    target.listComments = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onClick'");
    target.tvCommentAll = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The comment section container is stored so setView can show or hide the whole block
    // depending on whether comments exist.
    target.llComment = (LinearLayout) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The scroll view and the refresh layout below are the two views initView configures: pull-up
    // is disabled on the scroll view and the refresh listener goes on the layout.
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
    // The like icon and the like count share one case in onClick, so tapping either toggles the
    // like.
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
    target.imgLike = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'onClick'");
    target.tvLikeCount = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The report icon is bound for its click only; no field receives it, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_report, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; click listeners set in inject stay attached to their views,
   * and after this call any code that touches the fields sees null.
   */
  public static void reset(FindDetailAty target) {
    target.imgBack = null;
    target.imgCollect = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gridPics = null;
    target.listAttrs = null;
    target.llAttrs = null;
    target.tvAddress = null;
    target.imgHead = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvCount = null;
    target.listComments = null;
    target.tvCommentAll = null;
    target.llComment = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.llNoData = null;
    target.imgLike = null;
    target.tvLikeCount = null;
    target.tvComment = null;
    target.tvCall = null;
  }
}
