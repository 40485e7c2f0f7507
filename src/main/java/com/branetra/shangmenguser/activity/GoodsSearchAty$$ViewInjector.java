/*
 * Binds the search screen's views onto a GoodsSearchAty instance and clears them again. inject
 * looks up each of the eleven views by id in source through the finder, casts it to the field's
 * widget type and stores it on the target. The cancel text and the delete icon also get click
 * listeners that pass the clicked view to target.onClick, which switches on its id. reset sets
 * every one of those fields back to null, so it undoes inject.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.branetra.shangmenguser.R;

public class GoodsSearchAty$$ViewInjector {
  /**
   * findRequiredView is ButterKnife's strict lookup: a missing id fails with an exception whose
   * message includes the quoted description, so every listed view must exist in the layout that is
   * set before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsSearchAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    target.edtKeyword = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancell, "field 'tvCancell' and method 'onClick'");
    target.tvCancell = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_hot, "field 'listHot'");
    target.listHot = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_history, "field 'listHistory'");
    target.listHistory = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_result, "field 'listResult'");
    target.listResult = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Clears only the fields; the click listeners attached in inject are not removed here and stay
   * on the view objects themselves.
   */
  public static void reset(GoodsSearchAty target) {
    target.edtKeyword = null;
    target.tvCancell = null;
    target.listHot = null;
    target.imgDelete = null;
    target.listHistory = null;
    target.llSearch = null;
    target.listResult = null;
    target.llResult = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
