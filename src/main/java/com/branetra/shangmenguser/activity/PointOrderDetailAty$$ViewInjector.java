/*
 * Binds the order-detail screen's layout views to PointOrderDetailAty fields and releases them
 * again. inject looks up each of the nine views by id in source through the ButterKnife finder,
 * casts it to the field's declared type and assigns it to target. The back image also gets a click
 * listener that calls target.onClick(). reset nulls the same nine fields so the activity no longer
 * holds the views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class PointOrderDetailAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PointOrderDetailAty target, Object source) {
    View view;
    // The description string names the field and method in the failure message when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The listener ignores the clicked view and forwards to the activity's no-argument onClick,
    // which finishes the screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // The cast needs the layout to declare this id as a CircleImagView; any other view class fails
    // here with ClassCastException.
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  /**
   * Must list exactly the fields inject assigns, or a view reference would outlive reset.
   */
  public static void reset(PointOrderDetailAty target) {
    target.imgBack = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imgHead = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvTotal = null;
  }
}
