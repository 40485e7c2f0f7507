/*
 * Shows one order fetched from the server, together with the actions its status allows. onCreate
 * reads the order id and an optional message id from the intent, then calls getDetail, which posts
 * them, stores the parsed order in detail and calls setView. setView fills the texts and, by
 * detail.status, shows and rewires the cancel, pay, comment, delete and complaint controls; status
 * 1 also starts a countdown that reloads the order when it ends. Cancel and delete go through
 * dealOrder, which closes the screen on success, and any screen started for a result reloads the
 * order on return.
 */
package com.branetra.shangmenguser.activity.run;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.ComplainAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.RunOrderDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;

public class RunOrderDetailAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_remain)
    TextView tvRemain;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.tv_take_address)
    TextView tvTakeAddress;
    @InjectView(R.id.tv_take_name)
    TextView tvTakeName;
    @InjectView(R.id.tv_send_address)
    TextView tvSendAddress;
    @InjectView(R.id.tv_send_name)
    TextView tvSendName;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_qu_time)
    TextView tvQuTime;
    @InjectView(R.id.tv_send_time)
    TextView tvSendTime;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.img_diliver_head)
    CircleImagView imgDiliverHead;
    @InjectView(R.id.tv_diliver_name)
    TextView tvDiliverName;
    @InjectView(R.id.tv_diliver_mobile)
    TextView tvDiliverMobile;
    @InjectView(R.id.tv_call)
    TextView tvCall;
    @InjectView(R.id.ll_dilever)
    LinearLayout llDilever;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_pay_type)
    TextView tvPayType;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.ll_tips)
    LinearLayout llTips;
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.tv_complain)
    TextView tvComplain;


    /**
     * Order id from the launching intent; every detail, cancel and delete request sends it, and
     * nothing changes it afterwards.
     */
    String id;
    /**
     * Optional id from the intent, added to the detail request only when non-empty.
     */
    String message_id;

    /**
     * Order from the latest successful detail request, null until a reply carries data; the click
     * handlers read whatever the last reload stored.
     */
    RunOrderDetailModel.OrderDetail detail;

    /**
     * Payment countdown shown in status 1. It is cancelled when the screen is destroyed.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_run);
        // Must follow setContentView, because binding looks the views up in that layout; no
        // @InjectView field is usable before this.
        ButterKnife.inject(this);

        id = getIntent().getStringExtra("id");
        message_id = getIntent().getStringExtra("message_id");

        getDetail(id);
    }

    @OnClick({R.id.img_back, R.id.tv_call, R.id.tv_refresh, R.id.tv_complain})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_call:
                 // An empty courier number shows a toast and opens no dialog.
                 String phone = detail.delivery.mobile;
                    if (TextUtils.isEmpty(phone)) {
                        showToast("配送员电话为空");
                        return;
                    }
                    CallDialog callDialog = new CallDialog(this, phone, 101);
                    callDialog.show();
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            case R.id.tv_complain: {
                // Without a loaded order the tap is ignored; the complaint screen gets type 3, and
                // its return reloads the order through onActivityResult.
                if (detail != null) {
                    Intent intent = new Intent(this, ComplainAty.class);
                    intent.putExtra("order_id", detail.id);
                    intent.putExtra("man_id", detail.delivery.deliveryman_id);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 1);
                }
                break;
            }
        }
    }

    /**
     * Adds the order id, plus message_id when present, to the base map from getHashMap. The
     * callbacks run later, so detail and the views change only when the reply arrives.
     */
    void getDetail(String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(message_id)) {
            map.put("message_id", message_id);
        }

        HttpHelper.postString(this, MyUrl.RUN_ORDER_DETAIL, map, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                disLoadingDialog();

                // The error panel is hidden and the content shown before the JSON check, so a
                // reply that fails the check leaves the content showing its earlier state.
                llNetworkError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                if (!MyJsonUtil.checkJsonFormat(str, getApplicationContext())) {
                    return;
                }
                RunOrderDetailModel runOrderDetailModel = new Gson().fromJson(str, RunOrderDetailModel.class);
                // detail is replaced even when data is null; setView runs only for a non-null
                // order, so in that case the views keep their earlier values.
                detail = runOrderDetailModel.data;
                if (detail != null) {
                    setView();
                }
            }

            @Override
            public void onError(String ex) {
                disLoadingDialog();

                showNetErrorToast();
                // Swaps the content for the error panel, whose refresh view calls getDetail again.
                llNetworkError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs after every successful load, so for each view it may change it sets both the shown and
     * hidden case; otherwise values from an earlier status would remain.
     */
    void setView() {
        tvStatus.setText(detail.status_desc);
        tvType.setText(detail.type);
        tvWeight.setText(detail.weight+"公斤");
        tvTakeAddress.setText(detail.take_address);
        tvTakeName.setText(detail.take_contacts + "  " + detail.take_mobile);

        tvSendAddress.setText(detail.send_address);
        tvSendName.setText(detail.send_contacts + " " + detail.send_mobile);

        if (TextUtils.isEmpty(detail.remark)) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(detail.remark);
        }

        tvQuTime.setText(detail.take_time);
        tvSendTime.setText(detail.expect_arrive_time);
        tvDistance.setText(detail.distance);

        if (detail.status == 3 || detail.status == 4 || detail.status == 5) {
            llDilever.setVisibility(View.VISIBLE);
            //配送员信息
            Glide.with(this).load(detail.delivery.portrait).into(imgDiliverHead);
            tvDiliverName.setText(detail.delivery.name);
            // Keeps characters 0-2 and 7-10 and masks the middle, so "abcdefghijk" shows as
            // "abc****hijk"; the number is expected to hold at least 11 characters.
            tvDiliverMobile.setText(detail.delivery.mobile.substring(0, 3) + "****" + detail.delivery.mobile.substring(7, 11));
        } else {
            llDilever.setVisibility(View.GONE);
        }

        // tips is parsed as a double, and only an amount above zero shows the tips row; "0" or
        // "0.00" hide it.
        if (Double.valueOf(detail.tips) > 0) {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText("￥"+detail.tips);
        } else {
            llTips.setVisibility(View.GONE);
        }


        // All status controls start hidden, so a reload after a status change leaves none from the
        // previous status. Each case re-sets its listeners, replacing older ones.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        llPay.setVisibility(View.GONE);
        tvRemain.setVisibility(View.GONE);
        tvComplain.setVisibility(View.GONE);
        switch (detail.status) {
            case 1:
                tvRemain.setVisibility(View.VISIBLE);
                tvRemain.setText("逾期未支付，订单将自动取消");
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintDialog hintDialog = new HintDialog("温馨提醒", "是否确认取消订单？", RunOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                // Type 1 cancels an unpaid order through the RUN_ORDER_CHANGE
                                // branch of dealOrder, while status 2 below uses type 4.
                                dealOrder(1, id);
                            }
                        });
                        hintDialog.show();
                    }
                });
                llPay.setVisibility(View.VISIBLE);
                llPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay screen gets the order code, order type 3 and the run flag, and
                        // its return reloads this order.
                        Intent intent = new Intent(getApplicationContext(), PayAty.class);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(detail.code);
                        intent.putExtra("code", detail.code);
                        intent.putExtra("orderType", 3);
                        intent.putExtra("run", 1);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case 2:
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintDialog hintDialog = new HintDialog("温馨提醒", "是否确认取消订单？", RunOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(4, id);
                            }
                        });

                        hintDialog.show();
                    }
                });
                tvRemain.setVisibility(View.VISIBLE);
                tvRemain.setText(detail.tip);
                break;
            case 3:
                tvRemain.setVisibility(View.VISIBLE);
                tvRemain.setText(detail.tip);
                break;
            case 4:
                tvComplain.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("立即评价");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), AddCommentAty.class);
                        intent.putExtra("order_id", detail.id);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case 5:
                // The complaint link shows only when is_report equals "2"; with no break, status 5
                // then falls through to the delete button shared with 6 and 7.
                if ("2".equals(detail.delivery.is_report)) {
                    tvComplain.setVisibility(View.VISIBLE);
                } else {
                    tvComplain.setVisibility(View.GONE);
                }
            case 6:
            case 7:
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText("删除订单");
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintDialog hintDialog = new HintDialog("温馨提醒", "是否确认删除订单？", RunOrderDetailAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                dealOrder(3, id);
                            }
                        });
                        hintDialog.show();
                    }
                });
                break;
        }

        tvPrice.setText("￥" + detail.shipping_fee);
        tvTotal.setText("总计：￥" + detail.amount);

        // The paid amount row shows for statuses 2 to 5; status 1 shows the pay row instead.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4 || detail.status == 5) {
            tvPay.setText("￥" + detail.amount);
            tvPay.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvPayHint.setVisibility(View.GONE);
        }

        tvOrderCode.setText(detail.code);
        tvOrderTime.setText(detail.addtime);
        tvPayType.setText(detail.pay_type_str);

        tvCut.setText("");
        if (detail.status == 1) {
            // A reload during status 1 builds a new timer, so the old one is cancelled first to
            // keep two timers from writing the same text.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // surplus_time is taken as seconds and scaled to milliseconds, ticking every second;
            // 125 gives 125000 ms.
            countDownTimer = new CountDownTimer(detail.surplus_time * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Ticks under one second are skipped. For example, l = 125000 gives s = 125,
                    // min = 2, sec = 5, shown as "(还剩2分5秒)", and l = 45000 shows "(还剩45秒)".
                    if (l >= 1000) {
                        int s = (int) (l / 1000);
                        int min = s / 60;
                        int sec = s % 60;
                        String time = "";
                        if (min > 0) {
                            time = min + "分" + sec + "秒";
                        } else {
                            time = sec + "秒";
                        }
                        tvCut.setText("(还剩" + time + ")");
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out the order is reloaded, so the screen shows whatever
                    // status the server now reports.
                    getDetail(id);
                    tvCut.setText("");
                }
            };
            countDownTimer.start();
        }
    }

    //取消或删除订单
    void dealOrder(int type, String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        map.put("status", type + "");

        // The type chooses the endpoint, and it is also sent as the status value: 4 is the paid
        // cancel, 3 is delete, and anything else (1 here) is the unpaid cancel.
        String url="";
        if(type==4){
            url=MyUrl.RUN_ORDER_CANCEL;    //取消订单
        }else if(type==3){
            url=MyUrl.RUN_ORDER_DELETE;  //删除订单
        }else {
            url=MyUrl.RUN_ORDER_CHANGE; //未付款取消订单
        }

        HttpHelper.postString(this, url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String str) {
                // A reply that passes the check closes the screen; otherwise only the loading
                // dialog is dismissed and the order stays shown.
                if (MyJsonUtil.checkJsonFormatShowToast(str, getApplication())) {
                    finish();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String ex) {
                disLoadingDialog();

                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code, so a payment, comment or
        // complaint shows at once.
        getDetail(id); //刷新订单
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling getDetail after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
