/*
 * Binds every view field of TgOrderDetailAty to its layout view by id, and wires clicks on eight
 * views to the activity's single onClick method. inject runs once per activity instance after its
 * content view is set. It looks each id up in the source, casts the view to the field's type, and
 * stores it on the target. Views that take clicks get a small listener that forwards the clicked
 * view to target.onClick, which then branches on the view id. reset is the reverse step: it drops
 * the field references so the views can be released.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.RoundImageView;

/**
 * ButterKnife finds this helper by the activity's class name plus the $$ViewInjector suffix, so
 * the class name and the static method signatures must stay as they are.
 */
public class TgOrderDetailAty$$ViewInjector {
  /**
   * The Finder resolves ids against source, which here is the activity itself. findRequiredView
   * fails with the quoted description if an id is missing from the layout, so every id below must
   * exist there. Each cast must also match the real view class, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.tuangou.TgOrderDetailAty target, Object source) {
    View view;
    // The local view is reused so that views needing both a field and a listener are looked up
    // only once. The listener is attached to the same object that was stored in the field.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // target is declared final so these anonymous listeners can capture it. Each listener passes
    // the clicked view on unchanged, and onClick tells the views apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvMerchant = (TextView) finder.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = (RoundImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    // These three buttons get no listener here because the activity attaches their listeners
    // itself, and those listeners differ by order status.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'");
    target.imgArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_shop_click, "field 'llShopClick' and method 'onClick'");
    target.llShopClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgCode = (ImageView) finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shop_content, "field 'llShopContent'");
    target.llShopContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_shop_order, "field 'llShopOrder'");
    target.llShopOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_money, "field 'listMoney'");
    target.listMoney = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_hint, "field 'tvPayHint'");
    target.tvPayHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merchant_bottom, "field 'tvMerchantBottom'");
    target.tvMerchantBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'");
    target.tvMerchantAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
    target.imgDaohang = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onClick'");
    target.imgCall = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvCut = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_remain, "field 'll_remain'");
    target.ll_remain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cut_remain, "field 'tv_cut_remain'");
    target.tv_cut_remain = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    // img_shop and ll_shop have no backing field and are looked up only for the click binding, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the 36 fields assigned in inject. The click listeners attached to the views are
   * left in place.
   */
  public static void reset(com.branetra.shangmenguser.activity.tuangou.TgOrderDetailAty target) {
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.imgBack = null;
    target.tvMerchant = null;
    target.imgHead = null;
    target.tvStatus = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnDelete = null;
    target.imgArrow = null;
    target.llShopClick = null;
    target.imgCode = null;
    target.tvCode = null;
    target.llShopContent = null;
    target.llShopOrder = null;
    target.listMoney = null;
    target.tvTotal = null;
    target.tvPay = null;
    target.tvPayHint = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvMerchantBottom = null;
    target.tvMerchantAddress = null;
    target.imgDaohang = null;
    target.imgCall = null;
    target.scrollView = null;
    target.rlTop = null;
    target.tvRemain = null;
    target.llPay = null;
    target.tvCut = null;
    target.ll_remain = null;
    target.tv_cut_remain = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
