/*
 * Binds FindAty's view fields to views looked up by resource ID and attaches click listeners that
 * forward to the activity's onClick. inject resolves each required view through the given finder
 * and source, casts it to the field's declared widget type and stores it on the target. For eight
 * of the views it also sets a listener that calls target.onClick(view), and that method then
 * dispatches on the view's ID. reset nulls every field that inject assigned, so inject has to run
 * once the layout exists, and reset drops those references afterwards.
 */
package com.branetra.shangmenguser.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;

public class FindAty$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these IDs fails at
     * the first missing one instead of leaving a null field. The quoted string names the field or
     * method the view was needed for and appears in that failure. The casts are unchecked, so an
     * ID bound to a widget of another class fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final FindAty target, Object source) {
        // One local is reused for every lookup; each cast and setOnClickListener below applies to
        // the view fetched just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onClick'");
        target.tvDistance = (TextView) view;
        // The anonymous listener captures the final target, so the click reaches the same activity
        // instance that was injected. FindAty.onClick then picks the action from the clicked
        // view's ID, so all listeners here share one handler.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
        target.tvNew = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
        target.tvHot = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
        target.llArea = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        // From here the network-error panel, the pull-to-refresh header and footer views and the
        // list are bound without listeners. The activity drives the ones it uses from initView and
        // from the list request callbacks.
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
        // The activity registers its refresh and load-more listener on this field in initView, so
        // inject must run before initView.
        view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
        target.refreshView = (PullToRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) view;
        // The edit icon gets both a field and a listener. A click opens the edit screen or the
        // login screen, depending on the login state.
        view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
        target.imgEdit = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        // These header views show the selected category's name, icon, article count and collection
        // count, and the list response fills them.
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_article_count, "field 'tvArticleCount'");
        target.tvArticleCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_concern_count, "field 'tvConcernCount'");
        target.tvConcernCount = (TextView) view;
        // The follow button is bound with a listener; its text and the follow state it toggles
        // come from the list response and from the collection request.
        view = finder.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onClick'");
        target.tvConcern = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_no_data, "field 'imgNoData'");
        target.imgNoData = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = (TextView) view;
        // The back icon is looked up only for its click listener and is stored in no field, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
    }
    /**
     * Sets each field assigned by inject back to null, in the same order. Listeners already
     * attached to the views are not removed here.
     */
    public static void reset(FindAty target) {
        target.tabLayout = null;
        target.tvDistance = null;
        target.tvNew = null;
        target.tvHot = null;
        target.llArea = null;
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
        target.imgEdit = null;
        target.imgLogo = null;
        target.tvTitle = null;
        target.tvArticleCount = null;
        target.tvConcernCount = null;
        target.tvConcern = null;
        target.tvArea = null;
        target.llTop = null;
        target.imgNoData = null;
        target.tvNoData = null;
    }
}
