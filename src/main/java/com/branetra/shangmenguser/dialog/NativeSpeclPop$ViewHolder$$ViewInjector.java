/*
 * Binds the twelve widgets of the product specification popup's view holder to views found by id,
 * and clears those bindings again. inject looks up each id through the supplied finder and casts
 * the result to the field's declared widget type. reset sets every one of those same fields back
 * to null. Because both methods cover the same twelve fields, a field added to the holder needs a
 * matching line in each.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.RoundImageView;

public class NativeSpeclPop$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when the id is absent from the source.
   * A view whose type differs from the field's type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final NativeSpeclPop.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_min, "field 'imgMin'");
    target.imgMin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
    target.imgAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.ll_count, "field 'llCount'");
    target.llCount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.list_spec, "field 'listSpec'");
    target.listSpec = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.list_property, "field 'listProperty'");
    target.listProperty = (ListViewForScrollView) view;
  }

  /**
   * Dropping the references keeps the holder from holding the inflated layout's views after the
   * popup is discarded.
   */
  public static void reset(NativeSpeclPop.ViewHolder target) {
    target.tvName = null;
    target.imgClose = null;
    target.tvPrice = null;
    target.tvLeft = null;
    target.imgMin = null;
    target.tvCount = null;
    target.imgAdd = null;
    target.tvCommit = null;
    target.imgHead = null;
    target.llCount = null;
    target.listSpec = null;
    target.listProperty = null;
  }
}
