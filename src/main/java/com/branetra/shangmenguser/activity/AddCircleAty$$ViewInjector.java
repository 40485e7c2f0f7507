/*
 * Runs the ButterKnife view binding for AddCircleAty. inject looks up each annotated view by id in
 * source, stores it in the matching field of the target, and, for the six views that handle taps,
 * installs a listener that passes the tap to target.onClick. onClick then tells the views apart by
 * id. reset nulls all eleven fields so the activity stops holding its views. inject must run
 * before any field is read, and reset undoes it.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AddCircleAty$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field and method when the id is absent
   * from the layout. A layout without any one of these ids stops the binding instead of leaving a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.AddCircleAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    // Each clickable view gets its own listener, and every listener forwards to the same
    // target.onClick. A new clickable view therefore also needs a matching case in that switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClick'");
    target.imgPic = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
    target.llChoose = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
    target.gridPics = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onClick'");
    target.imgAddress = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_video, "field 'flVideo' and method 'onClick'");
    target.flVideo = (android.widget.FrameLayout) view;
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
   * Clears the same eleven fields that inject set, clickable or not.
   */
  public static void reset(com.branetra.shangmenguser.activity.AddCircleAty target) {
    target.imgBack = null;
    target.tvCommit = null;
    target.edtContent = null;
    target.imgPic = null;
    target.imgVideo = null;
    target.llChoose = null;
    target.gridPics = null;
    target.tvAddress = null;
    target.imgAddress = null;
    target.imgTop = null;
    target.flVideo = null;
  }
}
