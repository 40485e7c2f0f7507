/*
 * Binds each view in one address row to its field in AddressAdapter.ViewHolder, and can clear
 * those fields again. ButterKnife.inject, called from the holder's constructor, reaches inject
 * here by this class's name. The ids must all exist in item_address, the layout the adapter
 * inflates.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AddressAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView looks up one id under source and fails with the quoted field name if the
   * id is absent, so a layout missing any of these nine views stops binding. Each result is then
   * cast to its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final AddressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_default, "field 'imgDefault'");
    target.imgDefault = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
    target.llDefault = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_over, "field 'imgOver'");
    target.imgOver = (ImageView) view;
  }

  /**
   * Nulls all nine fields so the holder no longer refers to the row's views.
   */
  public static void reset(AddressAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.imgDefault = null;
    target.llDefault = null;
    target.tvLine = null;
    target.imgOver = null;
  }
}
