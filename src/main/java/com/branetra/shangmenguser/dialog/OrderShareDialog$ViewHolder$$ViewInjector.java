/*
 * Binds the five text views of the share dialog's view holder by id and clears them again. inject
 * casts each looked-up view to TextView and fails when an id is absent, and reset nulls the same
 * five fields.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class OrderShareDialog$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderShareDialog.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'tvZone'");
    target.tvZone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell'");
    target.tvCancell = (TextView) view;
  }

  public static void reset(OrderShareDialog.ViewHolder target) {
    target.tvWechat = null;
    target.tvCircle = null;
    target.tvQq = null;
    target.tvZone = null;
    target.tvCancell = null;
  }
}
