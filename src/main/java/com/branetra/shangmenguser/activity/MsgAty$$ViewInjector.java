/*
 * Wires MsgAty's views for ButterKnife. inject finds the two badge TextViews and two row layouts
 * in source and routes clicks on both rows and the back image to MsgAty.onClick; reset nulls the
 * bound fields. findRequiredView fails with the given description if an id is missing, so every id
 * here must exist in the inflated layout.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class MsgAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MsgAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sys, "field 'tvSys'");
    target.tvSys = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sys, "field 'llSys' and method 'onClick'");
    target.llSys = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back image gets only a listener; MsgAty keeps no field for it, so reset has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(MsgAty target) {
    target.tvOrder = null;
    target.llOrder = null;
    target.tvSys = null;
    target.llSys = null;
  }
}
