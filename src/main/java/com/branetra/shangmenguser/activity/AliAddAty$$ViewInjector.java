/*
 * Binds an AliAddAty's back image, its two input fields and its commit text to the matching fields
 * by id. Both clickable views forward to the same target.onClick(view), passing the clicked view,
 * so the activity tells them apart by view id. reset sets all four fields back to null.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AliAddAty$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final AliAddAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'");
    target.edtUserName = (EditText) view;
    // The commit view also takes the shared handler, so onClick's switch must list both ids for
    // either tap to have any effect.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(AliAddAty target) {
    target.imgBack = null;
    target.edtCode = null;
    target.edtUserName = null;
    target.tvCommit = null;
  }
}
