/*
 * Binds OrderListAty's layout views to its fields and wires the back image and both tab labels to
 * the activity's single onClick, which tells them apart by view id; reset nulls every field that
 * inject set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class OrderListAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListAty target, Object source) {
    View view;
    // Each findRequiredView fails, naming the field, when its id is missing from the layout, so
    // the three clickable views and the five plain views must all exist.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The hint views, the content frame and the two RelativeLayout wrappers get no listeners;
    // onClick changes their visibility and backgrounds, but they take no taps themselves.
    target.tv_hint_send = (TextView) finder.findRequiredView(source, R.id.tv_hint_send, "field 'tv_hint_send'");
    view = finder.findRequiredView(source, R.id.tv_hint_store, "field 'tv_hint_store'");
    target.tv_hint_store = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = (RelativeLayout) view;
  }

  /**
   * Clears the same eight fields inject set, so the activity drops its view references; any field
   * added to inject needs a matching line here.
   */
  public static void reset(OrderListAty target) {
    target.imgBack = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tv_hint_send = null;
    target.tv_hint_store = null;
    target.contentLayout = null;
    target.ll_right = null;
    target.ll_left = null;
  }
}
