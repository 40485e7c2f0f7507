/*
 * Binds the views of ChooseBankAty's layout to that activity's fields and wires two click
 * handlers, then clears those fields again. inject looks up each id in source through the finder,
 * casts the view to the field's declared type and assigns it to target. The back image and the
 * refresh text also get listeners that forward to target.onClick. reset nulls the same eighteen
 * fields that inject fills, so the two lists have to be kept in step whenever a bound field is
 * added or removed.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class ChooseBankAty$$ViewInjector {
    /**
     * target is final so the anonymous listeners below can capture it; source is the object the
     * ids are searched in, which for ChooseBankAty is the activity itself.
     */
    public static void inject(ButterKnife.Finder finder, final ChooseBankAty target, Object source) {
        View view;
        // The description string names the field and method for the error ButterKnife raises when
        // the id is absent from source, so every view bound here is required, not optional.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Both listeners route into the single target.onClick, which dispatches on the view id, so
        // the ids looked up here must match the cases handled there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are only assigned to fields; none of them gets a listener.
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
        // These casts assume the layout declares the matching custom view classes; any mismatch
        // fails with a ClassCastException during inject rather than later.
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
    }

    /**
     * Only the field references are cleared; the click listeners set during inject stay attached
     * to the views themselves.
     */
    public static void reset(ChooseBankAty target) {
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
    }

}
