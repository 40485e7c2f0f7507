/*
 * Binds an AfterOrderAty's back image, tab strip and view pager to its fields by looking each up
 * by id and casting it. A click on the back image calls target.onClick(). reset nulls the same
 * three fields.
 */
package com.branetra.shangmenguser.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;

public class AfterOrderAty$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final AfterOrderAty target, Object source) {
    View view;
    // The description string names the field and method that need this id, so a missing view can
    // be traced to its binding.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  public static void reset(AfterOrderAty target) {
    target.imgBack = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
