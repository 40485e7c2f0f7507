/*
 * Binds the image, name, spec, property, price, market price and count views of a preview-goods
 * row into PreviewGoodsAdapter.ViewHolder by resource id, and reset sets them all back to null.
 * Each id is required, so inject fails with an error naming the missing field if the row layout
 * lacks it.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PreviewGoodsAdapter$ViewHolder$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this, v) in the holder's constructor, so source is the
   * inflated row view.
   */
  public static void inject(ButterKnife.Finder finder, final PreviewGoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'");
    target.tvMarket = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  public static void reset(PreviewGoodsAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvProperty = null;
    target.tvPrice = null;
    target.tvMarket = null;
    target.tvCount = null;
  }
}
