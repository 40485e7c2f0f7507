/*
 * Binds each view in one after-sale row to its field in AfterAdapter.ViewHolder, and can clear
 * those fields again. ButterKnife.inject, called from the holder's constructor, reaches inject
 * here by this class's name. The ids must all exist in item_after, the layout the adapter
 * inflates.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class AfterAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView finds one id under source and fails with the quoted field name when it
   * is missing, so all ten views are required. Each result is cast to its field's type, so
   * img_head must be a CircleImagView in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final AfterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_plant, "field 'tvPlant'");
    target.tvPlant = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = (LinearLayout) view;
  }

  /**
   * Nulls all ten fields so the holder drops its references to the row's views.
   */
  public static void reset(AfterAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvCode = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.tvPlant = null;
    target.tvShop = null;
    target.tvGoods = null;
    target.llBtn = null;
  }
}
