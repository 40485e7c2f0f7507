/*
 * Binds the thirteen widgets of a HotNewsAdapter row holder by resource id and can clear them
 * again. inject fetches both the single-image group (fields ending in H) and the multi-image group
 * (fields ending in V), plus the divider line, so the row layout must contain both groups. Any
 * missing id makes findRequiredView raise an error naming the quoted field. reset nulls each
 * field, and the holder cannot be used again until it is injected again.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class HotNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_head_h, "field 'imgHeadH'");
    target.imgHeadH = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_content_h, "field 'tvContentH'");
    target.tvContentH = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_count_h, "field 'tvCountH'");
    target.tvCountH = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.ll_h, "field 'llH'");
    target.llH = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.tv_content_v, "field 'tvContentV'");
    target.tvContentV = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    // The three image slots are bound one by one, and the adapter fills them in order from the
    // news image list.
    target.img1 = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_count_v, "field 'tvCountV'");
    target.tvCountV = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_source_h, "field 'tvSourceH'");
    target.tvSourceH = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_source_v, "field 'tvSourceV'");
    target.tvSourceV = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.ll_v, "field 'llV'");
    target.llV = (LinearLayout) view;
    view = (View) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    // A new holder field needs a lookup here and a matching null in reset; without them it is
    // never set or keeps its view after reset.
    target.tvLine = (TextView) view;
  }

  public static void reset(HotNewsAdapter.ViewHolder target) {
    target.imgHeadH = null;
    target.tvContentH = null;
    target.tvCountH = null;
    target.llH = null;
    target.tvContentV = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tvCountV = null;
    target.tvSourceH = null;
    target.tvSourceV = null;
    target.llV = null;
    target.tvLine = null;
  }
}
