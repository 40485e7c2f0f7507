/*
 * Attaches click listeners for the join screen's back button and its two hotline rows, each
 * forwarding the clicked view to JoinAty.onClick. JoinAty keeps no view fields, so nothing is
 * stored on the target and reset has nothing to clear.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

/**
 * Finds views for {@link com.branetra.shangmenguser.activity.JoinAty} class.
 */
public class JoinAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinAty target, Object source) {
    View view;
    // A required lookup fails injection if the layout lacks the id, and the description names the
    // method being bound.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(JoinAty target) {
  }
}
