/*
 * Binds each listed view of a RunOrderDetailAty layout to its field and forwards clicks, then
 * clears those fields again. inject looks up every id in the given source through the ButterKnife
 * finder, casts the view to the field's declared type and stores it. Four views (back, refresh,
 * call and complaint) also get a listener that passes the clicked view to target.onClick, which
 * switches on its id. reset nulls every field that inject set, so the activity keeps no view
 * references after unbinding.
 */
package com.branetra.shangmenguser.activity.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class RunOrderDetailAty$$ViewInjector {
  /**
   * Runs once per bind, before any field of target is read; source is the object the finder
   * searches, such as the activity when ButterKnife.inject(this) is called. Every lookup is
   * required, so a layout lacking any of these ids stops the bind with an error naming the field,
   * and a view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final RunOrderDetailAty target, Object source) {
    View view;
    // The view is held in the shared local so it can be both stored in the field and given a
    // listener; the description string names the field and method for the error message when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The anonymous listener captures the final target, so a tap on the back arrow calls
    // target.onClick with this view, and the activity's switch then finishes the screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.rlTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    // Same pattern as the back arrow: the refresh view is stored, and its clicks reach
    // target.onClick, where the refresh case reloads the order.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvRemain = (TextView) finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.btnLeft = (TextView) finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnRight = (TextView) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.tvCut = (TextView) finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.llPay = (LinearLayout) finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.tvTakeAddress = (TextView) finder.findRequiredView(source, R.id.tv_take_address, "field 'tvTakeAddress'");
    target.tvTakeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'tvTakeName'");
    target.tvSendAddress = (TextView) finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendName = (TextView) finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.llRemark = (LinearLayout) finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvPayHint = (TextView) finder.findRequiredView(source, R.id.tv_pay_hint, "field 'tvPayHint'");
    target.tvPay = (TextView) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvQuTime = (TextView) finder.findRequiredView(source, R.id.tv_qu_time, "field 'tvQuTime'");
    target.tvSendTime = (TextView) finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvDistance = (TextView) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.imgDiliverHead = (CircleImagView) finder.findRequiredView(source, R.id.img_diliver_head, "field 'imgDiliverHead'");
    target.tvDiliverName = (TextView) finder.findRequiredView(source, R.id.tv_diliver_name, "field 'tvDiliverName'");
    target.tvDiliverMobile = (TextView) finder.findRequiredView(source, R.id.tv_diliver_mobile, "field 'tvDiliverMobile'");
    // The call view forwards clicks the same way; the activity reads the courier's mobile from its
    // loaded order when handling them.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llDilever = (LinearLayout) finder.findRequiredView(source, R.id.ll_dilever, "field 'llDilever'");
    target.tvOrderCode = (TextView) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderTime = (TextView) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayType = (TextView) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.scrollView = (PullableScrollview) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.llTips = (LinearLayout) finder.findRequiredView(source, R.id.ll_tips, "field 'llTips'");
    target.tvTips = (TextView) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    // Last bound view; its clicks reach the complaint case of target.onClick, which acts only once
    // an order has been loaded.
    view = finder.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onClick'");
    target.tvComplain = (TextView) view;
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
   * Nulls each field that inject assigned, in the same order; it does not touch the listeners set
   * on the views.
   */
  public static void reset(RunOrderDetailAty target) {
    target.imgBack = null;
    target.rlTop = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.tvStatus = null;
    target.tvRemain = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvCut = null;
    target.llPay = null;
    target.tvTakeAddress = null;
    target.tvTakeName = null;
    target.tvSendAddress = null;
    target.tvSendName = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.tvPayHint = null;
    target.tvPay = null;
    target.tvQuTime = null;
    target.tvSendTime = null;
    target.tvDistance = null;
    target.imgDiliverHead = null;
    target.tvDiliverName = null;
    target.tvDiliverMobile = null;
    target.tvCall = null;
    target.llDilever = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.scrollView = null;
    target.llTips = null;
    target.tvTips = null;
    target.tvType = null;
    target.tvWeight = null;
    target.tvComplain = null;
  }
}
