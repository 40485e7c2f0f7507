/*
 * Binds the seven child views of an order-detail goods row to the fields of
 * OrderDetailAdapter.ViewHolder, and clears them again. inject fetches each id under source with
 * the finder, which throws and names the field when a view is missing, then casts it to TextView.
 * reset nulls every field.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class OrderDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_after, "field 'tvAfter'");
    target.tvAfter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
  }

  /**
   * After this the holder keeps no views until inject runs again.
   */
  public static void reset(OrderDetailAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvPrice = null;
    target.tvPro = null;
    target.tvCount = null;
    target.tvAfter = null;
    target.tvComment = null;
    target.tvLine = null;
  }
}
