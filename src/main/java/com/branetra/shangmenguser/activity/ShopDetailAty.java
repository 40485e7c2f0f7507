/*
 * Shows one merchant's detail page. It reads the merchant id from the launching Intent, posts it
 * to the shop-info endpoint, and fills the header, closed notice, promotion ticker and collect
 * icon from the parsed MerchantInfo. Four tabs (goods, description, supervision info, comments)
 * share one FrameLayout: showFragment adds each fragment on first use and afterwards hides the
 * current one and shows the chosen one, while clearView restyles the tab bar to match. The parsed
 * data object is shared by the click handlers, the tabs and the share actions, and it stays null
 * until getShopInfo succeeds. The red-bag flow runs from a hint dialog to a receive dialog, and a
 * successful share from that dialog triggers the claim request.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.dialog.ShareDialog;
import com.branetra.shangmenguser.dialog.ShopBagHintDialog;
import com.branetra.shangmenguser.dialog.ShopBagRecieveDialog;
import com.branetra.shangmenguser.fragment.ShopCommentsFragment;
import com.branetra.shangmenguser.fragment.ShopDesFragment;
import com.branetra.shangmenguser.fragment.ShopGoodsFragment;
import com.branetra.shangmenguser.fragment.ShopJgFragment;
import com.branetra.shangmenguser.model.MerchantInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.VerticalTextview;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情界面
 */
