/*
 * Binds ShopOrderSureAty's layout views to its fields, wires click handling for some of them, and
 * undoes the field binding on reset. inject looks up each view by resource id through the
 * ButterKnife Finder, which hides whether the source is an activity, a view or a dialog. It casts
 * each view to the field's declared type and stores it on the target. Nine of the views also get a
 * listener that forwards the click to target.onClick, so all click logic sits in one method that
 * branches on the view id. reset is meant to run after inject, once the views should no longer be
 * held.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class ShopOrderSureAty$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. source is what the Finder
   * searches: ShopOrderSureAty calls ButterKnife.inject(this), so here it is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final ShopOrderSureAty target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this description string when the id is absent
    // from the inflated layout. A layout edit that drops one of these ids therefore fails at
    // inject time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // The cast throws ClassCastException if the layout declares a different widget class under
    // this id, so the field type and the layout must change together.
    target.imgBack = (ImageView) view;
    // Each listener passes on the clicked view itself, so target.onClick can tell the nine sources
    // apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_home, "field 'tvSendHome' and method 'onClick'");
    target.tvSendHome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onClick'");
    target.tvToShop = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view has no click handler, so it is cast and assigned directly without going through
    // the shared view variable.
    target.tvHint = (TextView) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_send_address, "field 'llSendAddress' and method 'onClick'");
    target.llSendAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llSendHome = (LinearLayout) finder.findRequiredView(source, R.id.ll_send_home, "field 'llSendHome'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
    target.imgDaohang = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_to_shop, "field 'llToShop'");
    target.llToShop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name_list, "field 'tvShopNameList'");
    target.tvShopNameList = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    // The layout must use the custom ListViewForScrollView for list_goods; a plain ListView there
    // makes this cast fail.
    target.listGoods = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_post_fee, "field 'tvPostFee'");
    target.tvPostFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_bag, "field 'tvRedBag'");
    target.tvRedBag = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_red_bag, "field 'llRedBag' and method 'onClick'");
    target.llRedBag = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvTicket = (TextView) finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    view = finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onClick'");
    target.llTicket = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvCut = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    // tv_commit is the last view bound. Its listener joins the other eight in calling the same
    // target.onClick.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all 27 view fields back to null so the target stops holding the views. The click
   * listeners set in inject stay attached to the views themselves. Nothing is looked up here, so
   * no Finder or source is needed.
   */
  public static void reset(ShopOrderSureAty target) {
    target.imgBack = null;
    target.tvSendHome = null;
    target.tvToShop = null;
    target.tvHint = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.llSendAddress = null;
    target.llSendHome = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.imgMsg = null;
    target.imgDaohang = null;
    target.tvTime = null;
    target.tvDay = null;
    target.llToShop = null;
    target.tvShopNameList = null;
    target.listGoods = null;
    target.tvPostFee = null;
    target.tvRedBag = null;
    target.llRedBag = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.tvRemark = null;
    target.edtRemark = null;
    target.tvCut = null;
    target.tvPay = null;
    target.tvCommit = null;
  }
}
