/*
 * Binds the seven views of the top-up screen to fields of AmountInAty and sends clicks on five of
 * them (back, question, WeChat, Alipay, commit) to the activity's single onClick, which branches
 * on the view id. inject must run before any of these fields is read. reset nulls every field that
 * inject set, so the activity stops holding its views after they are released.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AmountInAty$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails at once if the id is missing from the inflated
   * layout. This turns a layout mismatch into an immediate error rather than a later null field.
   * The cast that follows assumes the view's widget type matches the field.
   */
  public static void inject(final ButterKnife.Finder finder, final AmountInAty target, Object source) {
    View view;
    // The description string names the field and method being bound, and is used only in the error
    // message when the id cannot be found.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Each listener captures the final target and passes the clicked view through unchanged, so
    // onClick has to tell the buttons apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onClick'");
    target.imgQuestion = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ali, "field 'imgAli' and method 'onClick'");
    target.imgAli = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The number input and balance label only get bound to fields, with no listener, because the
    // activity reads and writes them directly.
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the same seven fields that inject assigned, and no others. Listeners already set on the
   * views are left in place.
   */
  public static void reset(AmountInAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.imgWechat = null;
    target.imgAli = null;
    target.edtNumber = null;
    target.tvAmount = null;
    target.tvCommit = null;
  }
}
