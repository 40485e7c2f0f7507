/*
 * Looks up each view that PostCardAty needs by resource id in the given source and casts it into
 * the matching field of the target. Clicks on the back image and the description text are routed
 * to the target's onClick. reset clears the same seven fields so the activity stops holding those
 * views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PostCardAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostCardAty target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent, so a layout
    // without img_back cannot be bound.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // The listener captures the final target, so every click goes through the one onClick switch,
    // which tells views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llEmpty = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    target.llBuy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onClick'");
    target.tvDes = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  /**
   * Nulls each field set by inject; listeners already attached to the views are left in place.
   */
  public static void reset(PostCardAty target) {
    target.imgBack = null;
    target.llEmpty = null;
    target.tvCount = null;
    target.tvDate = null;
    target.llBuy = null;
    target.tvDes = null;
    target.listView = null;
  }
}
