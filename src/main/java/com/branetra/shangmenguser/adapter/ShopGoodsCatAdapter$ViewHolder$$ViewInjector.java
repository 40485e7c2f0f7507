/*
 * Binds the category-name text view of a ShopGoodsCatAdapter row by resource id, failing if the
 * layout lacks it. reset clears it.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShopGoodsCatAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopGoodsCatAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopGoodsCat_tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(ShopGoodsCatAdapter.ViewHolder target) {
    target.tvName = null;
  }
}
