/*
 * Binds the views of UserInfoAty's layout to its annotated fields and hooks their clicks to its
 * single onClick(View) handler, which switches on the view id. inject must run after the layout is
 * set, because every lookup goes through the finder against the given source. reset drops the
 * field references again.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

/**
 * ButterKnife ViewInjector自动生成.
 */
public class UserInfoAty$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is absent and uses the description string in
     * its message, so every id here must exist in the layout set before ButterKnife.inject(this)
     * in UserInfoAty.onCreate.
     */
    public static void inject(final ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.UserInfoAty target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
      target.imgBack = (ImageView) view;
      // Every listener passes the clicked view on unchanged, so UserInfoAty.onClick tells the
      // sources apart only by getId().
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
      target.imgHead = (CircleImagView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.edt_nike, "field 'edtNike' and method 'onClick'");
      target.edtNike = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      // The mobile number view is bound as a field only and gets no click listener, unlike the
      // other fields.
      target.tvMobile = (TextView) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
      view = finder.findRequiredView(source, R.id.tv_pay_pwd, "field 'tvPayPwd' and method 'onClick'");
      target.tvPayPwd = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_login_pwd, "field 'tvLoginPwd' and method 'onClick'");
      target.tvLoginPwd = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
      target.tvGender = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
      target.tvLevel = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      // The logout view gets a click listener but no field, so reset has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.tv_out, "method 'onClick'");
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
     * Nulls the eight bound fields; the listeners set in inject stay attached to their views.
     */
    public static void reset(com.branetra.shangmenguser.activity.UserInfoAty target) {
      target.imgBack = null;
      target.imgHead = null;
      target.edtNike = null;
      target.tvMobile = null;
      target.tvPayPwd = null;
      target.tvLoginPwd = null;
      target.tvGender = null;
      target.tvLevel = null;
    }
}
