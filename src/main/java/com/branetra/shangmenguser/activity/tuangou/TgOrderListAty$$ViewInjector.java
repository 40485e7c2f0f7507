/*
 * Binds the two views of TgOrderListAty by id: inject looks up each required view in the source,
 * casts it and stores it in the tab strip and pager fields.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;

public class TgOrderListAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TgOrderListAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Clears both fields, so the activity holds no view references after reset.
   */
  public static void reset(TgOrderListAty target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
