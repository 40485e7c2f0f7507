/*
 * Binds the fragment's tab strip and view pager from an inflated layout by id, casting each
 * required view to its field type, and reset clears both fields again.
 */
package com.branetra.shangmenguser.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;

/**
 * Auto-generated file. Do not modify!
 */
public class ShopOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.fragment.ShopOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroyView, so the fragment drops both
   * view references once its view is gone.
   */
  public static void reset(com.branetra.shangmenguser.fragment.ShopOrderFragment target) {
    target.tabs = null;
    target.viewpager = null;
  }
}
