/*
 * Binds the views of OpenShopAty's layout to its fields and routes taps on the back image and the
 * commit text to the activity's one onClick handler; reset clears the same fields so the activity
 * stops holding those views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.branetra.shangmenguser.R;

public class OpenShopAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpenShopAty target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is missing from the
    // inflated layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.bannerGuideForeground = (BGABanner) finder.findRequiredView(source, R.id.banner_guide_foreground, "field 'bannerGuideForeground'");
    view = finder.findRequiredView(source, R.id.tv_now_page, "field 'tvNowPage'");
    target.tvNowPage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_page_all, "field 'tvPageAll'");
    target.tvPageAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields set in inject; a field added to inject without a line here would keep
   * its view after reset.
   */
  public static void reset(OpenShopAty target) {
    target.imgBack = null;
    target.bannerGuideForeground = null;
    target.tvNowPage = null;
    target.tvPageAll = null;
    target.tvCommit = null;
  }
}
