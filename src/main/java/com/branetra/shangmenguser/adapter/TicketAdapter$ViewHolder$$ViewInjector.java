/*
 * Binds the seven views of a TicketAdapter row, including the background container llContent, into
 * its ViewHolder and nulls them again in reset.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class TicketAdapter$ViewHolder$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so a row layout missing one fails at bind time and
   * names the field in the error instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.adapter.TicketAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
    target.tvUse = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject set, leaving the holder without references to the row's
   * views.
   */
  public static void reset(com.branetra.shangmenguser.adapter.TicketAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.tvBottom = null;
    target.llContent = null;
    target.tvUse = null;
  }
}
