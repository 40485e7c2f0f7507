/*
 * Binds the eleven views of the withdrawal screen to fields of AmountOutAty. Clicks on back,
 * question, the bank-account row and commit go to the activity's single onClick. The card-display
 * views (hint, logo, name, code, content container) are bound without listeners, because
 * onActivityResult fills and toggles them. inject must run before any field is read, and reset
 * afterwards nulls every field it set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AmountOutAty$$ViewInjector {
  /**
   * findRequiredView fails if an id is missing from the layout, so every one of these views must
   * exist in the inflated layout. Each cast assumes the view's widget type matches its field.
   */
  public static void inject(final ButterKnife.Finder finder, final AmountOutAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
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
    // These are bound to fields only. The activity swaps between tvHint and llContent and writes
    // the card details once a card is chosen.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    // llBank is the only container that gets a click listener; tapping it opens the card picker in
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    // Commit is bound last. Its listener, like the others, passes the view itself so onClick can
    // branch on its id.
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
   * Clears all eleven fields assigned by inject. Listeners already attached to the views are left
   * as they are.
   */
  public static void reset(AmountOutAty target) {
    target.imgBack = null;
    target.imgQuestion = null;
    target.tvHint = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvCode = null;
    target.llContent = null;
    target.llBank = null;
    target.edtNumber = null;
    target.tvAmount = null;
    target.tvCommit = null;
  }
}
