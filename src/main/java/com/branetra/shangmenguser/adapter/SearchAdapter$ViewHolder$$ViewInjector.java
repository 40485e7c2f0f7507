/*
 * Binds the logo image and the three text views of a search-result row to SearchAdapter.ViewHolder
 * by resource id, failing on any id the layout lacks. reset nulls those four fields again.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
  }

  /**
   * Clears the same four fields inject set, releasing the row's views.
   */
  public static void reset(SearchAdapter.ViewHolder target) {
    target.imgLogo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDistance = null;
  }
}
