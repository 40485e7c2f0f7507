/*
 * Binds the twelve child views of an order list row to the fields of OrderAdapter.ViewHolder, and
 * clears them again. inject looks up each id under source through the ButterKnife finder and casts
 * the result to the field's type. reset sets every field back to null.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required. If source has no view with that id, the finder throws, and the quoted
   * field name shows which binding failed, so every id listed here must exist in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // The cast needs the view under img_head to be a CircleImagView. A view of another class there
    // throws ClassCastException when the row is first built.
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Drops every view reference the holder keeps. After this the fields stay null until inject runs
   * again.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvShopName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvGoods = null;
    target.tvAmount = null;
    target.tvLeft = null;
    target.tvRemain = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnSure = null;
    target.tvLine = null;
  }
}
