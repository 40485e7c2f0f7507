/*
 * Binds every view field of HomeToatalAty to its layout view and sends clicks on sixteen of those
 * views to the activity's single onClick method. inject looks up each id through the ButterKnife
 * Finder against source, casts the result to the field's type and stores it on target. For the
 * views that also carry a method, it attaches a listener that passes the clicked View to
 * target.onClick, which then branches on the view id. reset nulls each field that inject set.
 * inject has to run after the layout exists, because every lookup is a required one.
 */
package com.branetra.shangmenguser.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.gridgallery.GridViewGallery;

public class HomeToatalAty$$ViewInjector {
    /**
     * For the activity, ButterKnife.inject(this) passes the activity as both target and source, so
     * ids are looked up in its content view. target is final because each anonymous listener below
     * captures it.
     */
    public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.HomeToatalAty target, Object source) {
        // A temporary that is reused for each lookup whose result also needs a listener or a
        // separate cast. Simple bindings assign the cast result directly.
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // and method in that error. A view of a different class fails at the cast instead.
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        // Every click listener in this method has the same body and forwards the clicked view
        // unchanged. onClick therefore has to tell the sources apart by view.getId().
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // There is no listener here, so the lookup is cast straight into the field without going
        // through the temporary.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        // The next group of lookups binds the pull-down header of the refresh layout: background,
        // arrow, spinner, state icon and state text.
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
        view = finder.findRequiredView(source, R.id.successview, "field 'successview'");
        target.successview = (SuccessView) view;
        view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        target.headView = (RelativeLayout) view;
        // The next five LinearLayouts are navigation entries. Each is bound and also wired to
        // onClick, which opens a different screen for each id.
        view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onClick'");
        target.llOut = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_tuan, "field 'llTuan' and method 'onClick'");
        target.llTuan = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onClick'");
        target.llPoint = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onClick'");
        target.llFind = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_run, "field 'llRun' and method 'onClick'");
        target.llRun = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // This is the category grid, which the activity fills later through setGallery.
        target.homeGridViewGallery = (GridViewGallery) finder.findRequiredView(source, R.id.home_gridViewGallery, "field 'homeGridViewGallery'");
        // The five image slots below take their pictures and click targets from the home
        // advertising response.
        view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
        target.imgLeft = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_mid_top, "field 'imgMidTop'");
        target.imgMidTop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_right_top, "field 'imgRightTop'");
        target.imgRightTop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_mid_bottom, "field 'imgMidBottom'");
        target.imgMidBottom = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_right_bottom, "field 'imgRightBottom'");
        target.imgRightBottom = (ImageView) view;
        // This starts the sort strip inside the list. Each label is clickable, and its paired
        // "line" TextView is only shown or hidden as an underline.
        view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
        target.tvDeal = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineDeal = (TextView) finder.findRequiredView(source, R.id.line_deal, "field 'lineDeal'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
        target.tvDistance = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineDistance = (TextView) finder.findRequiredView(source, R.id.line_distance, "field 'lineDistance'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
        target.tvScore = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineScore = (TextView) finder.findRequiredView(source, R.id.line_score, "field 'lineScore'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
        target.tvType = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.llType = (LinearLayout) finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
        // The list, its content wrapper, the empty-state panel and the scroll container that
        // governs pull-up loading are bound here.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListViewForScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_list_content, "field 'llListContent'");
        target.llListContent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (PullableScrollview) view;
        // This group binds the pull-up footer of the refresh layout: icon, spinner, state icon,
        // state text and container.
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
        // tvSearch has no listener of its own. Clicks on the surrounding llSearch are the ones
        // that reach onClick.
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.rlTop = (RelativeLayout) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        // The "Copy" views form a second sort strip that mirrors the first. Each label is wired to
        // the same onClick, where it shares a case with its counterpart in the first strip.
        view = finder.findRequiredView(source, R.id.tv_deal_copy, "field 'tvDealCopy' and method 'onClick'");
        target.tvDealCopy = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineDealCopy = (TextView) finder.findRequiredView(source, R.id.line_deal_copy, "field 'lineDealCopy'");
        view = finder.findRequiredView(source, R.id.tv_distance_copy, "field 'tvDistanceCopy' and method 'onClick'");
        target.tvDistanceCopy = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineDistanceCopy = (TextView) finder.findRequiredView(source, R.id.line_distance_copy, "field 'lineDistanceCopy'");
        view = finder.findRequiredView(source, R.id.tv_score_copy, "field 'tvScoreCopy' and method 'onClick'");
        target.tvScoreCopy = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lineScoreCopy = (TextView) finder.findRequiredView(source, R.id.line_score_copy, "field 'lineScoreCopy'");
        view = finder.findRequiredView(source, R.id.tv_type_copy, "field 'tvTypeCopy' and method 'onClick'");
        target.tvTypeCopy = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.llTypeCopy = (LinearLayout) finder.findRequiredView(source, R.id.ll_type_copy, "field 'llTypeCopy'");
        // The carousel pager and the row that holds its position dots are bound here. Both are
        // filled at runtime by setViewPager.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
        target.linearDian = (LinearLayout) view;
    }

    /**
     * Clears the references that inject stored, in the same order. The click listeners attached by
     * inject remain on the views themselves and still hold target.
     */
    public static void reset(com.branetra.shangmenguser.activity.HomeToatalAty target) {
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.pullTitleBg = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateIv = null;
        target.stateTv = null;
        target.successview = null;
        target.headView = null;
        target.llOut = null;
        target.llTuan = null;
        target.llPoint = null;
        target.llFind = null;
        target.llRun = null;
        target.homeGridViewGallery = null;
        target.imgLeft = null;
        target.imgMidTop = null;
        target.imgRightTop = null;
        target.imgMidBottom = null;
        target.imgRightBottom = null;
        target.tvDeal = null;
        target.lineDeal = null;
        target.tvDistance = null;
        target.lineDistance = null;
        target.tvScore = null;
        target.lineScore = null;
        target.tvType = null;
        target.llType = null;
        target.listView = null;
        target.llListContent = null;
        target.llNoData = null;
        target.scrollView = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateIv = null;
        target.loadstateTv = null;
        target.loadmoreView = null;
        target.refreshView = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.tvAddress = null;
        target.rlTop = null;
        target.tvDealCopy = null;
        target.lineDealCopy = null;
        target.tvDistanceCopy = null;
        target.lineDistanceCopy = null;
        target.tvScoreCopy = null;
        target.lineScoreCopy = null;
        target.tvTypeCopy = null;
        target.llTypeCopy = null;
        target.viewPager = null;
        target.linearDian = null;
    }
}
