/*
 * Shows the result screen after a payment or an exchange, chosen by the from extra, and links to
 * the matching order list or to the home screen. After a payment that has an order id, it asks the
 * server for share data for that order. If the response has status 1, it shows a hint dialog, then
 * a share dialog, and builds a web link share for the chosen platform. Share outcomes are reported
 * through umShareListener, and onActivityResult passes results on to UMShareAPI so the share
 * library can finish its flow.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.run.RunOrderListAty;
import com.branetra.shangmenguser.activity.tuangou.TgOrderListAty;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.OrderBagHintDialog;
import com.branetra.shangmenguser.dialog.OrderShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSuccessAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_success)
    TextView tvSuccess;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    /**
     * from is 1 for the exchange flow and 0 by default. orderType picks the order list (2, 3 or
     * any other value), and order_id keys the share request.
     */
    int from;
    String order_id;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        ButterKnife.inject(this);
        from = getIntent().getIntExtra("from", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        order_id = getIntent().getStringExtra("order_id");
        if (from == 1) {
            //来自兑换流程
            tvSuccess.setText("兑换成功！");
        } else {
            tvSuccess.setText("支付成功！");
            // The share request needs an order id, so a payment screen started without one skips
            // it; the exchange flow never requests share data.
            if (!TextUtils.isEmpty(order_id)) {
                getShare();
            }
        }

    }

    @OnClick({R.id.img_back, R.id.tv_order, R.id.tv_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_order:
                // Exchange results go to PointOrderAty without extras. Payment results go to the
                // list for orderType; any value other than 2 or 3, including the default 0, falls
                // back to OrderListAty, and the chosen list gets from = 1.
                if (from == 1) {
                    //来自兑换流程
                    Intent intent = new Intent(this, PointOrderAty.class);
                    startActivity(intent);
                } else {
                    Intent intent;
                    switch (orderType) {
                        case 2:
                            //团购
                            intent = new Intent(this, TgOrderListAty.class);
                            break;
                        case 3:
                            //跑腿
                            intent = new Intent(this, RunOrderListAty.class);
                            break;
                        default:
                            //外卖
                            intent = new Intent(this, OrderListAty.class);
                            break;
                    }
                    intent.putExtra("from", 1);
                    startActivity(intent);

                }
                // Both branches end with RESULT_OK and finish, so a caller that started this
                // screen for a result learns the user moved on to an order list.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_home:
                // This branch calls neither setResult nor finish itself; MyApplication.clearAty
                // runs before MainActivity starts.
                MyApplication.clearAty();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void getShare() {
        HashMap hashMap = getHashMap();
        hashMap.put("orderId", order_id);
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_ORDER_BOUNS, hashMap, "bouns", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // The dialog is dismissed before parsing, so a malformed reply can't leave it
                // showing. Any missing key throws JSONException, which is only printed, and no
                // dialog appears.
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    // Any status other than 1 ends here with no message to the user.
                    if (object.getInt("status") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        final String url = data.getString("share_url");
                        final String title = data.getString("share_title");
                        final String desc = data.getString("share_description");
                        final String icon = data.getString("share_icon");

                        // Two dialogs are chained: confirming the hint opens the share dialog, and
                        // each share choice builds a new ShareAction from the four captured
                        // strings.
                        OrderBagHintDialog dialog = new OrderBagHintDialog(OrderSuccessAty.this, new OrderBagHintDialog.MyClick() {
                            @Override
                            public void onSure() {
                                OrderShareDialog dialog = new OrderShareDialog(OrderSuccessAty.this, new OrderShareDialog.MyClick() {
                                    @Override
                                    public void onShare(int posiont) {
                                        ShareAction shareAction = new ShareAction(OrderSuccessAty.this)
                                                .withText("火星来啦外卖")
                                                .withMedia(getNativeImgWeb(url, icon, title, desc))
                                                .setCallback(umShareListener);
                                        // Choice 0 shares to WEIXIN and 1 to WEIXIN_CIRCLE; the
                                        // text and the web link are the same for both.
                                        switch (posiont) {
                                            case 0:
                                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                                                break;
                                            case 1:
                                                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                                break;
                                        }
                                        shareAction.share();
                                    }
                                });
                                dialog.show();
                            }

                        });
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
            }
        });
    }

    /**
     * Builds the web link to share. The thumbnail is loaded from imgUrl when that is non-empty and
     * otherwise taken from the hx_launcher image resource. Title and description are set only when
     * non-empty.
     */
    UMWeb getNativeImgWeb(String url, String imgUrl, String title, String des) {
        UMWeb web = new UMWeb(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(this, imgUrl));
        } else {
            web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.hx_launcher)));
        }
        if (!TextUtils.isEmpty(title)) web.setTitle(title);
        if (!TextUtils.isEmpty(des)) web.setDescription(des);
        return web;
    }

    /**
     * Only errors and cancellations give feedback, as short toasts; start and success are ignored.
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
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, so the share library can complete
        // shares that came back through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
