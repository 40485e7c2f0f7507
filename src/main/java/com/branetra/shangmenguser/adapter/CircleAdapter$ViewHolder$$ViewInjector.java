/*
 * Binds each view in one circle-post row to its field in CircleAdapter.ViewHolder, and can clear
 * those fields again. ButterKnife.inject, called from the holder's constructor, reaches inject
 * here by this class's name. The ids must all exist in item_circle, the layout the adapter
 * inflates.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;

public class CircleAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView finds one id under source and fails with the quoted field name if it is
   * missing, so all thirteen views are required. The casts mean img_head must be a CircleImagView
   * and grid_pics a GridViewForScrollView in the layout, or binding fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final CircleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    // The grid that holds a post's pictures when it has more than one.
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
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (ImageView) view;
  }

  /**
   * Nulls all thirteen fields so the holder stops referring to the row's views.
   */
  public static void reset(CircleAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gridPics = null;
    target.imgTop = null;
    target.flVideo = null;
    target.tvWatch = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.imgPic = null;
  }
}
