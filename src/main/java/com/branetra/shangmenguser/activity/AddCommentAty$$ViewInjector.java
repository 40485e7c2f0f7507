/*
 * Binds the add-comment screen's views to the fields of an AddCommentAty and sends clicks on the
 * back image and the commit text to its onClick. inject looks up each id in source through the
 * finder and casts the view to the field's declared type, so it can only run once the layout
 * holding these ids has been set. reset clears the same eight fields.
 */
package com.branetra.shangmenguser.activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;

public class AddCommentAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.AddCommentAty target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method so that failure shows which binding broke.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Both click listeners forward to the same target.onClick, which tells the two views apart by
    // their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    target.listGoods = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.warp_shop, "field 'warpShop'");
    target.warpShop = (WrapLayout) view;
    view = finder.findRequiredView(source, R.id.star_shop, "field 'starShop'");
    target.starShop = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.warp_man, "field 'warpMan'");
    target.warpMan = (WrapLayout) view;
    view = finder.findRequiredView(source, R.id.star_man, "field 'starMan'");
    target.starMan = (MyRatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_man, "field 'llMan'");
    target.llMan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field inject assigned, so the activity no longer holds these views; the click
   * listeners stay on the views themselves.
   */
  public static void reset(com.branetra.shangmenguser.activity.AddCommentAty target) {
    target.imgBack = null;
    target.listGoods = null;
    target.warpShop = null;
    target.starShop = null;
    target.warpMan = null;
    target.starMan = null;
    target.llMan = null;
    target.tvCommit = null;
  }
}
