/*
 * Binds every view field of FindCommentAty from its inflated layout and routes clicks on four of
 * them to FindCommentAty.onClick, which dispatches on the view id. ButterKnife.inject(this) in
 * onCreate reaches inject, which looks up each id through the finder, casts the view to the
 * field's declared type and stores it on the target. reset nulls the same 21 fields. Every lookup
 * is required, so inject only works once the content view has been set.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class FindCommentAty$$ViewInjector {
	/**
	 * source is what the finder searches, here the activity itself, and target receives the
	 * fields. findRequiredView fails with an error naming the quoted field and method when an id
	 * is absent from the layout. A layout that drops one of these ids therefore breaks the screen
	 * when it opens, instead of leaving a null field.
	 */
	public static void inject(ButterKnife.Finder finder, final FindCommentAty target, Object source) {
		View view;
		// Clickable views get an anonymous listener that forwards to target.onClick. target is
		// final so these listeners can capture it.
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = (android.widget.ImageView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
		target.tvRefresh = (android.widget.TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llNetworkError = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
		view = finder.findRequiredView(source, R.id.pull_title_bg, "field 'pullTitleBg'");
		target.pullTitleBg = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
		target.pullIcon = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
		target.refreshingIcon = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
		target.stateIv = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
		target.stateTv = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
		target.headView = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		// listView and scrollView use the app's own view classes, and refreshView uses a class
		// from the pull-to-refresh library. The layout must declare these exact types, or the cast
		// throws ClassCastException here.
		target.listView = (com.branetra.shangmenguser.view.ListViewForScrollView) view;
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (com.branetra.shangmenguser.view.PullableScrollview) view;
		view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
		target.pullupIcon = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
		target.loadingIcon = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
		target.loadstateIv = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
		target.loadstateTv = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
		target.loadmoreView = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
		target.refreshView = (com.branetra.pulltorefresh_lib.PullToRefreshLayout) view;
		view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
		target.llNoData = (android.widget.LinearLayout) view;
		// edtComment is bound as a TextView with a click handler. Clicking it opens the comment
		// dialog in the activity; no text is typed into it directly.
		view = finder.findRequiredView(source, R.id.edt_comment, "field 'edtComment' and method 'onClick'");
		target.edtComment = (android.widget.TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (android.widget.TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llCommentCommit = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_comment_commit, "field 'llCommentCommit'");
	}

	/**
	 * Clears exactly the fields inject assigned, including the ones that carry listeners. The
	 * listeners themselves stay attached to the views.
	 */
	public static void reset(FindCommentAty target) {
		target.imgBack = null;
		target.tvRefresh = null;
		target.llNetworkError = null;
		target.pullTitleBg = null;
		target.pullIcon = null;
		target.refreshingIcon = null;
		target.stateIv = null;
		target.stateTv = null;
		target.headView = null;
		target.listView = null;
		target.scrollView = null;
		target.pullupIcon = null;
		target.loadingIcon = null;
		target.loadstateIv = null;
		target.loadstateTv = null;
		target.loadmoreView = null;
		target.refreshView = null;
		target.llNoData = null;
		target.edtComment = null;
		target.tvCommit = null;
		target.llCommentCommit = null;
	}
}
