/*
 * Binds InResultAty's four view fields to views found in the layout source. Clicks on the back
 * image and on the refresh text are both routed to the activity's single onClick handler, and
 * reset clears the same fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class InResultAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InResultAty target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so the layout must
    // contain every bound id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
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
  }

  /**
   * Nulls each field bound in inject so the activity no longer holds its views.
   */
  public static void reset(InResultAty target) {
    target.imgBack = null;
    target.tvResult = null;
    target.tvAmount = null;
    target.tvRefresh = null;
  }
}
