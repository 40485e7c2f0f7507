/*
 * Binds the twelve widgets of a UserCircleAdapter row holder to views in the inflated row, and
 * clears them again. inject looks up each view id through the finder and casts it to the field's
 * declared type, and reset sets the same twelve fields back to null.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.GridViewForScrollView;

public class UserCircleAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView means every id must exist in the source view, and the quoted field name
   * labels the error if one is missing. Each cast assumes the layout declares that id with the
   * matching widget type; otherwise a ClassCastException is thrown while the row is being bound.
   */
  public static void inject(ButterKnife.Finder finder, final UserCircleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (GridViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo'");
    target.flVideo = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
    target.tvWatch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    target.imgComment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so afterwards the holder keeps no references to
   * the row's views.
   */
  public static void reset(UserCircleAdapter.ViewHolder target) {
    target.tvContent = null;
    target.tvTime = null;
    target.gridPics = null;
    target.imgTop = null;
    target.flVideo = null;
    target.tvWatch = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.imgDelete = null;
    target.imgPic = null;
  }
}
