/*
 * Binds the product-detail screen's layout views to the fields of a TgGoodsInfoAty and detaches
 * them again. ButterKnife.inject(this), called in the activity's onCreate, finds this class by its
 * Target$$ViewInjector name and calls inject. inject looks up each view by id, casts it to the
 * field's declared type and assigns it. For six tappable views it also attaches a click listener
 * that forwards to the activity's single onClick switch. reset clears the same fields afterwards.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.MyRatingBar;
import com.branetra.shangmenguser.view.PullableScrollview;

/**
 * Lives in the activity's package so it can write the activity's package-private view fields
 * directly.
 */
public class TgGoodsInfoAty$$ViewInjector {
    /**
     * Must run after the layout is inflated, because every lookup here is required. The
     * description string passed to findRequiredView only labels the field, and the method, in
     * ButterKnife's error if the id is absent from the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty target, Object source) {
        // One local variable is reused for each lookup, and every lookup overwrites it. The
        // listener blocks attach to whatever this variable holds at that moment, so a listener
        // must stay right after its own lookup.
        View view;
        // Missing ids make findRequiredView throw rather than return null. A view whose class does
        // not match its field fails the cast with a ClassCastException. Either way, injection
        // stops partway, leaving later fields unset.
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        // The listener captures the final target and calls its onClick. The activity then tells
        // the tapped view apart by v.getId(), so every forwarded view needs a case in that switch.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
        // Some lookups cast and assign in one expression with no listener. The result is the same
        // as the two-step form used elsewhere.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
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
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.tv_cur, "field 'tvCur'");
        target.tvCur = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
        target.framelayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_detail_name, "field 'tvDetailName'");
        target.tvDetailName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
        target.tvMarketPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = (TextView) view;
        // Same forwarding as for tvRefresh. The buy button reaches the activity's tv_buy case.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.tvDetailSize = (TextView) finder.findRequiredView(source, R.id.tv_detail_size, "field 'tvDetailSize'");
        view = finder.findRequiredView(source, R.id.star_shop, "field 'starShop'");
        target.starShop = (MyRatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = (TextView) view;
        // Routes taps on the comment count to the activity's tv_comment case.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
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
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Routes taps on the back icon to the activity's img_back case.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
        target.tvMerchantBottom = (TextView) finder.findRequiredView(source, R.id.tv_merchant_bottom, "field 'tvMerchantBottom'");
        view = finder.findRequiredView(source, R.id.tv_merchant_address, "field 'tvMerchantAddress'");
        target.tvMerchantAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
        target.llShop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
        target.imgDaohang = (ImageView) view;
        // Routes taps on the navigation icon to the activity's img_daohang case.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onClick'");
        target.imgCall = (ImageView) view;
        // Routes taps on the call icon to the activity's img_call case.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every field that inject assigned, so the activity stops referencing the views. It does
     * not remove the click listeners set in inject.
     */
    public static void reset(com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty target) {
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.pullTitleBg = null;
        target.pullIcon = null;
        target.refreshingIcon = null;
        target.stateIv = null;
        target.stateTv = null;
        target.successview = null;
        target.headView = null;
        target.viewPager = null;
        target.tvCur = null;
        target.tvTotal = null;
        target.framelayout = null;
        target.tvDetailName = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.tvBuy = null;
        target.tvDetailSize = null;
        target.starShop = null;
        target.tvComment = null;
        target.webView = null;
        target.scrollView = null;
        target.pullupIcon = null;
        target.loadingIcon = null;
        target.loadstateIv = null;
        target.loadstateTv = null;
        target.loadmoreView = null;
        target.refreshView = null;
        target.imgBack = null;
        target.tvMerchantBottom = null;
        target.tvMerchantAddress = null;
        target.llShop = null;
        target.imgDaohang = null;
        target.imgCall = null;
    }
}
