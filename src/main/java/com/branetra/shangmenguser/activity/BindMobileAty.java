/*
 * Binds a phone number to an account signed in through a third party, using the type and uid from
 * the launching intent. The user requests an SMS code, which starts a 60-second countdown driven
 * by handler messages, and then submits the number and code. On success, the returned login data
 * is saved to preferences, a JPush alias is set and the screen finishes with RESULT_OK.
 * afterTextChanged enables the buttons only for valid-looking input, but leaves the code button to
 * the countdown while it runs.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.LoginData;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录后绑定手机号
 */
public class BindMobileAty extends BaseActivity implements TextWatcher, View.OnClickListener {

    EditText edtMobile;
    TextView tvCode;
    EditText edtCode;
    TextView tvCommit;
    int type;//1 微信 2 QQ
    /**
     * Sent as "value" in the bind request.
     */
    String uid;
    /**
     * Seconds left in the countdown; 0 or less means no countdown, which hands the code button
     * back to afterTextChanged.
     */
    int timeMM;
    // 每秒倒计时一次，结束后恢复获取验证码按钮
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count is decremented before it is shown. getCode sets 60 and sends a message at
            // once, so the button shows 59 S immediately, then counts down to 1 S, and "重新获取"
            // appears when it reaches 0.
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                removeMessages(0);
                // At the end, the button is re-enabled if the trimmed number has at least 11
                // characters.
                if (edtMobile.getText().toString().trim().length() >= 11) {
                    tvCode.setTextColor(getResources().getColor(R.color.text_red));
                    tvCode.setEnabled(true);
                } else {
                    tvCode.setEnabled(false);
                    tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Type defaults to 1 when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
        uid = getIntent().getStringExtra("uid");
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        tvCode = (TextView) findViewById(R.id.tv_code);
        edtCode = (EditText) findViewById(R.id.edt_code);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        findViewById(R.id.img_back).setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        edtMobile.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        // Both buttons stay disabled until afterTextChanged sees valid input.
        tvCode.setEnabled(false);
        tvCommit.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_code:
                getCode(edtMobile.getText().toString().trim());
                break;
            case R.id.tv_commit:
                bind(edtMobile.getText().toString().trim(), edtCode.getText().toString().trim());
                break;
        }
    }

    public void getCode(String mobile) {
        showLoadingDialog();
        // Built directly rather than from getHashMap, so no sessionid is sent.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpHelper.postString(MyUrl.LOGIN_THIRD_CODE, params, "bind code", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    // Status 1 means the code was sent; any other status shows the server's
                    // message. Malformed JSON is only printed, after the dialog has already
                    // closed.
                    if (obj.getInt("status") == 1) {
                        showToast("验证码已发送");
                        tvCode.setEnabled(false);
                        timeMM = 60;
                        handler.sendEmptyMessage(0);
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    public void bind(final String mobile, String code) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("value", uid);
        params.put("mobile", mobile);
        params.put("code", code);
        HttpHelper.postString(MyUrl.BIND_MOBILE, params, "bind mobile", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        // The result is parsed again with Gson. The server's mobile is preferred,
                        // and the typed number is used when it is empty.
                        LoginData.Data data = new Gson().fromJson(result, LoginData.class).data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(), TextUtils.isEmpty(data.mobile) ? mobile : data.mobile);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(), data.sessionid);
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(), data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(), data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(), data.user_id);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(), true);
                        // Stores whether a pay password exists as is_pay_passwd equal to 2.
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), data.is_pay_passwd == 2);
                        // setJpush reads the alias back from preferences, so it must run after
                        // setJpushAlais.
                        setJpush();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    public void setJpush() {
        // Push is resumed before the alias is set; the result code is only logged.
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, MySharedPrefrenceUtil.getJpushAlais(this), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {
                MyLog.out("JPUSH SET ALIAS RESULT = " + code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler does not touch views after the
        // activity is destroyed.
        handler.removeMessages(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // While the countdown runs, the code button is left alone.
        if (timeMM <= 0) {
            if (mobile.length() == 11) {
                tvCode.setTextColor(getResources().getColor(R.color.text_red));
                tvCode.setEnabled(true);
            } else {
                tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
                tvCode.setEnabled(false);
            }
        }
        // Submit needs a number of exactly 11 characters and a code of at least 4; for example,
        // "123" keeps the button grey and disabled.
        if (mobile.length() != 11 || code.length() < 4) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
