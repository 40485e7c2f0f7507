/*
 * Top-up screen. On create it loads the user's balance and shows it. The user then picks WeChat
 * (pay_type 2) or Alipay (pay_type 3), enters an amount, and commits. getPay validates nothing
 * itself; it posts the amount and channel, and the server replies with payment parameters that are
 * handed to that channel's SDK. Alipay's result comes back on a worker thread and is forwarded to
 * mHandler. WeChat's result is read from shared preferences in onResume, guarded by the wxPay
 * flag. On success both paths open InResultAty with result=1, set RESULT_OK and finish.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AmountInAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.img_wechat)
    ImageView imgWechat;
    @InjectView(R.id.img_ali)
    ImageView imgAli;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Last balance received from getInfo. On this screen it is only displayed; it does not limit
     * the top-up amount.
     */
    float blance;
    /**
     * Only the two channel-icon clicks change this value. getPay receives it as pay_type and uses
     * it to choose which part of the response to read.
     */
    int type = 2;//    2 微信 3支付宝
    /**
     * Filled from the server response in getPay just before wechatPay reads it, so it is null
     * until the first WeChat order succeeds.
     */
    PayModel.WechatParam wechatParam;
    /**
     * True only between sending a WeChat request and the next onResume. It makes onResume check
     * the stored WeChat result once per payment attempt.
     */
    boolean wxPay;
    /**
     * Alipay order string from the server. aliPay's background thread reads it, so it must be set
     * before aliPay is called.
     */
    String ali_param;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_in);
        ButterKnife.inject(this);
        // Called after inject because its callback writes to tvAmount.
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_question, R.id.img_wechat, R.id.img_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Checks run in order: empty input, then not positive, then more than 1000. Input
                // that does not parse yields -1 from parseMoney, so "abc" gets the "must be
                // greater than 0" message. "1000" passes, while "1000.01" is rejected.
                String money = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(money))
                    showToast("请输入充值金额");
                else if (parseMoney(money) <= 0)
                    showToast("充值金额必须大于0");
                else if (parseMoney(money) > 1000)
                    showToast("单笔充值订单金额不得大于1000元");
                else
                    getPay(type, money);
                break;
            case R.id.img_question:
                Intent web = new Intent(this, WebAty.class);
                web.putExtra("title", "充值说明");
                web.putExtra("url", MyUrl.RECHARGE_DES);
                startActivity(web);
                break;
            case R.id.img_wechat:
                type = 2;
                imgWechat.setImageResource(R.mipmap.ic_select_true);
                imgAli.setImageResource(R.mipmap.ic_select_false);
                break;
            case R.id.img_ali:
                type = 3;
                imgWechat.setImageResource(R.mipmap.ic_select_false);
                imgAli.setImageResource(R.mipmap.ic_select_true);
                break;
        }
    }

    /**
     * Any string Double.valueOf rejects maps to -1, so callers only need a single "not positive"
     * check for both bad and zero input.
     */
    private static double parseMoney(String money) {
        try {
            return Double.valueOf(money);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The type parameter shadows the field. It is captured when the request is made, so the
     * response goes to the channel the user had chosen at commit time, even if they switch icons
     * before it returns.
     */
    void getPay(final int type, String money) {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("amount", money);
        // Converts the int to the string "2" or "3".
        params.put("pay_type", "" + type);
        HttpHelper.postString(this, MyUrl.USER_AMOUNT_IN, params, "add money", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String success) {
                disLoadingDialog();
                // The response is parsed only when checkJsonFormat returns true; otherwise nothing
                // more happens here once the dialog is dismissed.
                if (MyJsonUtil.checkJsonFormat(success, getApplicationContext())) {
                    // The server returns both channel fields under data. Only the one matching
                    // type is read.
                    PayModel.Data data = new Gson().fromJson(success, PayModel.class).data;
                    if (type == 2) {//微信支付
                        wechatParam = data.wxpay;
                        wechatPay();
                    } else {//支付宝
                        ali_param = data.alipay;
                        aliPay();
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
     * The no-argument Handler is tied to the looper of the thread that constructs the activity,
     * the main thread. That lets handleMessage start activities and show toasts for a result that
     * came from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only what value aliPay sends.
                case 1:
                    Intent intent = new Intent(getApplicationContext(), InResultAty.class);
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // result=1 marks success for InResultAty. The failure branch below starts
                        // the same screen without this extra.
                        intent.putExtra("result", 1);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // "6001"代表用户取消支付，其余状态进入结果页
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(AmountInAty.this, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        } else {
                            // Statuses other than success and cancel open the result page, but
                            // this activity stays open with no result set.
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result string
     * goes back through mHandler rather than touching views from that thread.
     */
    public void aliPay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AmountInAty.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(ali_param, false);

                // what=1 selects the Alipay branch in mHandler, and obj carries the raw result
                // string that PayResult parses.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Copies the server's WeChat parameters into a PayReq and sends it through the WeChat API.
     * sendReq only reports whether the request was sent. The payment outcome is picked up later in
     * onResume. Any exception, for example a missing wechatParam, is only logged, and wxPay stays
     * false if it is thrown before the flag is set.
     */
    public void wechatPay() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatParam.appid);
        try {
            PayReq req = new PayReq();
            String appId = wechatParam.appid;
            //商家id
            String partnerId = wechatParam.partnerid;
            String prepayid = wechatParam.prepayid;
            //随机字符串
            String noncestr = wechatParam.noncestr;
            //签名
            String sign = wechatParam.paysign;
            //时间戳
            String timeStamp = wechatParam.timestamp;
            MyLog.out("  appId: =" + appId + "  partnerId =  " + partnerId + "   prepayid =   " + prepayid + "  noncestr =   " + noncestr + "  sign = " + sign + " timeStamp =  " + timeStamp);
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayid;
            // Fixed package value used by WeChat app payment requests, not taken from the server.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = noncestr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // Set before sendReq, so returning from WeChat triggers the result check in onResume.
            wxPay = true;
            MyLog.out("send : " + msgApi.sendReq(req));
        } catch (Exception e) {
            MyLog.out("wePay error : " + e);
        }
    }

    /**
     * Runs on every resume but acts only after a WeChat request. It clears the flag first, so the
     * check happens once. The stored result is reset to false afterwards, even on the success path
     * (finish does not stop this method), so an old success cannot complete a later payment.
     */
    @Override
    protected void onResume() {
        if (wxPay) {
            wxPay = false;
            if (MySharedPrefrenceUtil.getWxPayResult(this)) {
                Intent intent = new Intent(getApplicationContext(), InResultAty.class);
                intent.putExtra("result", 1);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
            MySharedPrefrenceUtil.setWxPayResult(this, false);
        }
        super.onResume();
    }


    /**
     * Posts the session id and, when the response passes checkJsonFormat, stores the balance in
     * the field, the label and shared preferences. A null data object leaves everything unchanged.
     * On error the dialog is dismissed with no message.
     */
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString(MyUrl.USER_INFO, map, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String success) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(success, getApplicationContext())) {
                    UserInfo.User user = new Gson().fromJson(success, UserInfo.class).data;
                    if (user == null) {
                        return;
                    }
                    blance = user.balance;
                    // For example, a balance of 12.5 shows as "当前余额:￥12.5".
                    tvAmount.setText("当前余额:￥" + blance);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
            }
        });
    }
}
