/*
 * Binds the view fields of ShopJgFragment to the views in its layout and later clears them. inject
 * looks up each view by resource id through the ButterKnife finder, casts it to the field's type
 * and stores it on the target. It also attaches click listeners to the two mobile labels, and
 * these forward to the fragment's onClick. reset sets every bound field back to null. The fragment
 * reaches inject through ButterKnife.inject right after inflating its layout, and reset through
 * ButterKnife.reset in onDestroyView.
 */
package com.branetra.shangmenguser.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class ShopJgFragment$$ViewInjector {
  /**
   * findRequiredView does not return null for an id missing from source; it fails instead. A
   * layout lacking any of these fourteen ids therefore stops injection, and the quoted text names
   * the field in the failure message.
   */
  public static void inject(final ButterKnife.Finder finder, final ShopJgFragment target, Object source) {
    // One variable is reused for every lookup; each following cast must match the widget type in
    // the layout, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.img_gs_left, "field 'imgGsLeft'");
    target.imgGsLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_gs_right, "field 'imgGsRight'");
    target.imgGsRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_part, "field 'tvGsPart'");
    target.tvGsPart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_name, "field 'tvGsName'");
    target.tvGsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gs_mobile, "field 'tvGsMobile' and method 'onClick'");
    target.tvGsMobile = (TextView) view;
    // The clicked view is passed through unchanged so the fragment's single onClick can tell the
    // two mobile labels apart by id; target is final so this anonymous class can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_food_left, "field 'imgFoodLeft'");
    target.imgFoodLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_food_right, "field 'imgFoodRight'");
    target.imgFoodRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_food_part, "field 'tvFoodPart'");
    target.tvFoodPart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
    target.tvFoodName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_food_mobile, "field 'tvFoodMobile' and method 'onClick'");
    target.tvFoodMobile = (TextView) view;
    // Same forwarding as for tvGsMobile, so both labels share one handler on the fragment.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
    target.imgNoData = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject assigned; the fragment's adapter and list are not touched
   * here.
   */
  public static void reset(ShopJgFragment target) {
    target.imgGsLeft = null;
    target.imgGsRight = null;
    target.tvGsPart = null;
    target.tvGsName = null;
    target.tvGsMobile = null;
    target.imgFoodLeft = null;
    target.imgFoodRight = null;
    target.tvFoodPart = null;
    target.tvFoodName = null;
    target.tvFoodMobile = null;
    target.listView = null;
    target.ll_no_data = null;
    target.imgNoData = null;
    target.tvNoData = null;
  }
}
