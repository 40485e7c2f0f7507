/*
 * Binds each view in FindEditAty's layout to its matching field and sends clicks to the activity's
 * onClick. inject looks up every id with findRequiredView and casts the view to the field's type.
 * For the five clickable ids (back image, type, city, address and commit) it attaches a listener
 * that passes the clicked view to target.onClick. reset sets the same thirteen fields back to
 * null, so the activity stops holding the views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class FindEditAty$$ViewInjector {
  /**
   * findRequiredView throws if the id is absent from source, and the description string names the
   * field and method in that error. Each cast assumes the layout declares a matching widget type,
   * so changing a widget's type in the layout breaks here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final FindEditAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // All five listeners forward to one shared onClick, which tells them apart by view id, so a
    // new clickable id needs both a listener here and a case in that switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // tv_title is cast to EditText despite its prefix, so the layout must declare an EditText or a
    // subclass of it.
    target.tvTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtName = (EditText) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
    target.edtMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listAttrs = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_attrs, "field 'listAttrs'");
    view = finder.findRequiredView(source, R.id.ll_attrs, "field 'llAttrs'");
    target.llAttrs = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields inject assigns, but the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(FindEditAty target) {
    target.imgBack = null;
    target.edtContent = null;
    target.tvCount = null;
    target.gridPics = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.edtName = null;
    target.edtMobile = null;
    target.tvCommit = null;
    target.listAttrs = null;
    target.llAttrs = null;
  }
}
