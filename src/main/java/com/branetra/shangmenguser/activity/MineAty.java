/*
 * Shows the user's account page. On every resume it either fetches profile and unread-message data
 * from the server and fills the header and counters, or resets them to logged-out placeholders.
 * onClick sends each tappable item to its screen, and for every item except img_setting and
 * tv_custom a user who is not logged in goes to LoginActivity instead. Sharing runs getShare, then
 * ShareDialog, then an Umeng ShareAction, and a successful share calls getIntegeral;
 * onActivityResult hands results to UMShareAPI so the share callbacks can complete. Leaving by
 * Back takes two presses within 3 seconds.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.run.RunOrderListAty;
import com.branetra.shangmenguser.activity.tuangou.TgOrderListAty;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ShareDialog;
import com.branetra.shangmenguser.model.UserInfo;
import com.branetra.shangmenguser.model.UserMsgData;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private so the injector in this package can assign them. They are
 * null until ButterKnife.inject runs in onCreate.
 */
public class MineAty extends BaseActivity {

    @InjectView(R.id.img_setting)
    ImageView imgSetting;
    /**
     * A badge that getMsg shows when messages or orders are pending, and that onResume hides for
     * logged-out users.
     */
    @InjectView(R.id.tv_new_msg)
    TextView  tvNewMsg;
    /**
     * Declared as FrameLayout, because the layout element for img_msg is a container rather than
     * an ImageView.
     */
    @InjectView(R.id.img_msg)
    FrameLayout      imgMsg;
    @InjectView(R.id.img_head)
    CircleImagView   imgHead;
    @InjectView(R.id.tv_name)
    TextView         tvName;
    @InjectView(R.id.tv_level)
    TextView         tvLevel;
    @InjectView(R.id.tv_amount)
    TextView         tvAmount;
    @InjectView(R.id.ll_amount)
    LinearLayout     llAmount;
    @InjectView(R.id.tv_red_count)
    TextView         tvRedCount;
    @InjectView(R.id.tv_red)
    TextView         tvRed;
    @InjectView(R.id.ll_red_bag)
    LinearLayout     llRedBag;
    @InjectView(R.id.tv_ticket_count)
    TextView         tvTicketCount;
    @InjectView(R.id.tv_ticket)
    TextView         tvTicket;
    @InjectView(R.id.ll_ticket)
    LinearLayout     llTicket;
    @InjectView(R.id.tv_ponit_count)
    TextView         tvPonitCount;
    @InjectView(R.id.tv_ponit)
    TextView         tvPonit;
    @InjectView(R.id.ll_ponit)
    LinearLayout     llPonit;
    @InjectView(R.id.tv_order_out)
    TextView         tvOrderOut;
    @InjectView(R.id.tv_order_tuan)
    TextView         tvOrderTuan;
    @InjectView(R.id.tv_order_run)
    TextView         tvOrderRun;
    @InjectView(R.id.tv_order_after)
    TextView         tvOrderAfter;
    @InjectView(R.id.ll_post)
    LinearLayout     llPost;
    @InjectView(R.id.ll_find)
    LinearLayout     llFind;
    @InjectView(R.id.ll_address)
    LinearLayout     llAddress;
    @InjectView(R.id.ll_collect)
    LinearLayout     llCollect;
    @InjectView(R.id.ll_share)
    LinearLayout     llShare;
    @InjectView(R.id.ll_open_shop)
    LinearLayout     llOpenShop;

