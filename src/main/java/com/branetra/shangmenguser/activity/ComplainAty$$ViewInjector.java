/*
 * Binds ComplainAty's four layout views to its fields by id, and sends clicks on the back icon,
 * the reason label and the commit label to the activity's single onClick, which branches on the
 * view id; reset clears the same fields again.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ComplainAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComplainAty target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is not found in source, so
    // the layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each bound field back to null so the activity no longer holds references to its views
   * after unbinding.
   */
  public static void reset(ComplainAty target) {
    target.imgBack = null;
    target.tvReason = null;
    target.edtContent = null;
    target.tvCommit = null;
  }
}
