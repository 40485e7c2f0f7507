/*
 * Binds the comment screen's views to the activity's fields by resource id, casting each found
 * view to its field's type. Only the back image and the retry text get click listeners, and both
 * forward to the activity's single onClick handler. The activity runs inject through
 * ButterKnife.inject(this) in onCreate, after setContentView, so the ids must already exist in the
 * inflated layout. reset clears the same fields that inject sets.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class GoodsCommentAty$$ViewInjector { 
	/**
	 * Each lookup uses findRequiredView, so a missing id stops injection with the quoted
	 * description in the error. A view whose type differs from its field's type fails at the cast.
	 * Either failure leaves any later fields unset.
	 */
	public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.GoodsCommentAty target, Object source) { 
		View view;
		// The description string is used only for the error message and names both the field and
		// the method bound to this view.
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = (ImageView) view;
		// The anonymous listener captures the final target, so every click reaches that activity
		// instance's onClick, which tells the two buttons apart by view id.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View p0) {
					target.onClick(p0);
				}
			});
		// The retry text is wired the same way as the back image; its click triggers a fresh
		// request for page 1 in the activity.
		view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
		target.tvRefresh = (TextView) view;
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override
				public void onClick(
					android.view.View p0) {
					target.onClick(p0);
				}
			});
		// From here on the views are only assigned to fields, with no listeners; the activity
		// toggles their visibility or attaches adapters and refresh callbacks itself.
		view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
		target.llNetworkError = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
		target.pullTitleBg = (ImageView) view;
		view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
		target.pullIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
		target.refreshingIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
		target.stateIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
		target.stateTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
		target.headView = (RelativeLayout) view;
		// The tag list and the comment list are custom list types, and the casts must match the
		// layout's declared classes exactly.
		view = finder.findRequiredView(source, R.id.list_marks, "field 'listMarks'");
		target.listMarks = (CustomListView) view;
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListViewForScrollView) view;
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (PullableScrollview) view;
		view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
		target.pullupIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
		target.loadingIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
		target.loadstateIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
		target.loadstateTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
		target.loadmoreView = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
		target.refreshView = (PullToRefreshLayout) view;
		view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
		target.llNoData = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_mark, "field 'llMark'");
		target.llMark = (LinearLayout) view;
	}

	/**
	 * Sets to null each of the twenty fields that inject assigns. It does not touch the click
	 * listeners already set on the two views.
	 */
	public static void reset(com.branetra.shangmenguser.activity.GoodsCommentAty target) {
		target.imgBack = null;
		target.tvRefresh = null;
		target.llNetworkError = null;
		target.pullTitleBg = null;
		target.pullIcon = null;
		target.refreshingIcon = null;
		target.stateIv = null;
		target.stateTv = null;
		target.headView = null;
		target.listMarks = null;
		target.listView = null;
		target.scrollView = null;
		target.pullupIcon = null;
		target.loadingIcon = null;
		target.loadstateIv = null;
		target.loadstateTv = null;
		target.loadmoreView = null;
		target.refreshView = null;
		target.llNoData = null;
		target.llMark = null;
	}
}
