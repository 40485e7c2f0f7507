/*
 * Binds ForgetPwdAty's seven view fields from its layout and forwards clicks on the back button,
 * code button, commit button and eye icon to ForgetPwdAty.onClick, which dispatches on the view
 * id. Each lookup is required, so a missing id fails with an error naming the quoted field. A view
 * of another type fails at the cast.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ForgetPwdAty$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ForgetPwdAty target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = (android.widget.ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
		// The three input fields get no listener here; ForgetPwdAty attaches its TextWatcher to
		// them in initView.
		target.edtMobile = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
		target.tvCode = (android.widget.TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
		target.edtPwd = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
		target.edtCode = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (android.widget.TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onClick'");
		target.img_eye = (android.widget.ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls the same seven fields inject assigned. The click listeners remain on the views.
	 */
	public static void reset(ForgetPwdAty target) {
		target.imgBack = null;
		target.edtMobile = null;
		target.tvCode = null;
		target.edtPwd = null;
		target.edtCode = null;
		target.tvCommit = null;
		target.img_eye = null;
	}
}
