/*
 * Binds the views of AddRunAty's layout to its fields and sends clicks to its single onClick
 * handler. inject must run after the layout is set, because each lookup finds a view by id under
 * source. reset later clears the field references. Both methods are static and keep no state of
 * their own; everything they touch lives on the target.
 */
package com.branetra.shangmenguser.activity.run;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AddRunAty$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is absent rather than returning null. So every field set here is non-null once inject returns.
   * Every listener captures the final target and hands the clicked view to target.onClick, where a
   * switch on the id picks the action.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.run.AddRunAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_qu is bound as a field only; its clicks are taken by the enclosing ll_qu row bound next.
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_qu, "field 'llQu' and method 'onClick'");
    target.llQu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tvSong'");
    target.tvSong = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_song, "field 'llSong' and method 'onClick'");
    target.llSong = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_type, tv_time and tv_weight are both fields and click targets, because the activity opens
    // a picker from each and then rewrites its text.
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onClick'");
    target.tvWeight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two edit fields and the amount and distance labels get no listener; the activity only
    // reads or writes them.
    view = finder.findRequiredView(source, R.id.edt_cost, "field 'edtCost'");
    target.edtCost = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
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
    // ll_money gets a click listener but no field, so nothing is stored on the target for it and
    // reset has nothing to clear.
    view = finder.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field assigned in inject so the target no longer holds the views; the click
   * listeners set on the views stay in place.
   */
  public static void reset(com.branetra.shangmenguser.activity.run.AddRunAty target) {
    target.imgBack = null;
    target.tvQu = null;
    target.llQu = null;
    target.tvSong = null;
    target.llSong = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvWeight = null;
    target.edtCost = null;
    target.edtRemark = null;
    target.tvAmount = null;
    target.tvDistance = null;
    target.tvCommit = null;
  }
}
