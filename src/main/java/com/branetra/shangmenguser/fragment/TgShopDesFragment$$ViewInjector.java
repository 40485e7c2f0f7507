/*
 * Binds the views of TgShopDesFragment and routes its two action buttons to one handler. inject
 * stores seven views on target and attaches click listeners to img_daohang and img_call. Each
 * listener forwards the tapped view to target.onClick(View) so the handler can switch on its id.
 * reset nulls the seven fields.
 */
package com.branetra.shangmenguser.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.GridViewForScrollView;

public class TgShopDesFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, and each
   * cast fails if the view is of another class.
   */
  public static void inject(ButterKnife.Finder finder, final TgShopDesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_zz, "field 'imgZz'");
    target.imgZz = (ImageView) view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (GridViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merchant_bottom, "field 'tvMerchant'");
    target.tvMerchant = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
    target.llOther = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.grid_view_other, "field 'gridViewOther'");
    target.gridViewOther = (GridViewForScrollView) view;
    // img_daohang and img_call have no field; they are looked up only to attach listeners, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_daohang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_call, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(TgShopDesFragment target) {
    target.imgZz = null;
    target.gridView = null;
    target.tvHint = null;
    target.tvMerchant = null;
    target.tvAddress = null;
    target.llOther = null;
    target.gridViewOther = null;
  }
}
