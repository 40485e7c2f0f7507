/*
 * Binds the eleven views of a TgOrderAdapter row into its ViewHolder fields and later drops them
 * again. inject looks up each id in source through the finder and casts the result to the field's
 * type, and reset nulls the same fields.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class TgOrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here, with the
   * quoted field name in the message, instead of leaving a null field for getView to hit later.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.adapter.TgOrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the holder no longer refers to the row's views.
   */
  public static void reset(com.branetra.shangmenguser.adapter.TgOrderAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.tvLeft = null;
    target.tvRemain = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvLine = null;
  }
}
