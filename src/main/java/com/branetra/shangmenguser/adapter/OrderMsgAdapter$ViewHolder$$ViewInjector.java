/*
 * Looks up each view of an order-message row by its resource id and stores it in the matching
 * OrderMsgAdapter.ViewHolder field, and reset clears those fields again. inject must run before
 * the holder's fields are read. Every lookup is required, so a row layout missing one of these ids
 * fails with an error naming the field given as the third argument.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class OrderMsgAdapter$ViewHolder$$ViewInjector {
  /**
   * Each found view is cast straight to the field's type, so an id that points at a view of
   * another class throws a ClassCastException at that cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderMsgAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
    target.llMark = (LinearLayout) view;
  }

  /**
   * Nulls every field so the holder drops its references to the row's views; the holder must be
   * injected again before it is used.
   */
  public static void reset(OrderMsgAdapter.ViewHolder target) {
    target.tvStatus = null;
    target.tvCode = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvType = null;
    target.llMark = null;
  }
}
