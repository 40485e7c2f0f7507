/*
 * Binds the views of the password screen into RegisteSecondAty and routes clicks on back, on both
 * eye icons and on commit to target.onClick, which switches on the view id. The fields set by
 * inject are the same ones reset later nulls.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class RegisteSecondAty$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final RegisteSecondAty target, Object source) {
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
		// The two password fields get no listener here; RegisteSecondAty.initView adds its text
		// watcher to them after injection.
		view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
		target.edtPwd = (EditText)view;
		view = finder.findRequiredView(source, R.id.edt_confirm, "field 'edtConfirm'");
		target.edtConfirm = (EditText)view;
		// Each eye icon is kept as a field and also used as a click source, because onClick swaps
		// its image when visibility toggles.
		view = finder.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onClick'");
		target.img_eye = (ImageView)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
		view = finder.findRequiredView(source, R.id.img_eye_confirm, "field 'img_eye_confirm' and method 'onClick'");
		target.img_eye_confirm = (ImageView)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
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
	}

	/**
	 * Clears all six fields that inject assigned.
	 */
	public static void reset(RegisteSecondAty target) {
		target.imgBack = null;
		target.edtPwd = null;
		target.edtConfirm = null;
		target.img_eye = null;
		target.img_eye_confirm = null;
		target.tvCommit = null;
	}
}
