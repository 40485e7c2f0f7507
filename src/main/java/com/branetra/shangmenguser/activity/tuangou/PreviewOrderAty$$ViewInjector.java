/*
 * Binds each view that PreviewOrderAty needs to its field by id through ButterKnife's Finder,
 * casting each found view to the field's type. It also gives the back, minus, plus, voucher, red
 * bag and commit views click listeners that all forward to the activity's one onClick method.
 * inject has to run after the layout is set, because every lookup searches source for an existing
 * id. reset clears the bound fields again.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PreviewOrderAty$$ViewInjector {
  /**
   * source is the object the ids are searched in; for this activity it is the activity itself. If
   * an id is missing, findRequiredView throws an error that names the field from the description
   * string, so every id below must exist in the activity_tg_preview_order layout.
   */
  public static void inject(ButterKnife.Finder finder, final PreviewOrderAty target, Object source) {
    View view;
    // Clickable views are held in the shared view local so that the listener can be attached after
    // the cast to the field type.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // Every listener calls target.onClick, which switches on the view id, so one method handles
    // all six clickable views.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.img_cut, "field 'imgCut' and method 'onClick'");
    target.imgCut = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvCount is looked up by the img_count id, which matches its @InjectView in the activity, so
    // the layout must keep a TextView under that id.
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.img_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTotal = (TextView) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket' and method 'onClick'");
    target.tvTicket = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed' and method 'onClick'");
    target.tvRed = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvNew = (TextView) finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.llNew = (LinearLayout) finder.findRequiredView(source, R.id.ll_new, "field 'llNew'");
    target.tvFull = (TextView) finder.findRequiredView(source, R.id.tv_full, "field 'tvFull'");
    target.llFull = (LinearLayout) finder.findRequiredView(source, R.id.ll_full, "field 'llFull'");
    target.tvAmount = (TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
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
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  /**
   * Sets all sixteen bound fields to null. The listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(PreviewOrderAty target) {
    target.imgBack = null;
    target.tvName = null;
    target.tvPrice = null;
    target.imgCut = null;
    target.tvCount = null;
    target.imgAdd = null;
    target.tvTotal = null;
    target.tvTicket = null;
    target.tvRed = null;
    target.tvNew = null;
    target.llNew = null;
    target.tvFull = null;
    target.llFull = null;
    target.tvAmount = null;
    target.tvCommit = null;
    target.listView = null;
  }
}
