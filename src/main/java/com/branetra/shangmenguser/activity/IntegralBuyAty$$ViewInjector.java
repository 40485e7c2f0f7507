/*
 * Binds the views of IntegralBuyAty's layout to its fields and sends clicks on five views (back
 * image, address row, commit text, hint row, arrow image) to the activity's single onClick(View),
 * which branches on the view id. inject looks up each id in source through the finder, and
 * ButterKnife's findRequiredView fails when an id is absent. reset later clears the ten field
 * references. inject must run after the layout is set, which onCreate does right after
 * setContentView.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class IntegralBuyAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegralBuyAty target, Object source) {
    View view;
    // The description string passed with each id only labels the field or method in the failure
    // message when that id is missing from source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Every listener in this method forwards the clicked view unchanged, so onClick must tell the
    // sources apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llBuy = (LinearLayout) finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    // ll_hint and img_arrow only receive click listeners and have no field, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_hint, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_arrow, "method 'onClick'");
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
   * Only the field references are nulled here; listeners set in inject stay attached to their
   * views.
   */
  public static void reset(IntegralBuyAty target) {
    target.imgBack = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvHint = null;
    target.llAddress = null;
    target.listView = null;
    target.tvError = null;
    target.tvTotal = null;
    target.tvCommit = null;
    target.llBuy = null;
  }
}
