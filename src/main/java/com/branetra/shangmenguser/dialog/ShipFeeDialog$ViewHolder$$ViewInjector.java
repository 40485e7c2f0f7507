/*
 * Binds eight TextView fields of ShipFeeDialog.ViewHolder by id and clears them in reset. Unlike
 * the errand fee holder, it has no rule, time-fee, tip or confirm fields, so those ids are not
 * required by this binding.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShipFeeDialog$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required and throws, naming the quoted field, when the id is missing. Each cast
   * throws ClassCastException if the view found is not a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final ShipFeeDialog.ViewHolder target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_distance_bottom, "field 'tvDistanceBottom'");
    target.tvDistanceBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  /**
   * Nulls all eight fields, in the same order that inject sets them.
   */
  public static void reset(ShipFeeDialog.ViewHolder target) {
    target.tvBaseMoney = null;
    target.tvDistance = null;
    target.tvDistanceMoney = null;
    target.tvWeight = null;
    target.tvWeightMoney = null;
    target.tvDistanceBottom = null;
    target.tvTime = null;
    target.tvTotal = null;
  }
}
