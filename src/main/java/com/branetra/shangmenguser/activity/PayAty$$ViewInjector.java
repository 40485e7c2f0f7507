/*
 * Binds PayAty's views and clicks. For each resource id it looks the view up in the source with
 * findRequiredView, stores it in the matching PayAty field, and attaches a listener that forwards
 * the click to PayAty.onClick. The two amount text views are bound as fields only, with no
 * listener. The three row containers (wechat, ali and amount rows) get a listener but no field.
 * reset clears the seven fields and leaves the listeners in place.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PayAty$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it; every one of them calls the
   * same target.onClick, which tells the sources apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.PayAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_ali, "field 'imgAli' and method 'onClick'");
    target.imgAli = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Display-only view: it is stored for PayAty to write text into, so no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_amountt, "field 'imgAmountt' and method 'onClick'");
    target.imgAmountt = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The row containers share onClick with their icons, so a tap anywhere on a row selects that
    // payment method.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ali, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_amount, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled; listeners already attached to the views keep pointing at
   * target.
   */
  public static void reset(com.branetra.shangmenguser.activity.PayAty target) {
    target.imgBack = null;
    target.imgWechat = null;
    target.imgAli = null;
    target.tvAmount = null;
    target.imgAmountt = null;
    target.tvMoney = null;
    target.tvCommit = null;
  }
}
