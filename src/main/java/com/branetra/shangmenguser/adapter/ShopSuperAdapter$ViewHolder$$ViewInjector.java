/*
 * Binds the six views of ShopSuperAdapter.ViewHolder. inject looks up each id in the source view
 * through the ButterKnife finder and casts the result into the matching holder field. reset sets
 * the same fields back to null.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShopSuperAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopSuperAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure. Each cast relies on the layout declaring that id with the same widget
    // type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_gs_left, "field 'imgGsLeft'");
    target.imgGsLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_gs_right, "field 'imgGsRight'");
    target.imgGsRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_part, "field 'tvGsPart'");
    target.tvGsPart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_name, "field 'tvGsName'");
    target.tvGsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_mobile, "field 'tvGsMobile'");
    target.tvGsMobile = (TextView) view;
  }

  public static void reset(ShopSuperAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.imgGsLeft = null;
    target.imgGsRight = null;
    target.tvGsPart = null;
    target.tvGsName = null;
    target.tvGsMobile = null;
  }
}
