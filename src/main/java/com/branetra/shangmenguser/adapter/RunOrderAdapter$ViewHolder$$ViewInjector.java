/*
 * Binds the ten views of a run-order list row to the matching fields of
 * RunOrderAdapter.ViewHolder, and clears them again. inject looks up each view by resource id
 * through the Finder and casts it to the field's type. reset nulls the same fields so the holder
 * no longer references the views.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class RunOrderAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here with a
   * message naming the field, rather than leaving a null field behind. The assignments are
   * independent of each other, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final RunOrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tvSong'");
    target.tvSong = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_remain, "field 'llRemain'");
    target.llRemain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deliver, "field 'tvDeliver'");
    target.tvDeliver = (TextView) view;
  }

  /**
   * Must cover the same fields as inject; after it runs, any setData call on this holder would hit
   * null views.
   */
  public static void reset(RunOrderAdapter.ViewHolder target) {
    target.tvCode = null;
    target.tvStatus = null;
    target.tvQu = null;
    target.tvSong = null;
    target.tvRemain = null;
    target.llRemain = null;
    target.tvDesc = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvDeliver = null;
  }
}
