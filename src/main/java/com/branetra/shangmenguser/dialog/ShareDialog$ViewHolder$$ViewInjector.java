/*
 * Binds and clears the five TextView fields of ShareDialog.ViewHolder. inject resolves the four
 * share-target ids and the cancel id in source, casting each result to TextView. reset nulls the
 * same fields.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShareDialog$ViewHolder$$ViewInjector {
  /**
   * A missing id makes ButterKnife throw with the quoted field name, so the view passed in needs
   * all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final ShareDialog.ViewHolder target, Object source) {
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

  /**
   * Leaves all five fields null until the next inject.
   */
  public static void reset(ShareDialog.ViewHolder target) {
    target.tvWechat = null;
    target.tvCircle = null;
    target.tvQq = null;
    target.tvZone = null;
    target.tvCancell = null;
  }
}
