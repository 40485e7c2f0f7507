/*
 * Binds the title, the name input and the back and commit views into SetNameAty, and sends clicks
 * on back and commit to target.onClick. reset nulls the four fields that inject set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class SetNameAty$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final SetNameAty target, Object source) {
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
		// tvTitle is bound only as a field with no listener; SetNameAty writes its text according
		// to type.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView)view;
		view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
		target.edtName = (EditText)view;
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
	 * Clears every field assigned by inject.
	 */
	public static void reset(SetNameAty target) {
		target.imgBack = null;
		target.tvTitle = null;
		target.edtName = null;
		target.tvCommit = null;
	}
}
