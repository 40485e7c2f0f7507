/*
 * Binds SettingAty's settings-screen views to its fields and sends every tap on a clickable one to
 * the single target.onClick(View) dispatcher. Each id is looked up from source, stored in its
 * field where there is one, and given a forwarding listener if it is clickable. inject must run
 * after the layout exists, since every lookup is required. reset clears the six view fields
 * afterwards.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class SettingAty$$ViewInjector {
  /**
   * source is the object the finder searches for views. The label passed with each lookup names
   * the field or method, and ButterKnife puts it in the error it raises when that id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final SettingAty target, Object source) {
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
    // tvVersion and tvCache are display-only, so they are stored but get no listener.
    target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onClick'");
    target.tvMobile = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
    target.tvChat = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest' and method 'onClick'");
    target.tvSuggest = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvCache = (TextView) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    // tv_help, ll_cache and tv_about get a listener but no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cache, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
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
   * Nulls only the fields inject assigned. The listeners set on the views are not removed.
   */
  public static void reset(SettingAty target) {
    target.imgBack = null;
    target.tvVersion = null;
    target.tvMobile = null;
    target.tvChat = null;
    target.tvSuggest = null;
    target.tvCache = null;
  }
}
