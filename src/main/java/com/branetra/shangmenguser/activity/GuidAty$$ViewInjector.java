/*
 * Binds GuidAty's four views by id and casts them to their field types. The skip layout also gets
 * a click listener that calls target.onClick with no argument. reset sets the same four fields
 * back to null.
 */
package com.branetra.shangmenguser.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class GuidAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuidAty target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the field named in its message.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_skip, "field 'll_skip' and method 'onClick'");
    target.ll_skip = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_dian, "field 'linear_dian'");
    target.linear_dian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvCut = (TextView) view;
  }

  public static void reset(GuidAty target) {
    target.viewPager = null;
    target.ll_skip = null;
    target.linear_dian = null;
    target.tvCut = null;
  }
}
