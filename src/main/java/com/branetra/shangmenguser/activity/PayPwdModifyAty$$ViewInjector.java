/*
 * Binds the three input fields of PayPwdModifyAty, the old, new and confirmation passwords, by id.
 * It also forwards clicks on back, forget and commit to PayPwdModifyAty.onClick, which tells them
 * apart by view id. reset nulls the three fields only.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PayPwdModifyAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.PayPwdModifyAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
    target.edtConfirm = (EditText) view;
    // These three views get click listeners but no field in the activity.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.branetra.shangmenguser.activity.PayPwdModifyAty target) {
    target.edtCode = null;
    target.edtPwd = null;
    target.edtConfirm = null;
  }
}
