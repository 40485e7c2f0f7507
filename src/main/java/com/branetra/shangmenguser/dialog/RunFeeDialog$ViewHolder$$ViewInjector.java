/*
 * Binds each TextView field of RunFeeDialog.ViewHolder to a view found by id, and clears those
 * fields again. inject looks up all twelve ids in turn through the ButterKnife finder and casts
 * each result to TextView. reset sets the same twelve fields back to null.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class RunFeeDialog$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required: ButterKnife throws, naming the quoted field, when an id is absent
   * from source, so the view tree passed in must contain all twelve ids. Each cast assumes the
   * found view is a TextView; any other widget under one of these ids throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final RunFeeDialog.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_base_money, "field 'tvBaseMoney'");
    target.tvBaseMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_money, "field 'tvDistanceMoney'");
    target.tvDistanceMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight_money, "field 'tvWeightMoney'");
    target.tvWeightMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_money, "field 'tvTimeMoney'");
    target.tvTimeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip_money, "field 'tvTipMoney'");
    target.tvTipMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_bottom, "field 'tvDistanceBottom'");
    target.tvDistanceBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = (TextView) view;
  }

  /**
   * Drops every reference so the holder stops keeping the views reachable; each field reads as
   * null afterwards until inject runs again.
   */
  public static void reset(RunFeeDialog.ViewHolder target) {
    target.tvRule = null;
    target.tvBaseMoney = null;
    target.tvDistance = null;
    target.tvDistanceMoney = null;
    target.tvWeight = null;
    target.tvWeightMoney = null;
    target.tvTimeMoney = null;
    target.tvTipMoney = null;
    target.tvDistanceBottom = null;
    target.tvTime = null;
    target.tvTotal = null;
    target.tvSure = null;
  }
}
