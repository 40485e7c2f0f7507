/*
 * Binds ShoppingCartAdapter.ViewHolder. inject resolves the name, price and property text views
 * and the NumberEditView quantity control from the source view, storing each in its holder field.
 * reset nulls all four fields again.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.NumberEditView;

public class ShoppingCartAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingCartAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shoppingCart_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shoppingCart_price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property, "field 'property'");
    target.property = (TextView) view;
    // The cast requires item_shoppingCart_numberEdit to be declared as a NumberEditView in the row
    // layout.
    view = finder.findRequiredView(source, R.id.item_shoppingCart_numberEdit, "field 'numberEdit'");
    target.numberEdit = (NumberEditView) view;
  }

  public static void reset(ShoppingCartAdapter.ViewHolder target) {
    target.name = null;
    target.price = null;
    target.property = null;
    target.numberEdit = null;
  }
}
