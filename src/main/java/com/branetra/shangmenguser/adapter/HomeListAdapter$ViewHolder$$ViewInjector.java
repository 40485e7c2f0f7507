/*
 * Binds each widget of a HomeListAdapter row holder by resource id, and can clear those fields
 * again. inject looks up fourteen views in the source through ButterKnife's finder and casts each
 * one to the type of its holder field. findRequiredView raises an error naming the quoted field
 * when an id is missing, so the row layout must contain every id used here. reset nulls each field
 * so the holder no longer keeps references to the row's views.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;

public class HomeListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeListAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text names the target field in the error raised when the view is absent.
    view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // Each cast must match the widget class in the layout, or a ClassCastException is thrown here.
    target.imgHead = (CircleImagView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.img_send, "field 'imgSend'");
    target.imgSend = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (MyRatingBar) view;
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.fl_conver, "field 'flConver'");
    // flConver is the last binding; a new holder field needs a lookup here and a matching null in
    // reset.
    target.flConver = (FrameLayout) view;
  }

  public static void reset(HomeListAdapter.ViewHolder target) {
    // After reset the holder is empty, and using it without another inject would hit null fields.
    target.tvEmpty = null;
    target.imgHead = null;
    target.tvShopName = null;
    target.imgShop = null;
    target.imgSend = null;
    target.tvDistance = null;
    target.star = null;
    target.tvCount = null;
    target.listView = null;
    target.tvLine = null;
    target.tvTime = null;
    target.tvMin = null;
    target.tvFee = null;
    target.flConver = null;
  }
}
