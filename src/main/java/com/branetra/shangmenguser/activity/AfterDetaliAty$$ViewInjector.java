/*
 * Binds each view that AfterDetaliAty uses to its field on the target by looking up its id in a
 * source object through the ButterKnife Finder, then clears those fields again. Eight of the bound
 * views also get a click listener, and every one of those listeners forwards to the target's
 * single onClick(View), which tells them apart by view id. inject has to run after the layout is
 * in place: the activity calls ButterKnife.inject(this) right after setContentView, because the
 * lookups search the current view tree. reset nulls all 24 fields that inject sets, so the target
 * stops holding references to the views.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class AfterDetaliAty$$ViewInjector {
    /**
     * The casts assume the layout declares each id with the matching view class, or a
     * ClassCastException follows. The description string passed to findRequiredView names the
     * field, and the method where there is one, and ButterKnife puts it in the error it raises
     * when a required id is absent.
     */
    public static void inject(ButterKnife.Finder finder, final AfterDetaliAty target, Object source) {
        // A single local is reused for each view that needs both a field assignment and a
        // listener, so the same instance goes into the field and gets the listener.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // The anonymous listener captures the final target parameter, so each click reaches the
        // target's onClick, where a switch on the view id picks the action.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
        target.tvRefresh = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Views with no click handling are cast and assigned in one step, without going through
        // the local.
        target.llNetworkError = (LinearLayout) finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        view = finder.findRequiredView(source, R.id.tv_after_code, "field 'tvAfterCode'");
        target.tvAfterCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
        target.tvOrderCode = (TextView) view;
        // ll_order is a LinearLayout, not a text or image view, and it still gets the same
        // forwarding listener as the others.
        view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
        target.llOrder = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
        target.imgMsg = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang' and method 'onClick'");
        target.imgDaohang = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // img_head must be declared in the layout as the custom CircleImagView, since the cast is
        // to that class.
        target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_deal_status, "field 'tvDealStatus'");
        target.tvDealStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onClick'");
        target.tvAgain = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
        target.tvStore = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_plant, "field 'tvPlant' and method 'onClick'");
        target.tvPlant = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The last three views are bound without listeners: the scroll container, the picture grid
        // and the goods list, which setData fills through adapters.
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.gridPics = (GridView) finder.findRequiredView(source, R.id.grid_imgs, "field 'gridPics'");
        target.listGoods = (ListViewForScrollView) finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    }

    /**
     * Only the target's references are cleared; the listeners attached in inject stay on the views
     * themselves.
     */
    public static void reset(AfterDetaliAty target) {
        target.imgBack = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.tvAfterCode = null;
        target.tvStatus = null;
        target.tvOrderCode = null;
        target.llOrder = null;
        target.tvTime = null;
        target.tvShopName = null;
        target.imgMsg = null;
        target.imgDaohang = null;
        target.imgHead = null;
        target.tvGoodsName = null;
        target.tvAmount = null;
        target.tvCount = null;
        target.tvReason = null;
        target.tvReply = null;
        target.tvDealStatus = null;
        target.tvAgain = null;
        target.tvStore = null;
        target.tvPlant = null;
        target.scrollView = null;
        target.gridPics = null;
        target.listGoods = null;
    }
}
