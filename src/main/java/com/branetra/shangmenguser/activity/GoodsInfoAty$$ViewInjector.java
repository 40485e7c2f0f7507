/*
 * Binds the views of a GoodsInfoAty layout to that activity's fields and routes eight of those
 * views' clicks to its single onClick(View) method. inject looks up each view by id through the
 * supplied ButterKnife.Finder, casts it to the field's declared type, stores it on the target, and
 * for clickable ids attaches a listener that forwards the clicked view. reset nulls every field
 * that inject assigned, so it must run after inject and leaves click listeners in place.
 */
package com.branetra.shangmenguser.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.NumberEditView;
import com.branetra.shangmenguser.view.PullableScrollview;

/**
 * Holds only static helpers that operate on a GoodsInfoAty passed in. It keeps no state of its
 * own.
 */
public class GoodsInfoAty$$ViewInjector {
  /**
   * source is whatever the finder searches, such as the activity or a root view. target is final
   * because every anonymous click listener below captures it and calls back into it.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.GoodsInfoAty target, Object source) {
    // One scratch reference is reused for every lookup. Each assignment overwrites the previous
    // view before the next field is set.
    View view;
    // findRequiredView throws when the id is not in the searched hierarchy, and the quoted
    // description names the field in that error. A layout missing any of these ids therefore stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // The cast must match the layout's actual view class, otherwise a ClassCastException is thrown
    // here rather than later in the activity.
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_cur, "field 'tvCur'");
    target.tvCur = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_detail_name, "field 'tvDetailName'");
    target.tvDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_top, "field 'tvSendTop'");
    target.tvSendTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
    target.tvSale = (TextView) view;
    // A description that mentions "method 'onClick'" marks a view that is both stored in a field
    // and wired for clicks.
    view = finder.findRequiredView(source, R.id.tv_detail_size, "field 'tvDetailSize' and method 'onClick'");
    target.tvDetailSize = (TextView) view;
    // Each clickable view gets its own listener instance. All of them forward to the same target
    // method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The view itself is passed on, so target.onClick tells the sources apart by
          // view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_marks, "field 'listMarks'");
    target.listMarks = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onClick'");
    target.tvCommentAll = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This id is cast to ImageView, unlike the neighbouring TextViews, so the layout element must
    // be an image view.
    view = finder.findRequiredView(source, R.id.gouwuche, "field 'gouwuche' and method 'onClick'");
    target.gouwuche = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shopGoods_tv_carNum, "field 'shopGoodsTvCarNum'");
    target.shopGoodsTvCarNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The comment list and scroll views use the app's own view subclasses. The layout must declare
    // those exact classes for these casts to succeed.
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    target.commentLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullableScrollview) view;
    view = finder.findRequiredView(source, R.id.item_goods_select, "field 'itemGoodsSelect' and method 'onClick'");
    target.itemGoodsSelect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_goods_add, "field 'itemGoodsAdd'");
    target.itemGoodsAdd = (NumberEditView) view;
    // ll_price is looked up only to attach a click listener. No field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all 28 view fields so the activity no longer points at the old view tree. Listeners
   * already set on those views still reference target.
   */
  public static void reset(com.branetra.shangmenguser.activity.GoodsInfoAty target) {
    target.viewPager = null;
    target.tvCur = null;
    target.tvTotal = null;
    target.framelayout = null;
    target.tvDetailName = null;
    target.tvPrice = null;
    target.tvSendTop = null;
    target.tvSale = null;
    target.tvDetailSize = null;
    target.tvCommentCount = null;
    target.listMarks = null;
    target.tvCommentAll = null;
    target.webView = null;
    target.imgBack = null;
    target.tvAmount = null;
    target.tvAdd = null;
    target.gouwuche = null;
    target.shopGoodsTvCarNum = null;
    target.listView = null;
    target.llNoData = null;
    target.tvRefresh = null;
    target.commentLine = null;
    target.tvDesc = null;
    target.llNetworkError = null;
    target.refreshView = null;
    target.scrollView = null;
    target.itemGoodsSelect = null;
    target.itemGoodsAdd = null;
  }
}
