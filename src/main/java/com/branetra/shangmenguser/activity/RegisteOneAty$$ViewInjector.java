/*
 * Binds the views of the first registration screen into the fields of RegisteOneAty and gives four
 * of them click listeners, each of which forwards to target.onClick, where a switch on the view id
 * picks the action. inject has to run before the activity reads any of these fields. reset later
 * nulls the same seven fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class RegisteOneAty$$ViewInjector {
	/**
	 * Each findRequiredView call looks up one id in source, and its string names the field and
	 * method that need that view, for the error raised when the id is missing from the layout.
	 */
	public static void inject(ButterKnife.Finder finder, final RegisteOneAty target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = (ImageView)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
		target.edtMobile = (EditText)view;
		view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
		target.tvCode = (TextView)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
		target.edtCode = (EditText)view;
		view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd'");
		target.imgClearPwd = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (TextView)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.cb_xieyi, "field 'cbXieyi'");
		target.cbXieyi = (CheckBox)view;
		// tv_xieyi gets only a click listener and no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
	}

	/**
	 * Nulls every field that inject assigned; the click listeners stay on the views.
	 */
	public static void reset(RegisteOneAty target) {
		target.imgBack = null;
		target.edtMobile = null;
		target.tvCode = null;
		target.edtCode = null;
		target.imgClearPwd = null;
		target.tvCommit = null;
		target.cbXieyi = null;
	}
}