    /**
     * setContentView must come before ButterKnife.inject, since injection looks views up in the
     * inflated layout. Reversing the two makes every required lookup fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.inject(this);
    }

    /**
     * Every id in this list also has a listener in the injector. The switch dispatches on getId,
     * and an id that had no case would do nothing.
     */
    @OnClick({R.id.tv_level, R.id.tv_name, R.id.tv_custom, R.id.ll_join, R.id.tv_order_out, R.id.tv_order_tuan, R.id.ll_amount, R.id.ll_red_bag, R.id.ll_ticket, R.id.ll_ponit, R.id.tv_order_run, R.id.tv_order_after, R.id.ll_address, R.id.ll_find, R.id.ll_post, R.id.ll_collect, R.id.ll_share, R.id.img_setting, R.id.img_head, R.id.img_msg, R.id.ll_open_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_custom opens CustomAty without checking login, like img_setting below.
            case R.id.tv_custom:
                startActivity(new Intent(MineAty.this, CustomAty.class));
                break;
            // Login gate used by most cases: a logged-in user goes to the target screen, everyone
            // else to LoginActivity. No extra tells LoginActivity which item was tapped.
            case R.id.ll_join:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, JoinAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_open_shop:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, OpenShopAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.tv_order_out:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    // Only this entry passes an extra, from = 1, to its target screen.
                    startActivity(new Intent(MineAty.this, OrderListAty.class).putExtra("from", 1));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            // Sharing is gated because the share link built in getShare embeds the stored user id.
            case R.id.ll_share:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    getShare();
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_collect:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, CollectAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_address:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, AddressAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_find:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, MyFindAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.img_setting:
                startActivity(new Intent(MineAty.this, SettingAty.class));
                break;
            case R.id.ll_post:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, PostCardAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.tv_order_tuan:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, TgOrderListAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.tv_order_run:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, RunOrderListAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_ponit:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, MyPointAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_ticket:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, TicketAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_red_bag:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, RedBagAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.ll_amount:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, AmountAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.tv_order_after:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, AfterOrderAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            // The head image, name and level fall through to one case, so all three open
            // UserInfoAty.
            case R.id.img_head:
            case R.id.tv_name:
            case R.id.tv_level:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, UserInfoAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
            case R.id.img_msg:
                if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
                    startActivity(new Intent(MineAty.this, MsgAty.class));
                } else {
                    startActivity(new Intent(MineAty.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * onResume runs on every return to this screen, for example after LoginActivity or UserInfoAty
     * finishes, so the data is refetched each time. getInfo and getMsg are fired one after the
     * other without waiting for each other.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MySharedPrefrenceUtil.isLogin(MineAty.this)) {
            getInfo();
            getMsg();
        } else {
            // The placeholders overwrite any values an earlier logged-in visit left on screen.
            tvName.setText("点击登录");
            tvLevel.setText(" - - ");
            tvAmount.setText("￥0.00");
            tvRedCount.setText("0张");
            tvTicketCount.setText("0张");
            tvPonitCount.setText("0");
            imgHead.setImageResource(R.mipmap.ic_user_head);
            tvNewMsg.setVisibility(View.GONE);
        }

    }


    /**
     * Requests share metadata and, on status 1, reads four strings from data and opens
     * ShareDialog. Any other status shows the server's message. A missing key throws
     * JSONException, which is only printed, so no dialog opens.
     */
    public void getShare() {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_SHARE, getHashMap(), "share info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is closed before parsing, so it goes away even when parsing
                // throws.
                disLoadingDialog();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        // The four values are final so the anonymous MyClick can capture them for
                        // use when a platform is picked.
                        final String sharp_title = data.getString("sharp_title");
                        final String sharp_icon = data.getString("sharp_icon");
                        final String sharp_url = data.getString("sharp_url");
                        final String sharp_desc = data.getString("sharp_desc");
                        new ShareDialog(MineAty.this, new ShareDialog.MyClick() {
                            @Override
                            public void onShare(int posiont) {
                                // The link is sharp_url followed by ?pid= and the stored user id,
                                // for example sharp_url u and id 42 give u?pid=42. umShareListener
                                // is a field initialized at construction, so it is set by the time
                                // this runs.
                                ShareAction shareAction = new ShareAction(MineAty.this)
                                        .withText("小蓝外卖")
                                        .withMedia(getNativeImgWeb(sharp_url + "?pid=" + MySharedPrefrenceUtil.getUserId(getApplicationContext()), sharp_icon, sharp_title, sharp_desc)) //分享内容
                                        .setCallback(umShareListener); //回调监听器

                                // Positions 0 to 3 select SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ
                                // and QZONE. Any other position sets no platform before share() is
                                // called.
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
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Posts the session id, checks the reply with checkJsonFormat and maps it through Gson into
     * UserInfo. If data is null it returns and the screen keeps its current values. Otherwise it
     * fills the header and counters and copies the profile into MySharedPrefrenceUtil.
     */
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(MineAty.this));
        HttpHelper.postString(MyUrl.USER_INFO, params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserInfo.User user = gson.fromJson(result, UserInfo.class).data;
                    if (user == null) {
                        return;
                    }
                    // An empty nickname or portrait keeps whatever text or image is already shown.
                    if (!TextUtils.isEmpty(user.nickname)) {
                        tvName.setText(user.nickname);
                    }
                    if (!TextUtils.isEmpty(user.portrait)) {
                        Glide.with(MineAty.this).load(user.portrait).into(imgHead);
                    }
                    // Values are concatenated as received with no number formatting. The counters
                    // add 张 and the level reads LV. plus rank, for example rank 3 gives LV.3.
                    tvAmount.setText("￥" + user.balance);
                    tvRedCount.setText(user.bonus + "张");
                    tvTicketCount.setText(user.coupon + "张");
                    tvPonitCount.setText(user.integral + "");
                    tvLevel.setText("LV." + user.rank);
                    MySharedPrefrenceUtil.setUserGender(getApplication(), user.gender);
                    MySharedPrefrenceUtil.setUserLevel(getApplication(), user.rank);
                    MySharedPrefrenceUtil.setUserName(getApplication(), user.nickname);
                    MySharedPrefrenceUtil.setTrueName(getApplicationContext(), user.realname);
                    MySharedPrefrenceUtil.setMobile(getApplicationContext(), user.mobile);
                    MySharedPrefrenceUtil.setHeadImg(getApplicationContext(),user.portrait );
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                    MySharedPrefrenceUtil.setIntegeral(getApplicationContext(), user.integral);
                    // Only has_pay_passwd equal to 2 stores true. Every other value, including 0
                    // or a missing field read as 0, stores false.
                    if(user.has_pay_passwd==2){
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),true);
                    }else {
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(),false);

                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Unlike getInfo, this request shows no loading dialog and ignores network errors, so on
     * failure the badge keeps its previous visibility.
     */
    public void getMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(MineAty.this));
        HttpHelper.postString(MyUrl.USER_MSG, params, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserMsgData.UserMsg user = gson.fromJson(result, UserMsgData.class).data;
                    // The badge shows when either count is positive, for example 0 messages and 2
                    // orders shows it. It is hidden only when both are 0 or less.
                    if (user.message_num > 0 || user.order_num > 0) {
                        tvNewMsg.setVisibility(View.VISIBLE);
                    } else {
                        tvNewMsg.setVisibility(View.GONE);
                    }
                } else {
                    // A reply that fails checkJsonFormat also hides the badge.
                    tvNewMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Called from umShareListener.onResult after each successful share. The reply is only passed
     * to checkJsonFormatShowToast, so nothing on screen is refreshed here.
     */
    public void getIntegeral() {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_SHARE_INGETRAL, getHashMap(), "get integral", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext());
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * One listener instance is reused by every ShareAction this activity creates.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            getIntegeral();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            // This Log is the Umeng utils Log imported above, not android.util.Log.
            Log.d("share_debug", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds the shared web card. An empty imgUrl falls back to a thumbnail decoded from the
     * bundled hx_launcher bitmap, and an empty title or description is simply left unset on the
     * UMWeb.
     */
    UMWeb getNativeImgWeb(String url, String imgUrl, String title, String des) {
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(this, imgUrl));  //缩略图
        } else {
            web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.hx_launcher)));  //缩略图
        }
        if (!TextUtils.isEmpty(title))
            web.setTitle(title);
        if (!TextUtils.isEmpty(des))
            web.setDescription(des);
        return web;
    }

    /**
     * Passes activity results on to UMShareAPI, which the Umeng SDK uses to deliver the outcome of
     * a share back to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last Back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the window.
     */
    long clickTime;

    /**
     * Two presses within 3000 ms are needed to leave. With a press at time t: if t minus clickTime
     * is more than 3000, it toasts and records t; otherwise the activity closes through super.
     * Presses at 0 s and 2 s leave on the second (2000 ≤ 3000), while presses at 0 s and 4 s toast
     * again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - clickTime > 3000) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

}
