/*
 * Checkout screen for one order. onCreate reads the order code, run and orderType from the intent,
 * then starts two requests: getPay for the payment parameters and getInfo for the balance. onClick
 * keeps payType in step with three selection icons, and the commit button sends the payment to
 * WeChat (wechatPay), to Alipay (aliPay, on a worker thread that reports back through mHandler) or
 * to the account balance (password dialog, then amountPay). The WeChat outcome is read in onResume
 * from a stored flag, guarded by wxPay. Each success path opens OrderSuccessAty with result 1,
 * orderType and order_id, sets RESULT_OK and finishes.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.alipay.PayResult;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.dialog.PayPwdDialog;
import com.branetra.shangmenguser.model.PayModel;
import com.branetra.shangmenguser.model.UserInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.img_amountt)
    ImageView imgAmountt;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    String code;//订单号
    //1微信支付，2阿里支付，3余额支付
    int payType = 1;
    /**
     * Payment code returned by getPay (data.code); balance payment sends it as pay_code. It stays
     * null until getPay succeeds.
     */
    String amountCode;
    /**
     * Filled by getPay and passed to OrderSuccessAty on every success path.
     */
    String order_id;
    /**
     * Last balance loaded by getInfo; it is only displayed and saved, and no payment check uses
     * it.
     */
    float blance;
    int orderType;
    /**
     * Intent extra, default 0; any value above 0 makes getPay use PAY_RUN instead of PAY_ORDER.
     */
    int run;
    /**
     * Order string from getPay, passed unchanged to PayTask.pay; while it is null or empty, Alipay
     * submission only shows a toast.
     */
    String ali_param;
    /**
     * WeChat request fields from getPay; null until that call succeeds, which the commit branch
     * checks.
     */
    PayModel.WechatParam wechatParam;
    /**
     * True only between sending a WeChat request and the next onResume, so the stored WeChat
     * result is checked once per attempt.
     */
    boolean wxPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        code = getIntent().getStringExtra("code");
        run = getIntent().getIntExtra("run", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        // run must already be read here because getPay picks its endpoint from it. getInfo is
        // started right after, and neither request depends on the other's result.
        getPay(code);
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.ll_wechat, R.id.img_wechat, R.id.ll_ali, R.id.img_ali, R.id.ll_amount, R.id.img_amountt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Each method is blocked until getPay has supplied its parameters. If getPay
                // failed with a network error, the screen stays open and every tap here only shows
                // a toast.
                if (payType == 1) {
                    if (wechatParam == null) {
                        showToast("获取支付参数失败");
                        return;
                    }
                    wechatPay();
                } else if (payType == 2) {
                    if (TextUtils.isEmpty(ali_param)) {
                        showToast("获取支付参数失败");
                        return;
                    }
                    aliPay();
                } else if (payType == 3) {
                    // Balance payment needs a locally recorded payment password. Without one, a
                    // hint dialog offers PayPwdSetAty instead of the password dialog.
                    if (MySharedPrefrenceUtil.hasPwd(this)) {
                        pwdDialog = new PayPwdDialog(this, new PayPwdDialog.MyClick() {
                            @Override
                            public void onSureClick(String pwd) {
                                amountPay(amountCode, pwd);
                            }

                            @Override
                            public void onForget() {
                                startActivity(new Intent(getApplicationContext(), PayPwdSetAty.class));
                            }
                        });
                        pwdDialog.show();
                        pwdDialog.ShowKeyBord();
                    } else {
                        new HintDialog("温馨提示", "您还未设置支付密码，是否前往设置？", this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                startActivity(new Intent(PayAty.this, PayPwdSetAty.class));
                            }
                        }).show();
                    }
                }
                break;
            case R.id.img_wechat:
            case R.id.ll_wechat:
                // The icon and its row share a case. Each selection sets payType and resets all
                // three icons so only one shows as selected.
                payType = 1;
                imgWechat.setImageResource(R.mipmap.ic_select_true);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                imgAmountt.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.img_ali:
            case R.id.ll_ali:
                payType = 2;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_true);
                imgAmountt.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.img_amountt:
            case R.id.ll_amount:
                payType = 3;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                imgAmountt.setImageResource(R.mipmap.ic_select_true);
                break;
        }
    }

    PayPwdDialog pwdDialog;

    /**
     * Example: run = 2 posts to PAY_RUN, run = 0 posts to PAY_ORDER. If the response fails
     * checkJsonFormat, the activity finishes. A network error keeps it open, with all payment
     * parameters still unset.
     */
    void getPay(String code) {
        showLoadingDialog();
        Map<String, String> map = getHashMap();
        map.put("code", code);
        String url;
        if (run > 0) {
            url = MyUrl.PAY_RUN;
        } else {
            url = MyUrl.PAY_ORDER;
        }
        HttpHelper.postString(this, url, map, "pay order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    PayModel.Data data = new Gson().fromJson(result, PayModel.class).data;
                    wechatParam = data.wxpay;
                    ali_param = data.alipay;
                    amountCode = data.code;
                    order_id = data.order_id;
                    // data.amount is shown as received, after a fixed prefix; no formatting is
                    // applied.
                    tvMoney.setText("待支付：￥" + data.amount);
                } else {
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
     * Sends the payment code with the entered password. On success it goes to OrderSuccessAty
     * exactly like the other two methods. Otherwise the screen stays open so the user can try
     * again.
     */
    void amountPay(String code, String pwd) {
        showLoadingDialog();
        Map<String, String> map = getHashMap();
        map.put("pay_code", code);
        map.put("pay_passwd", pwd);
        HttpHelper.postString(this, MyUrl.AMOUNT_PAY, map, "amount pay", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                    intent.putExtra("result", 1);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    //微信支付
    public void wechatPay() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatParam.appid);
        try {
            String appId = wechatParam.appid;
            String partnerId = wechatParam.partnerid;
            String prepayid = wechatParam.prepayid;
            String noncestr = wechatParam.noncestr;
            String sign = wechatParam.paysign;
            String timeStamp = wechatParam.timestamp;
            MyLog.out("  appId: =" + appId + "  partnerId =  " + partnerId + "   prepayid =   " + prepayid + "  noncestr =   " + noncestr + "  sign = " + sign + " timeStamp =  " + timeStamp);
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayid;
            // A fixed literal; unlike the other request fields, it is not taken from the server
            // response.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = noncestr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            // Set before sendReq, so onResume checks the stored result when the user returns, even
            // if sendReq reports false.
            wxPay = true;
            MyLog.out("send : " + msgApi.sendReq(request));
        } catch (Exception e) {
            MyLog.out("wePay error : " + e);
        }

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it. This field is
     * initialised with the activity on the main thread, so handleMessage can touch the UI with
     * results from aliPay's worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what = 1 is the only code aliPay posts.
                case 1: {

                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                        intent.putExtra("result", 1);
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(PayAty.this, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayAty.this, resultInfo, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //阿里支付
    public void aliPay() {
        // PayTask.pay is called on a new thread, and its returned string comes back to the main
        // thread in a Message with what = 1. The second argument is passed as false.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAty.this);
                String result = alipay.pay(ali_param, false);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The stored WeChat result is cleared whether it succeeded or not, so a success from one
     * attempt cannot complete a later one. The check runs before super.onResume.
     */
    @Override
    protected void onResume() {
        if (wxPay) {
            wxPay = false;
            if (MySharedPrefrenceUtil.getWxPayResult(this)) {
                Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                intent.putExtra("result", 1);
                intent.putExtra("orderType", orderType);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
            MySharedPrefrenceUtil.setWxPayResult(this, false);
        }
        super.onResume();
    }

    /**
     * Builds its own map holding only the session id, and uses the HttpHelper overload without an
     * activity argument. Network errors and a null user are ignored. Example: balance 12.5 is
     * shown as "（可用余额：￥12.5）" and also saved to preferences.
     */
    public void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString(MyUrl.USER_INFO, map, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    UserInfo.User user = new Gson().fromJson(result, UserInfo.class).data;
                    if (user == null) {
                        return;
                    }
                    blance = user.balance;
                    tvAmount.setText("（可用余额：￥" + blance + "）");
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
