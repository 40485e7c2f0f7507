/*
 * Binds MineAty's layout views to its fields and wires up its click handling. inject looks up each
 * id in source through the ButterKnife finder, casts the view to the field's declared type and
 * assigns it. For each clickable id it also attaches a listener that forwards to the single
 * target.onClick. reset later clears the same fields. inject needs the target's content view to
 * exist already, because every lookup is required, and MineAty calls ButterKnife.inject right
 * after setContentView for that reason.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class MineAty$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. All 21 listeners call the same
   * target.onClick, which tells the views apart by getId, so a new clickable view needs both a
   * listener here and a case in that switch.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.MineAty target, Object source) {
    // view is reused for every lookup. Each listener is registered on the view just found, before
    // view is reassigned to the next id.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout. The
    // quoted text names the field and method that needed the view, for the failure message.
    view = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onClick'");
    // The cast is unchecked, so a layout element of a different widget type for this id throws
    // ClassCastException here.
    target.imgSetting = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvNewMsg is display-only, so it gets a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg'");
    target.tvNewMsg = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    // img_msg is cast to FrameLayout to match the field's declared type in MineAty. Changing the
    // layout or the field type alone breaks this cast.
    target.imgMsg = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    // The head image is cast to the custom CircleImagView type declared on the field.
    target.imgHead = (com.branetra.shangmenguser.view.CircleImagView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvName and tvLevel are clickable too, and MineAty handles them in the same case as imgHead.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvAmount only shows text; the surrounding llAmount is what receives clicks.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount' and method 'onClick'");
    target.llAmount = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each count/label pair (tvRedCount and tvRed, tvTicketCount and tvTicket, tvPonitCount and
    // tvPonit) is display-only, and clicks go to the enclosing ll_ container.
    view = finder.findRequiredView(source, R.id.tv_red_count, "field 'tvRedCount'");
    target.tvRedCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_red_bag, "field 'llRedBag' and method 'onClick'");
    target.llRedBag = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tvTicketCount'");
    target.tvTicketCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tvTicket'");
    target.tvTicket = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onClick'");
    target.llTicket = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ponit_count, "field 'tvPonitCount'");
    target.tvPonitCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ponit, "field 'tvPonit'");
    target.tvPonit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ponit, "field 'llPonit' and method 'onClick'");
    target.llPonit = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_out, "field 'tvOrderOut' and method 'onClick'");
    target.tvOrderOut = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_tuan, "field 'tvOrderTuan' and method 'onClick'");
    target.tvOrderTuan = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_run, "field 'tvOrderRun' and method 'onClick'");
    target.tvOrderRun = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_after, "field 'tvOrderAfter' and method 'onClick'");
    target.tvOrderAfter = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_post, "field 'llPost' and method 'onClick'");
    target.llPost = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onClick'");
    target.llFind = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open_shop, "field 'llOpenShop' and method 'onClick'");
    target.llOpenShop = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_custom and ll_join are bound for clicks only. MineAty has no fields for them, so nothing
    // is assigned, and reset has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tv_custom, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_join, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Sets to null each of the 27 fields that inject assigned, so the activity no longer holds its
   * views. The listeners stay attached to the views and would still call target.onClick if they
   * fired.
   */
  public static void reset(com.branetra.shangmenguser.activity.MineAty target) {
    target.imgSetting = null;
    target.tvNewMsg = null;
    target.imgMsg = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.tvRedCount = null;
    target.tvRed = null;
    target.llRedBag = null;
    target.tvTicketCount = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.tvPonitCount = null;
    target.tvPonit = null;
    target.llPonit = null;
    target.tvOrderOut = null;
    target.tvOrderTuan = null;
    target.tvOrderRun = null;
    target.tvOrderAfter = null;
    target.llPost = null;
    target.llFind = null;
    target.llAddress = null;
    target.llCollect = null;
    target.llShare = null;
    target.llOpenShop = null;
  }
}
