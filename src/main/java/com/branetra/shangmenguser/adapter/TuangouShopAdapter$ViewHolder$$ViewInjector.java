/*
 * Binds the nine views of a TuangouShopAdapter row into its ViewHolder, from tvEmpty and the cover
 * frame flConver to the nested listView, and nulls them in reset.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;

public class TuangouShopAdapter$ViewHolder$$ViewInjector {
  /**
   * Each view is required: a missing id throws during binding with the quoted field name, and each
   * cast assumes the layout uses the matching widget type, such as MyRatingBar for star.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.adapter.TuangouShopAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.fl_conver, "field 'flConver'");
    target.flConver = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
  }

  /**
   * Clears the same nine fields that inject assigned, so the holder drops its references to the
   * row's views.
   */
  public static void reset(com.branetra.shangmenguser.adapter.TuangouShopAdapter.ViewHolder target) {
    target.tvEmpty = null;
    target.imgHead = null;
    target.flConver = null;
    target.tvShopName = null;
    target.tvDistance = null;
    target.star = null;
    target.tvCount = null;
    target.tvMin = null;
    target.listView = null;
  }
}