public class ShopDetailAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_address)
    ImageView imgAddress;
    @InjectView(R.id.tv_sleep)
    TextView tvSleep;//打烊提示
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;//商家名称
    @InjectView(R.id.tv_count)
    TextView tvCount;//商品数量
    @InjectView(R.id.tv_address)
    TextView tvAddress;//地址
    @InjectView(R.id.tv_video)
    TextView tvVideo;//视频按钮

    @InjectView(R.id.tv_goods)
    TextView tvGoods;
    @InjectView(R.id.line_goods)
    TextView lineGoods;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.line_des)
    TextView lineDes;
    @InjectView(R.id.tv_card)
    TextView tvCard;
    @InjectView(R.id.line_card)
    TextView lineCard;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.line_omment)
    TextView lineOmment;

    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.ll_video)
    LinearLayout llVideo;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    @InjectView(R.id.framelayout)
    FrameLayout framelayout;

    @InjectView(R.id.img_cheng)
    ImageView imgCheng;

    @InjectView(R.id.ll_active)
    LinearLayout llActive;//商家优惠活动
    @InjectView(R.id.tv_actives)
    VerticalTextview tvActives;//优惠活动


    /**
     * Each tab fragment is created lazily and then kept for the life of the activity, so switching
     * tabs hides and shows fragments instead of rebuilding them.
     */
    ShopGoodsFragment goodsFragment;
    ShopDesFragment desFragment;
    ShopJgFragment jgFragment;
    ShopCommentsFragment commentsFragment;
    /**
     * Fragment currently visible in framelayout; every non-goods branch of showFragment hides it,
     * so it has to be set before any other tab is chosen.
     */
    Fragment curFragment;

    /**
     * Payload of the last successful shop-info response; it is null until then and is replaced on
     * every refresh.
     */
    MerchantInfo.Data data;

    /**
     * Starts as 1 (not collected), is overwritten from the server response, and is flipped after
     * each successful collect or uncollect request.
     */
    int is_collection = 1;//1 未收藏 2 已收藏
    String id;
    String fee;
    /**
     * Copied from merchant.min_consume and exposed through getMin, which boxes it into a Float.
     */
    float minTotal;//商家起费
    /**
     * Copied from profile.business on each load; a value of 1 shows the closed notice.
     */
    int business;//商家是否休业中

    String bonus_id;


    /**
     * Kept in a field so the share callback and the claim response can find the dialog that is
     * currently open.
     */
    ShopBagRecieveDialog recieveDialog;

    /**
     * 分享的回调函数
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // A finished share claims the red bag only while the receive dialog is on screen, so
        // sharing from the plain share dialog alone does not send the claim request.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (recieveDialog != null && recieveDialog.isShowing()) getRedBagMoney(id, data.bonus.id);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("tester", "msg = " + t.getMessage() + " code = " + t.getCause());


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Order matters: views must be injected before initView touches them, and initView must create
     * the goods tab before getShopInfo's response hands it the shop's posters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        ButterKnife.inject(this);

        // The merchant id is used as merchant_id for loading and claiming and as relation_id for
        // collecting; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");

        initView();
        getShopInfo(id);
    }

    public void initView() {

        imgHead.setRectAdius(8f);
        // Showing tab 0 first sets curFragment, which the hide calls in the other tabs of
        // showFragment depend on.
        showFragment(0);

        tvActives.setText(12, 2, getResources().getColor(R.color.white));
        tvActives.setAnimTime(500);
        tvActives.setTextStillTime(3000);
    }

    /**
     * One handler serves every bound view and chooses the action by view id; an id with no case
     * here does nothing.
     */
    @OnClick({R.id.img_back, R.id.img_address, R.id.img_collete, R.id.img_msg, R.id.tv_video, R.id.tv_goods,
            R.id.tv_comment, R.id.tv_refresh, R.id.img_share, R.id.tv_des, R.id.tv_address, R.id.tv_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_address://地址
                // Coordinates of exactly 0 count as missing, so a merchant at latitude 0 or
                // longitude 0 gets the toast instead of the map popup.
                if (data != null && data.merchant.latitude != 0 && data.merchant.longitude != 0)
                {
                    MapPop pop=new MapPop(this, new LatLng(data.merchant.latitude,data.merchant.longitude),data.merchant.address);
                    pop.showAtLocation(imgAddress, Gravity.BOTTOM,0,0);
                }else
                {
                    showToast("商家经纬度为空");
                }
                break;
            case R.id.img_collete://收藏
                // Not logged in opens the login screen and sends no request; logged in passes the
                // current state, so 1 adds and 2 removes.
                if (MySharedPrefrenceUtil.isLogin(this))
                    dealCollection(is_collection);
                else startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_comment://评论
                showFragment(3);
                clearView(3);
                break;
            case R.id.tv_refresh://重新加载商家信息和商品信息
                // Retry reloads both the merchant header and the goods list, so the two stay
                // consistent after a network error.
                getShopInfo(id);
                goodsFragment.refresh();
                break;

            case R.id.img_share://分享
                showShareDialog();
                break;
            case R.id.tv_des:
                showFragment(1);
                clearView(1);
                break;
            case R.id.tv_video:
                // Reads data.merchant directly, so it relies on shop info having loaded before
                // this view is clicked.
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("url", data.merchant.shop_video);
                startActivity(intent);
                break;
            case R.id.tv_goods:
                showFragment(0);
                clearView(0);
                break;
            case R.id.tv_card:
                showFragment(2);
                clearView(2);
                break;
        }
    }


    /**
     * Posts merchant_id to the shop-info endpoint and fills the page on success. On error it swaps
     * the content for the network-error panel, whose refresh button calls this again.
     */
    public void getShopInfo(String id) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_id", id);

        HttpHelper.postString(this, MyUrl.SHOP_INFO,
                params, "shop info", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {

                        // The content panel is shown as soon as any response arrives, even before
                        // the JSON check below decides whether it is usable.
                        disLoadingDialog();
                        llContent.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                        // Everything that follows runs only when the response passes the format
                        // check; otherwise the views keep their previous values.
                        if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                            MerchantInfo merchantInfo = new Gson().fromJson(result, MerchantInfo.class);
                            data = merchantInfo.data;
                            minTotal = data.merchant.min_consume;

                            // The icon and is_collection are both taken from is_Collection, so the
                            // next tap on the collect icon sends the opposite request: 1 adds, any
                            // other value removes.
                            if (data.is_Collection == 1)
                                imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                            else imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                            is_collection = data.is_Collection;

                            MerchantInfo.Merchant merchant = data.merchant;

                            Glide.with(ShopDetailAty.this)
                                    .load(merchant.portrait)
                                    .into(imgHead);
                            tvName.setText(merchant.shop_name);
                            tvCount.setText("共" + merchant.total_product + "件商品");
                            tvAddress.setText(merchant.address);

                            if (merchant.rank == 3 && !TextUtils.isEmpty(merchant.shop_video))
                                llVideo.setVisibility(View.GONE);
                            else llVideo.setVisibility(View.GONE);

                            // The hint dialog opens automatically only when a bonus exists, its
                            // is_get equals 1 and the user is logged in; every reload that meets
                            // this condition opens it again.
                            if (data.bonus != null && data.bonus.is_get == 1 && //有红包且没领取的话
                                    MySharedPrefrenceUtil.isLogin(getApplicationContext()))//已经登录
                                showHintDialog(data.merchant.shop_name, data.bonus.end_time);

                            business = data.profile.business;
                            if (business == 1)
                                tvSleep.setVisibility(View.VISIBLE);//休业中
                            else tvSleep.setVisibility(View.GONE);

                            // A null or empty promotion list hides the ticker; otherwise the list
                            // is handed to it and scrolling starts at once.
                            if (data.promotion != null && data.promotion.size() > 0) {//优惠活动
                                llActive.setVisibility(View.VISIBLE);
                                tvActives.setTextList(data.promotion);
                                tvActives.startAutoScroll();
                            } else llActive.setVisibility(View.GONE);

                            // The posters go to the goods fragment that initView created; this
                            // runs only when the list is not empty.
                            if (data.profile.shop_ads.size() > 0)//设置商家的海报
                                goodsFragment.setAdds(data.profile.shop_ads);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        disLoadingDialog();
                        showNetErrorToast();
                        llContent.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                    }
                });
    }

    public String getId() {
        return id;
    }

    public String getFee() {
        return fee;
    }

    public Float getMin() {
        return minTotal;
    }

    public int getBusiness() {
        return business;
    }

    //根据位置来显示fragment
    public void showFragment(int postion) {
        // One transaction per call, committed at the end, so the hide, add and show steps take
        // effect together.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (postion) {
            case 0://商品
                // On first use goods is added without hiding anything, because no other fragment
                // exists yet at that point.
                if (goodsFragment == null) {
                    goodsFragment = new ShopGoodsFragment();
                    ft.add(R.id.framelayout, goodsFragment, "");
                } else ft.hide(curFragment).show(goodsFragment);
                curFragment = goodsFragment;
                break;
            case 1://介绍
                if (desFragment == null) {
                    desFragment = new ShopDesFragment();
                    // On first use the current fragment is hidden and the new one is added to the
                    // same container, so the fragments stack and only one stays visible.
                    ft.hide(curFragment).add(R.id.framelayout, desFragment, "");
                } else ft.hide(curFragment).show(desFragment);
                // The profile is passed on every selection once data exists, so a tab opened
                // before loading finished gets filled when it is chosen again.
                if (data != null)
                    desFragment.setData(data.profile);
                curFragment = desFragment;
                break;
            case 2://监管信息
                if (jgFragment == null) {
                    jgFragment = new ShopJgFragment();
                    ft.hide(curFragment).add(R.id.framelayout, jgFragment, "");
                } else ft.hide(curFragment).show(jgFragment);
                if (data != null)
                    jgFragment.setData(data.supervise);
                curFragment = jgFragment;
                break;
            case 3://评论
                if (commentsFragment == null) {
                    commentsFragment = new ShopCommentsFragment();
                    ft.hide(curFragment).add(R.id.framelayout, commentsFragment, "");
                } else ft.hide(curFragment).show(commentsFragment);
                curFragment = commentsFragment;
                break;
        }
        // Values outside 0 to 3 match no case, so an empty transaction is committed and
        // curFragment stays the same.
        ft.commit();
    }


    /**
     * 收藏和取消收藏
     */
    public void dealCollection(final int type) {
        String url;
        // type 1 chooses the add endpoint and any other value the remove endpoint; the params
        // always send type "1" whichever endpoint is chosen.
        if (type == 1)
            url = MyUrl.ADD_COLLECTION;
        else url = MyUrl.REMOVE_COLLECTION;

        HashMap<String, String> params = getHashMap();
        params.put("relation_id", id);
        params.put("type", "1");

        showLoadingDialog();
        HttpHelper.postString(this, url, params, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The state changes only after the server accepts the request; on error the icon
                // and is_collection stay as they were.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext()))
                    if (type == 1) {
                        is_collection = 2;//收藏成功
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                    } else {
                        is_collection = 1;
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                    }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });

    }

    /**
     * 改变导航菜单的样式
     */
    public void clearView(int sort) {

        // Resets all four tabs to gray with hidden underlines and then highlights one. For
        // example, sort 2 turns tvCard red and shows lineCard; a value outside 0 to 3 leaves all
        // four gray.
        tvGoods.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvDes.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvCard.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvComment.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineGoods.setVisibility(View.INVISIBLE);
        lineDes.setVisibility(View.INVISIBLE);
        lineCard.setVisibility(View.INVISIBLE);
        lineOmment.setVisibility(View.INVISIBLE);

        switch (sort) {
            case 0:
                tvGoods.setTextColor(getResources().getColor(R.color.text_red));
                lineGoods.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvDes.setTextColor(getResources().getColor(R.color.text_red));
                lineDes.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvCard.setTextColor(getResources().getColor(R.color.text_red));
                lineCard.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvComment.setTextColor(getResources().getColor(R.color.text_red));
                lineOmment.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks the server to credit the merchant's bonus to the user. The amount in the reply is shown
     * in the receive dialog when that dialog exists.
     */
    public void getRedBagMoney(final String merchant_id, final String bonus_id) {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("merchant_id", merchant_id);
        params.put("bonus_id", bonus_id);

        HttpHelper.postString(this, MyUrl.SHOP_GET_RED_MONEY, params,
                "red bag", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {

                        disLoadingDialog();
                        if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                            if (recieveDialog != null) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // Expects the reply to contain data.amount; a reply that
                                    // passes the check but lacks that field is only logged through
                                    // printStackTrace, and the dialog keeps its old amount.
                                    recieveDialog.setAmount(obj.getJSONObject("data").getString("amount"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        disLoadingDialog();
                        showNetErrorToast();
                    }
                });
    }

    /**
     * The shop_name parameter is not used; only the end time and the confirm callback reach the
     * dialog.
     */
    void showHintDialog(String shop_name, String time) {
        ShopBagHintDialog hintDialog = new ShopBagHintDialog(this, time, new ShopBagHintDialog.MyClick() {
            @Override
            public void onSure() {

                // Login is checked again on confirm, so a user who has logged out meanwhile is
                // sent to the login screen instead of the receive dialog.
                if (MySharedPrefrenceUtil.isLogin(getApplicationContext()))
                    showSecondDialog();
                else startActivity(new Intent(getApplicationContext(), LoginActivity.class));

            }
        });
        hintDialog.show();
    }

    public void showSecondDialog() {
        // Each call builds a new dialog and replaces the reference, so the share callback and the
        // claim reply always refer to the latest one.
        recieveDialog = new ShopBagRecieveDialog(this, new ShopBagRecieveDialog.MyClick() {
            @Override
            public void onShare(int posiont) {

                ShareAction shareAction = new ShareAction(ShopDetailAty.this)
                        .withText("好运快送")
                        .withMedia(getNativeImgWeb(data.share.url, data.share.icon, data.share.title, data.share.desc))
                        .setCallback(umShareListener);

                // Positions 0 to 3 map to WeChat, WeChat Moments, QQ and QZone; any other position
                // leaves the platform unset.
                switch (posiont) {
                    case 0:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        shareAction.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                }
                shareAction.share();
            }

            @Override
            public void onBalance() {
                // Opening the balance screen also closes the receive dialog, so a share result
                // that arrives later no longer triggers a claim.
                startActivity(new Intent(getApplicationContext(), AmountAty.class));
                if (recieveDialog != null)
                    recieveDialog.dismiss();
            }
        });
        recieveDialog.show();
    }

    //原生的分享组件
    UMWeb getNativeImgWeb(String url, String imgUrl, String title, String des) {

        // Builds the web card to share from the merchant's share fields: the icon URL is used as
        // the thumbnail when it is not empty, otherwise the launcher image; title and description
        // are set only when not empty.
        UMWeb web = new UMWeb(url);

        if (!TextUtils.isEmpty(imgUrl))
            web.setThumb(new UMImage(this, imgUrl));
        else web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.hx_launcher)));

        if (!TextUtils.isEmpty(title))
            web.setTitle(title);//标题
        if (!TextUtils.isEmpty(des))
            web.setDescription(des);//描述

        return web;
    }

    //显示分享的弹层
    public void showShareDialog() {
        new ShareDialog(this, new ShareDialog.MyClick() {
            @Override
            public void onShare(int posiont) {
                // Unlike the red-bag share, this one does nothing until shop info has loaded,
                // because the share card is built from data.share.
                if (data == null) return;

                ShareAction shareAction = new ShareAction(ShopDetailAty.this)
                        .withText("好运快送")
                        .withMedia(getNativeImgWeb(data.share.url, data.share.icon, data.share.title, data.share.desc))
                        .setCallback(umShareListener);

                switch (posiont) {
                    case 0:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        shareAction.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                }
                shareAction.share();
            }
        }).show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Scrolling is stopped while the page is hidden and restarted on resume.
        tvActives.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvActives.startAutoScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that umShareListener receives the outcome when
        // the user comes back from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
