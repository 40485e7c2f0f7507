/*
 * Binds the views of the after-sale screen's layout to AfterCommitAty's fields by resource id,
 * casting each to the field's declared type. It also wires the back, reason and commit views so
 * that a click on any of them calls the activity's single onClick handler. inject has to run after
 * the layout is set and before any field is read, and reset clears every reference that inject
 * set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class AfterCommitAty$$ViewInjector {
  /**
   * The source is whatever the finder searches, here the activity itself. Each description string
   * names the field and method being bound, for use in the error raised when the id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final AfterCommitAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // All three listeners pass on the clicked view unchanged, so onClick tells them apart by the
    // view's id.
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
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'edtAmount'");
    target.edtAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_img, "field 'gridImg'");
    target.gridImg = (GridView) view;
    view = finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    target.listGoods = (ListViewForScrollView) view;
  }

  /**
   * Nulls the same ten fields that inject assigns, so the activity keeps no view references once
   * it is unbound.
   */
  public static void reset(AfterCommitAty target) {
    target.imgBack = null;
    target.tvReason = null;
    target.edtRemark = null;
    target.edtAmount = null;
    target.tvCommit = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvCode = null;
    target.gridImg = null;
    target.listGoods = null;
  }
}
