/*
 * Shows a merchant's shop page: it loads the merchant's details by id, fills the header,
 * collection icon and promotion ticker, and switches among tab fragments in a single container.
 * onCreate binds the views, styles the ticker, then calls getShopInfo with the intent's "id"
 * extra; the parsed result goes into data, which showFragment and the map, video and share
 * handlers read later. Tab taps call showFragment to change the visible fragment and clearView to
 * highlight the matching header. is_collection holds the collection state; dealCollection uses it
 * to pick the request and flips it after the server accepts.
 */
package com.branetra.shangmenguser.activity.tuangou;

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
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.VideoPlayerActivity;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.dialog.ShareDialog;
import com.branetra.shangmenguser.fragment.TgShopCommentsFragment;
import com.branetra.shangmenguser.fragment.TgShopDesFragment;
import com.branetra.shangmenguser.fragment.TuangouShopGoodsFragment;
import com.branetra.shangmenguser.model.GroupDetailModel;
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

public class TuangouShopDetailAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_address)
    ImageView imgAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_video)
    TextView tvVideo;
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
    @InjectView(R.id.tv_sleep)
    TextView tvSleep;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.ll_video)
    LinearLayout llVideo;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    /**
     * Read from the launching intent's "id" extra; it is sent as merchant_id when loading the shop
     * and as relation_id when changing collection state, and it is sent as is even if the extra
     * was absent.
     */
    String id;
    /**
     * Starts as "1", is overwritten from data.isCollect on each valid load and after each accepted
     * dealCollection, and is passed to dealCollection to choose between add and remove.
     */
    String is_collection = "1";
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.img_cheng)
    ImageView imgCheng;
    @InjectView(R.id.ll_active)
    LinearLayout llActive;
    @InjectView(R.id.tv_actives)
    VerticalTextview tvActives;
    /**
     * Stays null until the first successful getShopInfo. The map, video and share handlers do
     * nothing until it is set.
     */
    GroupDetailModel.Data data;
    /**
     * Each tab fragment is created the first time its tab is shown and reused afterwards;
     * curFragment is whichever one was shown last, so the next switch knows what to hide.
     */
    TuangouShopGoodsFragment goodsFragment;
    TgShopDesFragment desFragment;
    TgShopCommentsFragment commentsFragment;
    Fragment curFragment;
    /**
     * Holds data.profile.business, where 1 means closed (休业中); both branches below hide
     * tvSleep.
     */
    int business;
    String bonus_id;

    /**
     * The order matters: inject must run before initView, which uses imgHead and tvActives, and
     * both must finish before getShopInfo, whose callbacks write to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_shop);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        initView();
        getShopInfo(id);
    }

    /**
     * Runs once before any data arrives, so only styling is set here; the ticker gets its lines
     * later in getShopInfo.
     */
    public void initView() {
        imgHead.setRectAdius(8);
        tvActives.setText(12, 2, getResources().getColor(R.color.white));            //设置属性
        tvActives.setAnimTime(500);
        tvActives.setTextStillTime(3000);

    }

    /**
     * For each tab tap the fragment is switched first and the header recolored with the same
     * index; tv_card passes 2, which matches no case in showFragment, so the container keeps its
     * fragment while clearView(2) marks the card header.
     */
    @OnClick({R.id.img_back, R.id.img_address, R.id.img_share, R.id.img_collete, R.id.img_msg, R.id.tv_address, R.id.tv_video, R.id.tv_goods, R.id.tv_des, R.id.tv_card, R.id.tv_comment, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_goods:
                showFragment(0);
                clearView(0);
                break;
            case R.id.tv_des://详情
                showFragment(1);
                clearView(1);
                break;
            case R.id.tv_card:
                showFragment(2);
                clearView(2);
                break;
            case R.id.tv_comment:
                showFragment(3);
                clearView(3);
                break;
            case R.id.img_collete://是否收藏
                // Without a login the user is sent to LoginActivity and no collection request is
                // made.
                if (MySharedPrefrenceUtil.isLogin(this))
                    dealCollection(is_collection);
                else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.img_address://地图
                if (data == null)
                    break;
                // A zero latitude or longitude counts as no position, so a merchant with either
                // coordinate exactly 0 gets the toast instead of the map.
                if (data.merchant.latitude != 0 && data.merchant.longitude != 0) {
                    MapPop pop = new MapPop(this, new LatLng(data.merchant.latitude, data.merchant.longitude), data.merchant.address);
                    pop.showAtLocation(imgAddress, Gravity.BOTTOM, 0, 0);
                } else
                    showToast("商家经纬度为空");
                break;
            case R.id.tv_video:
                if (data == null)
                    break;
                // shop_video is passed as the "url" extra whatever its value, including empty.
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("url", data.merchant.shop_video);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                // Reloads with the same id; getShopInfo's callbacks switch between the content
                // panel and the network error panel.
                getShopInfo(id);
                break;
            case R.id.img_share://分享
                showShareDialog();


                break;

        }
    }

    public void getShopInfo(String id) {
        // Each call sends a new request, and the loading dialog is dismissed in both the success
        // and the error callback.
        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_id", id);
        HttpHelper.postString(this, MyUrl.GROUP_SHOP_DETAIL, params, "shop info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // The content panel is shown as soon as any response arrives, before the JSON
                // check, so a response that fails checkJsonFormat leaves the earlier data and
                // views in place.
                llContent.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    // data is replaced on every valid response, so the handlers that read it
                    // afterwards see the latest load.
                    data = new Gson().fromJson(json, GroupDetailModel.class).data;
                    // isCollect false maps to "1" and true to "2"; for example a collected shop
                    // sets "2", so the next tap on the icon sends a remove request.
                    if (!data.isCollect) {
                        is_collection = "1";
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                    } else {
                        is_collection = "2";
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                    }
                    GroupDetailModel.Merchant merchant = data.merchant;
                    Glide.with(TuangouShopDetailAty.this).load(merchant.portrait).into(imgHead);
                    tvName.setText(merchant.shop_name);
                    // For example total_product 5 is shown as 共5件商品.
                    tvCount.setText("共" + merchant.total_product + "件商品");
                    tvAddress.setText(merchant.address);
                    business = data.profile.business;
                    if (business == 1)
                        tvSleep.setVisibility(View.GONE);

                    else
                        tvSleep.setVisibility(View.GONE);
                    // A null or empty promotion list hides the ticker row instead of scrolling an
                    // empty list.
                    if (data.profile.promotion != null && data.profile.promotion.size() > 0) {
                        llActive.setVisibility(View.VISIBLE);
                        tvActives.setTextList(data.profile.promotion);
                        tvActives.startAutoScroll();
                    } else {
                        llActive.setVisibility(View.GONE);
                    }

                    // Opens the goods tab with the freshly loaded products; on a reload the goods
                    // fragment already exists, so it is shown again and given the new list, while
                    // clearView is not called, so the header colors stay as they were.
                    showFragment(0);
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Only the panels change; data keeps any earlier result, so the handlers that
                // check data still act on it.
                showNetErrorToast();
                llContent.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null before the first successful getShopInfo.
     */
    public GroupDetailModel.Data getData() {
        return data;
    }

    /**
     * @param postion 0:商品列表 1；详情 3：评论
     */
    public void showFragment(int postion) {
        // One transaction is built per call and committed at the end, even when the position
        // matches no case.
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        switch (postion) {
            case 0:
                if (goodsFragment == null) {
                    goodsFragment = new TuangouShopGoodsFragment();
                    // curFragment is still null on the first call unless another tab was opened
                    // first, so it is hidden only when set. Later calls take the else branch.
                    if (curFragment != null)
                        ft.hide(curFragment);
                    ft.add(R.id.framelayout, goodsFragment, "");
                } else {
                    ft.hide(curFragment).show(goodsFragment);
                }
                curFragment = goodsFragment;
                if (data != null)
                    goodsFragment.setGoods(data.products);
                break;
            case 1:
                if (desFragment == null) {
                    desFragment = new TgShopDesFragment();
                    // If tab 1 is tapped before any load has finished, curFragment is null, so
                    // there is nothing to hide.
                    if (curFragment != null)
                        ft.hide(curFragment);
                    ft.add(R.id.framelayout, desFragment, "");
                } else {
                    ft.hide(curFragment).show(desFragment);
                }
                if (data != null) {
                    // Copies the merchant's name, address and coordinates into profile so the
                    // details fragment gets them in one object; this writes into data.profile
                    // itself and repeats on every visit to the tab.
                    data.profile.shop_name = data.merchant.shop_name;
                    data.profile.address = data.merchant.address;
                    data.profile.latitude = data.merchant.latitude;
                    data.profile.longitude = data.merchant.longitude;
                    desFragment.setData(data.profile);
                }
                curFragment = desFragment;
                break;
            case 3:
                if (commentsFragment == null) {
                    commentsFragment = new TgShopCommentsFragment();
                    if (curFragment != null)
                        ft.hide(curFragment);
                    ft.add(R.id.framelayout, commentsFragment, "");
                } else {
                    ft.hide(curFragment).show(commentsFragment);
                }
                // The comments fragment is given no data by this method, unlike the goods and
                // details tabs.
                curFragment = commentsFragment;
                break;
            default:
                break;
        }
        // The commit is asynchronous and may run after onSaveInstanceState, for example on a late
        // network callback, so state loss is allowed.
        ft.commitAllowingStateLoss();
    }

    /**
     * 1:未收藏 2：已收藏
     *
     * @param type
     */
    public void dealCollection(final String type) {
        // A type of "2" selects REMOVE_COLLECTION and any other value selects ADD_COLLECTION; for
        // example is_collection "1" sends an add, and on success the state becomes "2".
        String url;
        if (!"2".equals(type)) {
            url = MyUrl.ADD_COLLECTION;
        } else {
            url = MyUrl.REMOVE_COLLECTION;
        }
        // Starts from the map returned by the inherited getHashMap(), then adds the merchant id
        // and a fixed type of "1".
        HashMap<String, String> params = getHashMap();

        params.put("relation_id", id);
        params.put("type", "1");

        showLoadingDialog();
        HttpHelper.postString(this, url, params, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext())) {
                    // The icon and is_collection change only after checkJsonFormatShowToast
                    // accepts the response; otherwise both keep their old values.
                    if (!"2".equals(type)) {
                        is_collection = "2";
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_collected);
                    } else {
                        is_collection = "1";
                        imgCollete.setImageResource(R.mipmap.ic_shop_collete_normal);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // The collection state is left unchanged, so a second tap sends the same request
                // again.
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * @param sort 0:商品1；详情2：优惠券3：评论
     */
    public void clearView(int sort) {
        // Resets all four headers to gray and hides all four underlines, then highlights only the
        // one for sort; any other value leaves all four reset.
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
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scrolling is paused while the page is hidden and restarted in onResume, which also runs
        // right after onCreate, before any promotions have loaded.
        tvActives.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvActives.startAutoScroll();
    }

    /**
     * Only failure and cancel give the user feedback; start and success are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("sharetag", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Intent parameter named data hides the shop data field inside this method.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Positions 0 to 3 map to WeChat, WeChat Moments, QQ and Qzone. Any other position shares with
     * no platform set. Nothing is shared until the load has finished.
     */
    public void showShareDialog() {
        if (data == null)
            return;
        new ShareDialog(this, new ShareDialog.MyClick() {
            @Override
            public void onShare(int posiont) {
                // The shared card is built from data.share, and the text is fixed.
                ShareAction action = new ShareAction(TuangouShopDetailAty.this).withText("示例商城")
                        .withMedia(getNativeImgWeb(data.share.url, data.share.icon, data.share.title, data.share.desc))
                        .setCallback(umShareListener);
                switch (posiont) {
                    case 0:
                        action.setPlatform(SHARE_MEDIA.WEIXIN);
                        break;
                    case 1:
                        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 2:
                        action.setPlatform(SHARE_MEDIA.QQ);
                        break;
                    case 3:
                        action.setPlatform(SHARE_MEDIA.QZONE);
                        break;
                    default:
                        break;
                }
                action.share();
            }
        }).show();
    }


    /**
     * Builds the shared web card for url: the icon becomes the thumbnail, or the
     * R.mipmap.hx_launcher bitmap when icon is null or empty; title and description are set only
     * when they are non-empty.
     */
    UMWeb getNativeImgWeb(String url, String icon, String title, String des) {
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(icon))
            web.setThumb(new UMImage(this, icon));
        else
            web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.hx_launcher)));
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }
        if (!TextUtils.isEmpty(des)) {
            web.setDescription(des);
        }
        return web;
    }

}
