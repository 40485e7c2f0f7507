/*
 * Binds the news search screen's six views into the activity's fields and sends clicks on two of
 * them to the activity. inject looks up each view by resource id in source, casts it to the
 * field's type and stores it on target. The cancel text and the delete image both get listeners
 * that call the same target.onClick, which tells them apart by view id. reset clears the same six
 * fields, so it undoes inject field for field.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class NewsSearchAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.NewsSearchAty target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the description string names the field
    // it was meant for, so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    target.edtKeyword = (EditText) view;
    // The description names both the field and the method because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell' and method 'onClick'");
    target.tvCancell = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_hot, "field 'listHot'");
    target.listHot = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.listHistory = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
  }

  /**
   * Setting each field to null drops the activity's references to views from the old layout. The
   * fields are then unusable until inject runs again.
   */
  public static void reset(com.branetra.shangmenguser.activity.NewsSearchAty target) {
    target.edtKeyword = null;
    target.tvCancell = null;
    target.listHot = null;
    target.imgDelete = null;
    target.listHistory = null;
    target.llSearch = null;
  }
}
