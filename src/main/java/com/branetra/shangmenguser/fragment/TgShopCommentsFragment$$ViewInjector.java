/*
 * Binds the layout views of TgShopCommentsFragment to its fields and wires its retry click. inject
 * looks up each view id in source, casts the view to the field's declared type and stores it on
 * target. reset later sets the same 24 fields back to null. ButterKnife.inject and
 * ButterKnife.reset call these two methods, so inject runs once the fragment's layout is inflated
 * and reset runs when its view is destroyed.
 */
package com.branetra.shangmenguser.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;
import com.branetra.shangmenguser.view.PullableScrollview;

public class TgShopCommentsFragment$$ViewInjector {
  /**
   * source is the root view handed to ButterKnife.inject, and the finder searches it for each id.
   * findRequiredView raises an error carrying the quoted description when an id is absent, so
   * every one of these views must exist in fragment_shop_comment or the fragment fails here. Each
   * cast throws ClassCastException if the element under that id is of another class.
   */
  public static void inject(ButterKnife.Finder finder, final TgShopCommentsFragment target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_all_score, "field 'tvAllScore'");
    target.tvAllScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.star_shop, "field 'starShop'");
    target.starShop = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.star_goods, "field 'starGoods'");
    target.starGoods = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.list_marks, "field 'listMarks'");
    target.listMarks = (CustomListView) view;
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
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    // The description names both the field and the handler because tv_refresh feeds two bindings:
    // the field assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // The anonymous listener keeps the final target and ignores the clicked view, since the
    // fragment's onClick takes no argument; a tap on tv_refresh calls target.onClick(), which
    // reloads from page 1.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // Same lookup and cast as the other fields, done in one statement without the shared view
    // variable.
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.llMark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Clears every field that inject assigned, so the fragment drops its references to the destroyed
   * view tree; the fragment's response callbacks check refreshView for null to tell whether the
   * view still exists.
   */
  public static void reset(TgShopCommentsFragment target) {
    target.pullTitleBg = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateIv = null;
    target.stateTv = null;
    target.headView = null;
    target.tvAllScore = null;
    target.starShop = null;
    target.starGoods = null;
    target.listMarks = null;
    target.listView = null;
    target.scrollView = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateIv = null;
    target.loadstateTv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.llNoData = null;
    target.llMark = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
