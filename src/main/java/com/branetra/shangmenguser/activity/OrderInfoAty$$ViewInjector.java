/*
 * Binds the order screen's layout into OrderInfoAty: each view with a field is looked up and cast
 * into that field, and a fixed set of views gets click listeners that all forward to the
 * activity's single onClick method. inject wires everything up and reset clears the stored view
 * fields again. The click listeners stay on the views after reset.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

/**
 * Static pair for OrderInfoAty: inject can only succeed once the layout is in place, because every
 * lookup goes through the finder against source, and reset undoes the field assignments.
 */
public class OrderInfoAty$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails when the id is absent from source; the quoted
   * third argument names the field or method and is used in that failure message. Every listener
   * created here passes the tapped view straight through, so OrderInfoAty.onClick chooses its
   * action by the view's id.
   */
  public static void inject(ButterKnife.Finder finder, final OrderInfoAty target, Object source) {
    View view;
    // The back arrow is both stored in a field and made clickable; the same pattern repeats below
    // for each view described as "field ... and method 'onClick'".
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Display-only views are cast straight into their fields with no listener; a view of a
    // different class under this id would fail the cast with ClassCastException.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onClick'");
    target.tvHint = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The WebView is only bound here; OrderInfoAty.initView configures its settings and its script
    // bridge afterwards.
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_cut, "field 'tvCut'");
    target.tvCut = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.ll_que, "field 'llQue'");
    target.llQue = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_type1, "field 'llType1'");
    target.llType1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_type2, "field 'llType2'");
    target.llType2 = (LinearLayout) view;
    // listReasons receives its adapter later, in initView, not during injection.
    view = finder.findRequiredView(source, R.id.list_reasons, "field 'listReasons'");
    target.listReasons = (ListView) view;
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onClick'");
    target.tvToHome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop' and method 'onClick'");
    target.tvToShop = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvShopName = (TextView) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_time, "field 'tvShopTime'");
    target.tvShopTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    // The five views from here on (img_daohang, img_call, tv_sure, tv_cancell, img_right) are
    // bound only for clicks and have no field, so reset does not touch them; with the seven
    // clickable fields above, this gives the twelve ids that onClick handles.
    view = finder.findRequiredView(source, R.id.img_daohang, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_call, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancell, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all 22 injected view fields back to null so the activity no longer refers to them; the
   * listeners installed by inject are not removed.
   */
  public static void reset(OrderInfoAty target) {
    target.imgBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvHint = null;
    target.webView = null;
    target.tvCut = null;
    target.tvTotal = null;
    target.tvCommit = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.llQue = null;
    target.llType1 = null;
    target.llType2 = null;
    target.listReasons = null;
    target.edtRemark = null;
    target.tvToHome = null;
    target.tvToShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopTime = null;
    target.tvTime = null;
  }
}
