/*
 * Shows one group-buy product and its merchant. It reads a product id and merchant id from the
 * launching intent, posts them to the group-product detail endpoint, and fills the views from the
 * parsed response. On a network error it swaps the content for an error panel whose refresh button
 * repeats the request. A shared click handler opens the map popup, the comment list, the call
 * dialog or the order preview. Several of those actions depend on the loaded data. The image pager
 * advances every 5 seconds through a Handler, and a page-change listener keeps that timer in step
 * with manual swipes.
 */
package com.branetra.shangmenguser.activity.tuangou;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.GoodsCommentAty;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.TgGoodsDetailModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.MyRatingBar;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 团购商品详情
 */
public class TgGoodsInfoAty extends BaseActivity {


    /**
     * Filled by the ViewInjector's inject method. The fields stay non-private so that class can
     * write them.
     */
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_cur)
    TextView tvCur;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_detail_name)
    TextView tvDetailName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.tv_detail_size)
    TextView tvDetailSize;
    @InjectView(R.id.star_shop)
    MyRatingBar starShop;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_merchant_bottom)
    TextView tvMerchantBottom;
    @InjectView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @InjectView(R.id.ll_shop)
    LinearLayout llShop;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.img_call)
    ImageView imgCall;


    /**
     * Taken from the "id" and "shopId" extras, so either may be null. They are sent as product_id
     * and merchant_id.
     */
    String id, shopId;

    /**
     * Null until a response passes the format check. The map and call actions test it before use.
     */
    TgGoodsDetailModel.Data data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.inject, because every lookup there is
        // required.
        setContentView(R.layout.activity_tg_goods_detail);
        ButterKnife.inject(this);
        // The extras are read before getDetail, which puts them into the request map.
        id = getIntent().getStringExtra("id");
        shopId = getIntent().getStringExtra("shopId");
        initView();
        getDetail();
    }

    public void initView() {
        // Sets up the rating bar before getDetail later gives it a mark.
        starShop.setCanClick(false);
        starShop.setIntegerMark(false);
    }

    /**
     * Runs on first load and again from the error panel's refresh button. It starts from
     * getHashMap's base parameters.
     */
    public void getDetail() {
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("merchant_id", shopId);
        map.put("product_id", id);
        HttpHelper.postString(this, MyUrl.GROUP_PRODUCT_DETAIL, map, "goods detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // Content is shown and the error panel hidden before the format check. Even a
                // rejected response therefore leaves the content area visible.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Only a response that passes checkJsonFormat is parsed. Otherwise the views keep
                // whatever they showed before.
                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    TgGoodsDetailModel model = new Gson().fromJson(json, TgGoodsDetailModel.class);
                    data = model.data;
                    //商品
                    if (data.product.img != null)
                        setViewPager(data.product.img);
                    tvDetailName.setText(data.product.name);
                    tvPrice.setText(data.product.goods_price);
                    // Only the market price gets the ￥ prefix. For example, market_price "99"
                    // shows as "￥99", while goods_price is shown unchanged.
                    tvMarketPrice.setText("￥" + data.product.market_price);
                    tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    //详情
                    webView.loadDataWithBaseURL(null, data.product.detail, "text/html", "utf-8", null);
                    //评论
                    if (data.comment != null){
                        starShop.setStarMark(data.comment.product);
                        // For example, total_comment 12 shows as "12条评论".
                        tvComment.setText(data.comment.total_comment + "条评论");
                    }
                    //商家
                    if (data.merchant != null){
                        tvMerchantBottom.setText(data.merchant.shop_name);
                        tvMerchantAddress.setText(data.merchant.address);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // Hides the content and shows the error panel. Its tv_refresh button leads back to
                // getDetail.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Covers the same six ids as the injector's listeners, which all call this method.
     */
    @OnClick({R.id.img_back, R.id.img_daohang, R.id.tv_comment, R.id.img_call, R.id.tv_refresh, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_daohang:
                // Needs the loaded merchant and both coordinates to be non-empty. A coordinate
                // that is not numeric makes Double.valueOf throw a NumberFormatException.
                if (data != null && data.merchant != null && !TextUtils.isEmpty(data.merchant.latitude) && !TextUtils.isEmpty(data.merchant.longitude)){
                    MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(data.merchant.latitude), Double.valueOf(data.merchant.longitude)), data.merchant.address);
                    mapPop.showAtLocation(imgDaohang, Gravity.BOTTOM, 0, 0);
                }else {
                    // The same toast covers data not yet loaded and missing coordinates.
                    showToast("商家定位为空");
                }
                break;
            case R.id.tv_comment:
                // Only shopId is checked, so a null product id is still passed on.
                if (TextUtils.isEmpty(shopId)){
                    showToast("店铺信息异常");
                }else {
                    Intent intent = new Intent(this, GoodsCommentAty.class);
                    intent.putExtra("merchant_id", shopId);
                    intent.putExtra("product_id", id);
                    startActivity(intent);
                }
                break;
            case R.id.img_call:
                // As with the map, the dialog opens only after data has loaded and the merchant
                // has a mobile number.
                if (data != null && data.merchant != null && !TextUtils.isEmpty(data.merchant.mobile)){
                    new CallDialog(this, data.merchant.mobile, 1).show();
                }else {
                    Toast.makeText(TgGoodsInfoAty.this, "商家电话为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
            case R.id.tv_buy:
                // Needs only the product id, so buying works even before the detail request
                // returns.
                Intent intent = new Intent(this, PreviewOrderAty.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * The current pager page. The auto-advance handler and the page-change listener share it.
     */
    private int index;
    /**
     * Message 0 advances one page and schedules the next in 5 seconds. removeMessages first leaves
     * only one message pending. With 3 images, index goes 0→1→2→0.
     */
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageHander.removeMessages(0);
                    if (viewPager != null) {
                        // getAdapter() is set in setViewPager before the first message is sent.
                        // With one image, count−1 is 0, so index stays 0.
                        if (index >= viewPager.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                        viewPager.setCurrentItem(index);
                        imageHander.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds one ImageView per URL. Each shows the ic_banner placeholder until ImgUtils.loadImg
     * fills it. The counter starts at "1" of the list size.
     */
    private void setViewPager(List<String> imgs) {
        tvCur.setText("1");
        tvTotal.setText(imgs.size() + "");
        List<View> listViews_top = new ArrayList<View>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);
            ImgUtils.loadImg(this, imgs.get(i), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {// 点击事件
                @Override
                public void onClick(View view) {
                }
            });
            listViews_top.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                tvCur.setText((position + 1) + "");
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the cycle. A repeated getDetail can queue a second message, but the handler's
        // removeMessages(0) clears it on the first delivery.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message, so no delayed advance touches the pager after the activity
        // is destroyed.
        imageHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
