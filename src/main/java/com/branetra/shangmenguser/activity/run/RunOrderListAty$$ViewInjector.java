/*
 * Binds the order list screen's three views by looking each one up by resource id through the
 * finder and casting it onto the target field; reset nulls the same fields.
 */
package com.branetra.shangmenguser.activity.run;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;

public class RunOrderListAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RunOrderListAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
    }

    /**
     * Must clear every field that inject assigns, so the screen keeps no view references after
     * release.
     */
    public static void reset(RunOrderListAty target) {
        target.tabs = null;
        target.viewpager = null;
        target.tvTitle = null;
    }
}
