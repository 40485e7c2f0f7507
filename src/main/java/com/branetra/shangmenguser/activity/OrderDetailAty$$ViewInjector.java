/*
 * Copies each view of the order detail layout into the matching field of an OrderDetailAty and
 * routes clicks on selected views to that activity's single onClick(View) method. inject looks up
 * every id through the ButterKnife Finder and casts the result to the field's declared type. For
 * ids tied to onClick, it installs a listener that passes on the clicked view. reset later sets
 * the bound fields back to null. The lookups must run after the activity's content view is set,
 * since each one is required and fails on an id the layout lacks.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.RoundImageView;

public class OrderDetailAty$$ViewInjector {
  /**
   * The source is the object the Finder searches; the activity passes itself, so its own content
   * view is searched. The target receives the fields, and it is final so the anonymous listeners
   * below can capture it. Lookups run in a fixed order, and the first missing id stops the method,
   * leaving every later field unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.OrderDetailAty target, Object source) {
    // One local is reused for every lookup; each assignment replaces the previous view before it
    // is cast or given a listener.
    View view;
    // The third argument only describes the binding for the error raised when the id is missing,
    // naming the field and the method it feeds.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    // Each listener calls target.onClick with the clicked view, so the activity tells sources
    // apart by view.getId(). An id wired here needs a matching case in that switch, or the click
    // does nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Kept as a field so the activity can swap it in place of the scroll view when a request
    // fails.
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant'");
    target.tvMerchant = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_mark, "field 'imgMark'");
    target.imgMark = (ImageView) view;
    // The shop icon is both a displayed image and a click target. Its field is typed
    // RoundImageView, so the view in the layout must be that class or the cast throws
    // ClassCastException.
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
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.img_code, "field 'imgCode'");
    target.imgCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shop_content, "field 'llShopContent'");
    target.llShopContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_shop_order, "field 'llShopOrder'");
    target.llShopOrder = (LinearLayout) view;
    // Both goods lists use ListViewForScrollView, and the layout must declare that class for the
    // casts to succeed.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.list_money, "field 'listMoney'");
    target.listMoney = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_fee, "field 'llFee'");
    target.llFee = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_hint, "field 'tvPayHint'");
    target.tvPayHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'");
    target.tvArriveTime = (TextView) view;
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
    // Typed as PullableScrollview because the activity registers a scroll-position callback on it
    // through setOnMyTouchListener, which a plain ScrollView does not offer.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (PullableScrollview) view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_stock, "field 'llStock'");
    target.llStock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
    // tv_stock is stored as a field and also forwards clicks; in the activity its click reveals
    // the ll_que panel.
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock' and method 'onClick'");
    target.tvStock = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvCut = (TextView) view;
    // Fields with underscores are bound exactly as the activity declares them; the description
    // strings only mirror those names.
    view = finder.findRequiredView(source, R.id.ll_remain, "field 'll_remain'");
    target.ll_remain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cut_remain, "field 'tv_cut_remain'");
    target.tv_cut_remain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_diliverly, "field 'llDiliverly'");
    target.llDiliverly = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_diliverlying, "field 'llDiliverlying'");
    target.llDiliverlying = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_diliver_mobile, "field 'btn_diliver_mobile'");
    target.btn_diliver_mobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_diliver_map, "field 'btn_diliver_map'");
    target.btn_diliver_map = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_diliver_complain, "field 'btn_diliver_complain'");
    target.btn_diliver_complain = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diliver_name, "field 'tv_diliver_name'");
    target.tv_diliver_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diliver_mobile, "field 'tv_diliver_mobile'");
    target.tv_diliver_mobile = (TextView) view;
    // The courier portrait is cast to CircleImagView and later filled by Glide in the activity.
    view = finder.findRequiredView(source, R.id.img_diliver_head, "field 'img_diliver_head'");
    target.img_diliver_head = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_ready, "field 'tvReady'");
    target.tvReady = (TextView) view;
    // ll_que is stored so that clicks on tv_stock and tv_sure can change its visibility through
    // this field.
    view = finder.findRequiredView(source, R.id.ll_que, "field 'llQue' and method 'onClick'");
    target.llQue = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_draw, "field 'll_draw'");
    target.ll_draw = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_draw_time, "field 'tv_draw_time'");
    target.tv_draw_time = (TextView) view;
    // Unlike the two goods lists, the reasons list is a plain ListView, so the layout may declare
    // any ListView for this id.
    view = finder.findRequiredView(source, R.id.list_reasons, "field 'listReasons'");
    target.listReasons = (ListView) view;
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    // These three ids are click sources only. No field is assigned, so each view is looked up
    // purely to attach the forwarding listener, and the activity cannot reach it afterwards.
    view = finder.findRequiredView(source, R.id.img_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_shop shares its onClick case with img_head and img_shop, so all three open the same shop
    // screen.
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // In the activity, a click on tv_sure hides the ll_que panel again.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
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
   * Clears every injected field so the activity stops holding its views. It leaves the click
   * listeners installed on the views and does not touch the three views that were bound only for
   * their listeners.
   */
  public static void reset(com.branetra.shangmenguser.activity.OrderDetailAty target) {
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.imgBack = null;
    target.tvMerchant = null;
    target.imgMark = null;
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
    target.listView = null;
    target.listMoney = null;
    target.tvFee = null;
    target.llFee = null;
    target.tvRed = null;
    target.tvTotal = null;
    target.tvPay = null;
    target.tvPayHint = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvSend = null;
    target.llAddress = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvArriveTime = null;
    target.tvMerchantBottom = null;
    target.tvMerchantAddress = null;
    target.imgDaohang = null;
    target.imgCall = null;
    target.scrollView = null;
    target.rlTop = null;
    target.llStock = null;
    target.llRemark = null;
    target.tvRemark = null;
    target.tvStock = null;
    target.tvRemain = null;
    target.llPay = null;
    target.tvCut = null;
    target.ll_remain = null;
    target.tv_cut_remain = null;
    target.llDiliverly = null;
    target.llDiliverlying = null;
    target.btn_diliver_mobile = null;
    target.btn_diliver_map = null;
    target.btn_diliver_complain = null;
    target.tv_diliver_name = null;
    target.tv_diliver_mobile = null;
    target.img_diliver_head = null;
    target.tvReady = null;
    target.llQue = null;
    target.ll_draw = null;
    target.tv_draw_time = null;
    target.listReasons = null;
    target.edtRemark = null;
  }
}
