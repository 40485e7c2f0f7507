/*
 * Shows one order fetched from the server and changes which actions it offers based on the order's
 * numeric status. onCreate reads the order id, then getDetail posts it. On success, the parsed
 * data is stored in detail and setView fills the screen and attaches per-status button listeners.
 * The cancel and delete actions go through dealOrder, which closes the screen once the server
 * accepts. Any activity started for a result, and the end of the unpaid-order countdown, both call
 * getDetail again, so setView must cope with being rerun on the same views. The timer field is
 * shared by setView and onDestroy, which cancel it.
 */
package com.branetra.shangmenguser.activity.tuangou;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.AfterCommitAty;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.adapter.OrderMonetAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.TgOrderDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * The injected fields below are filled by ButterKnife.inject in onCreate and are null before that
 * call.
 */
public class TgOrderDetailAty extends BaseActivity {
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_merchant)
    TextView tvMerchant;
    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    @InjectView(R.id.ll_shop_click)
    LinearLayout llShopClick;
    @InjectView(R.id.img_code)
    ImageView imgCode;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.ll_shop_content)
    LinearLayout llShopContent;
    @InjectView(R.id.ll_shop_order)
    LinearLayout llShopOrder;
    @InjectView(R.id.list_money)
    ListViewForScrollView listMoney;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_pay_type)
    TextView tvPayType;
    @InjectView(R.id.tv_merchant_bottom)
    TextView tvMerchantBottom;
    @InjectView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.img_call)
    ImageView imgCall;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.tv_remain)
    TextView tvRemain;
    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.ll_remain)
    LinearLayout ll_remain;
    @InjectView(R.id.tv_cut_remain)
    TextView tv_cut_remain;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_count)
    TextView tvCount;


    /**
     * Stays null until the first successful load that includes data. Click handlers that read it
     * check for null first.
     */
    TgOrderDetailModel.OrderDetail detail;
    /**
     * The order id from the launching intent. It is reused for every reload and as order_id in
     * dealOrder.
     */
    String id;
    /**
     * Optional extra that is forwarded to the detail request only when it is non-empty.
     */
    String message_id;
    boolean showShop;//是否显示商家
    /**
     * Holds the countdown of the current unpaid order, if any. It is replaced on each setView and
     * cancelled in onDestroy.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_tg);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        message_id = getIntent().getStringExtra("message_id");
        // The header starts fully transparent, and the scroll listener below makes it opaque as
        // the content scrolls.
        rlTop.getBackground().setAlpha(0);//设置alpha为0，即为全透明
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int y) {
                // Dividing by 200f keeps the fraction, and the clamp caps it at 1. For example, y
                // = 100 gives ratio 0.5 and alpha 127, while y = 300 gives ratio 1.5, which is
                // clamped to 1 and gives alpha 255.
                float ratio = y / 200f;
                if (ratio >= 1) {
                    ratio = 1;
                }
                int alpha = (int) (255 * ratio);
                rlTop.getBackground().setAlpha(alpha);
            }
        });
        getDetail(id);
    }

    /**
     * Shows the loading dialog and posts the order id. On success it switches from the error panel
     * back to the content and runs setView. On a network error it shows the error panel, whose
     * tv_refresh calls this method again.
     */
    void getDetail(String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(message_id)) {
            map.put("message_id", message_id);
        }
        HttpHelper.postString(this, MyUrl.GROUP_ORDER_DETAIL, map, " detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // The JSON is checked before Gson parses it, and setView runs only when data is
                // present. A response without data leaves the previous detail and screen as they
                // were.
                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    TgOrderDetailModel model = new Gson().fromJson(json, TgOrderDetailModel.class);
                    detail = model.data;
                    if (detail != null) {
                        setView();
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every call starts by hiding btnLeft, btnRight, btnDelete and llPay. This way a reload after
     * a status change does not leave buttons from the old status visible, and only the switch
     * below shows them again.
     */
    void setView() {
        tvMerchant.setText(detail.shop_name);
        ImageLoader.getInstance().displayImage(detail.portrait.xs, imgHead, MyApplication.getOptions());//头像
        tvStatus.setText(detail.status_desc);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        llPay.setVisibility(View.GONE);
        // Listeners are attached again on every call and replace the previous ones. Status values
        // not listed fall to default, so those orders show no action buttons.
        switch (detail.status) {
            case 1://未支付

                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new HintDialog("温馨提醒", "是否确认取消订单？", TgOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(1, id);
                            }
                        }).show();
                    }
                });
                llPay.setVisibility(View.VISIBLE);
                llPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(getApplicationContext(), PayAty.class);
                        // PayAty receives the code as a JSON array string holding this single
                        // order's code. For example, code A1 is sent as ["A1"], together with
                        // orderType 2.
                        JSONArray array = new JSONArray();
                        array.put(detail.code);
                        it.putExtra("code", array.toString());
                        it.putExtra("orderType", 2);
                        // Request code 1 does not matter here, because onActivityResult reloads
                        // the order for any result.
                        startActivityForResult(it, 1);
                    }
                });
                break;
            case 2:

                llShopOrder.setVisibility(View.VISIBLE);
                break;
            case 3:

                llShopOrder.setVisibility(View.VISIBLE);
                break;
            case 4:

                llShopOrder.setVisibility(View.VISIBLE);
                // The text and listener below are set whatever after_sale is, but the button is
                // only shown when after_sale is 1 or 4.
                if (detail.after_sale == 1 || detail.after_sale == 4) {
                    btnLeft.setVisibility(View.VISIBLE);
                }
                btnLeft.setText("申请售后");
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getApplicationContext(), AfterCommitAty.class);
                        it.putExtra("order_id", detail.id);
                        it.putExtra("price", Double.valueOf(detail.reality_amount));
                        it.putExtra("order_code", detail.code);
                        it.putExtra("order_time", detail.addtime);
                        startActivityForResult(it, 1);
                    }
                });
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("评价订单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getApplicationContext(), AddCommentAty.class);
                        it.putExtra("order_id", detail.id);
                        startActivityForResult(it, 1);
                    }
                });
                break;
            case 5:

                llShopOrder.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);//删除订单
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new HintDialog("温馨提醒", "是否确认删除订单？", TgOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(2, id);
                            }
                        }).show();
                    }
                });
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("再来一单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                        it.putExtra("id", detail.merchant_id);
                        startActivity(it);
                    }
                });
                break;
            case 6:

                // Statuses 6 and 7 put the delete action on btnRight rather than on btnDelete. The
                // confirmed call is the same dealOrder(2, id) as in status 5.
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("删除订单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new HintDialog("温馨提醒", "是否确认删除订单？", TgOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(2, id);
                            }
                        }).show();
                    }
                });
                break;
            case 7:
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("删除订单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new HintDialog("温馨提醒", "是否确认删除订单？", TgOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(2, id);
                            }
                        }).show();
                    }
                });
                break;
            default:
                break;
        }
        tvName.setText(detail.name);
        tvPrice.setText("￥" + detail.price);
        tvCount.setText("x" + detail.quantity);

        // A new adapter is set only when the list is non-null and non-empty. Otherwise the list
        // keeps whatever adapter it already had.
        if (detail.incentive != null && detail.incentive.size() > 0) {
            listMoney.setAdapter(new OrderMonetAdapter(this, detail.incentive));
        }

        tvTotal.setText("总计：￥" + detail.reality_amount);
        // The paid amount and its hint appear only for statuses 2 to 5. All other statuses hide
        // both.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4 || detail.status == 5) {
            tvPay.setText("￥" + detail.reality_amount);
            tvPay.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvPayHint.setVisibility(View.GONE);
        }
        tvOrderCode.setText(detail.code);
        tvOrderTime.setText(detail.addtime);
        tvPayType.setText(detail.pay_type_str);
        // The barcode image is loaded only when a verification code is present, so
        // verification_bar_code is read only in that case.
        if (!TextUtils.isEmpty(detail.verification_code)) {
            tvCode.setText(detail.verification_code);
            ImageLoader.getInstance().displayImage(detail.verification_bar_code.xs, imgCode);
        }

        tvMerchantAddress.setText(detail.address);
        tvMerchantBottom.setText(detail.shop_name);

        tvRemain.setVisibility(View.GONE);
        tvCut.setText("");
        // Any earlier countdown is cancelled before deciding whether to start a new one. This
        // stops two timers from both writing tvCut or both triggering a reload.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (detail.status == 1) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("逾期未支付，订单将自动取消");
            // surplus_time is counted in seconds and the timer needs milliseconds, so 90 becomes
            // 90000 ms with a tick every second. Each reload of an unpaid order replaces the
            // previous timer.
            timer = new CountDownTimer(detail.surplus_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The guard skips a final tick of under one second, so the text never reads
                    // zero seconds. For example, 125000 ms gives 125 s, which shows as 2分5秒, and
                    // 45000 ms shows as 45秒.
                    if (millisUntilFinished >= 1000) {
                        int second = (int) (millisUntilFinished / 1000);//剩余的秒数
                        int minit = second / 60;
                        int miao = second % 60;
                        String cut = "";
                        if (minit > 0) {
                            cut = minit + "分" + miao + "秒";
                        } else {
                            cut = miao + "秒";
                        }
                        tvCut.setText("(还剩" + cut + ")");
                    }
                }

                @Override
                public void onFinish() {
                    getDetail(id);
                    tvCut.setText("");
                }
            }.start();
        }
    }

    /**
     * Type 1 posts to the cancel endpoint and type 2 to the delete endpoint. Callers pass only
     * these two values. On a success that passes the format check, the activity closes, and on a
     * network error it stays open.
     */
    void dealOrder(int type, String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("order_id", id);
        String url = "";
        switch (type) {
            case 1://取消

                url = MyUrl.GROUP_ORDER_CANEL;
                break;
            case 2://删除

                url = MyUrl.GROUP_ORDER_DELETE;
                break;
            default:
                break;
        }
        HttpHelper.postString(this, url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext())) {
                    finish();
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
     * Both this annotation and the injector wire these eight ids to this method. It branches on
     * getId, so any new id added here needs a matching case.
     */
    @OnClick({R.id.img_back, R.id.tv_refresh, R.id.ll_shop_click, R.id.img_head, R.id.img_shop,
            R.id.img_call, R.id.img_daohang, R.id.ll_shop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            // These three views all open the merchant screen with merchant_id. Before the first
            // successful load, detail is null and the tap is ignored.
            case R.id.img_head:
            case R.id.img_shop:
            case R.id.ll_shop:
                if (detail != null) {
                    Intent it = new Intent(this, TuangouShopDetailAty.class);
                    it.putExtra("id", detail.merchant_id);
                    startActivity(it);
                }

                break;
            case R.id.img_daohang:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                if (detail != null && !TextUtils.isEmpty(detail.latitude) && !TextUtils.isEmpty(detail.longitude)) {
                    // Latitude and longitude are stored as strings and parsed with Double.valueOf,
                    // so they must be numeric. The popup is shown at the bottom, anchored on
                    // imgDaohang.
                    MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(detail.latitude), Double.valueOf(detail.longitude)),
                            detail.address);
                    mapPop.showAtLocation(imgDaohang, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast("商家定位为空");
                }
                break;
            case R.id.img_call:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                if (!TextUtils.isEmpty(detail.store_tel)) {
                    new CallDialog(this, detail.store_tel, 101).show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            // Each tap flips showShop and sets the section's visibility and arrow icon to match.
            // Starting from false, the first tap shows the section.
            case R.id.ll_shop_click:
                if (!showShop) {
                    showShop = true;
                    llShopContent.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_suggest);
                } else {
                    showShop = false;
                    llShopContent.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_right);
                }
                break;

        }
    }

    /**
     * Reloads the order whatever the request code and result code, so any status change made in
     * the pay, after-sale or comment screens shows up on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDetail(id);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity goes away, so its onFinish cannot call
        // getDetail on a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
