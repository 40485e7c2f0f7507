/*
 * Binds the ten views of ShopBagRecieveDialog.ViewHolder: seven TextViews, the two panels ll_share
 * and ll_money as LinearLayouts, and img_close as an ImageView. reset nulls all ten fields.
 */
package com.branetra.shangmenguser.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShopBagRecieveDialog$ViewHolder$$ViewInjector {
  /**
   * Each cast must match the widget type in the layout: ll_share and ll_money must be
   * LinearLayouts and img_close an ImageView, or the cast throws. A missing id throws from
   * findRequiredView before any cast.
   */
  public static void inject(ButterKnife.Finder finder, final ShopBagRecieveDialog.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'tvZone'");
    target.tvZone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = (ImageView) view;
  }

  /**
   * Clears every bound field, panels and close image included.
   */
  public static void reset(ShopBagRecieveDialog.ViewHolder target) {
    target.tvTitle = null;
    target.tvWechat = null;
    target.tvCircle = null;
    target.tvQq = null;
    target.tvZone = null;
    target.llShare = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.llMoney = null;
    target.imgClose = null;
  }
}
