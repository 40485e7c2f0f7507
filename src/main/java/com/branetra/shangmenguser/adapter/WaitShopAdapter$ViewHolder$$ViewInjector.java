/*
 * Binds the eight widgets of a WaitShopAdapter row holder to views in the row layout, and reset
 * nulls the same eight fields. Each lookup goes through findRequiredView, so a missing id fails at
 * bind time with the quoted field name. Each cast assumes the layout uses that widget type, and
 * imgHead must be a CircleImagView.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class WaitShopAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitShopAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_send, "field 'imgSend'");
    target.imgSend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, leaving the holder with no view references.
   */
  public static void reset(WaitShopAdapter.ViewHolder target) {
    target.tvEmpty = null;
    target.imgHead = null;
    target.tvShopName = null;
    target.imgSend = null;
    target.imgShop = null;
    target.llContent = null;
    target.tvLine = null;
    target.tvRemark = null;
  }
}
