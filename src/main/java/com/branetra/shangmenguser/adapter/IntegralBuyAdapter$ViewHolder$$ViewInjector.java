/*
 * Binds the six widgets of an IntegralBuyAdapter row holder by resource id and raises an error
 * naming the quoted field when an id is missing from the layout. reset nulls all six fields so the
 * holder drops its references to the row.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class IntegralBuyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralBuyAdapter.ViewHolder target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    // tvJian and tvAdd are the decrement and increment controls that the adapter attaches click
    // listeners to.
    view = (View) finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
    target.tvJian = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) view;
  }

  public static void reset(IntegralBuyAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvJian = null;
    target.tvCount = null;
    target.tvAdd = null;
  }
}
