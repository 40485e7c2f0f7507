/*
 * Binds the views of the PayPwdSetAty layout to that activity's fields and routes three clickable
 * views to its single onClick handler. inject looks up each id in source through the ButterKnife
 * finder, casts the view to the field's type and, for click targets, attaches a listener that
 * passes the clicked view on. reset nulls the five view fields again.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PayPwdSetAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PayPwdSetAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = (EditText) view;
    // tv_code is both stored in a field and clickable, so its description names the field and the
    // method for the finder's error message.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // img_back and tv_commit only get listeners; the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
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
   * Only the field references are cleared; the listeners set in inject stay attached to the views.
   */
  public static void reset(PayPwdSetAty target) {
    target.edtMobile = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.edtConfirm = null;
    target.tvCode = null;
  }
}
