/*
 * Binds the eight views of a goods row in ShopGoodsAdapter to GoodsViewHolder fields by resource
 * id, including the CircleImagView logo and the NumberEditView counter. reset clears them again.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.NumberEditView;

public class ShopGoodsAdapter$GoodsViewHolder$$ViewInjector {
  /**
   * Each view comes from findRequiredView, so a missing id stops binding with an error naming the
   * field. The casts assume the layout uses exactly these view classes, or a ClassCastException
   * follows.
   */
  public static void inject(ButterKnife.Finder finder, final ShopGoodsAdapter.GoodsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_goods_logo, "field 'logo'");
    target.logo = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.item_goods_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_goods_price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_goods_select, "field 'select'");
    target.select = (TextView) view;
    // The NumberEditView field is found under the item_goods_add id.
    view = finder.findRequiredView(source, R.id.item_goods_add, "field 'editView'");
    target.editView = (NumberEditView) view;
    view = finder.findRequiredView(source, R.id.item_goods_saleNumber, "field 'saleNumber'");
    target.saleNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_goods_old_price, "field 'oldPrices'");
    target.oldPrices = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_goods_des, "field 'desc'");
    target.desc = (TextView) view;
  }

  /**
   * Nulls all eight fields; the holder cannot be used for setData afterwards.
   */
  public static void reset(ShopGoodsAdapter.GoodsViewHolder target) {
    target.logo = null;
    target.name = null;
    target.price = null;
    target.select = null;
    target.editView = null;
    target.saleNumber = null;
    target.oldPrices = null;
    target.desc = null;
  }
}
