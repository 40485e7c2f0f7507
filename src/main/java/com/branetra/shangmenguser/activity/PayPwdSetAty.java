/*
 * Screen for setting a payment password: the user requests an SMS code for a mobile number, then
 * submits the code, the password and a confirmation. onCreate inflates the layout and binds the
 * views before prefilling the mobile field from shared preferences. getCode posts the number and,
 * on status 1, starts a countdown driven by the handler, which rewrites tvCode each second until
 * it reaches zero. commit posts the three entries and, when the response passes the JSON check,
 * records that a password exists and closes the screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.BaseModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

public class PayPwdSetAty extends BaseActivity {

    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;
    @InjectView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay);
        ButterKnife.inject(this);

        edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
    }

    @OnClick({R.id.img_back, R.id.tv_commit,R.id.tv_code})
    public void onClick(final View view) {
        String pwd;
        // The mobile number is read on every click, including back and commit, but only the
        // tv_code branch uses it.
        String mobile = edtMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入手机号");
                } else if (mobile.length() != 11) {
                    showToast("手机号格式不正确");
                } else {
                    getCode(mobile);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String code = edtCode.getText().toString().trim();
                pwd = edtPwd.getText().toString().trim();

                String confirm = edtConfirm.getText().toString().trim();
                // Each field is only tested for emptiness; password and confirmation are not
                // compared here and are sent as password and repassword.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(confirm)) {
                    showToast("请确认密码");
                } else {
                    commit(code, pwd, confirm);
                }
                break;
        }
    }

    /**
     * The mobile number is not sent; the request carries only the code and both password entries.
     */
    void commit(String code, String pwd, String comfirm) {
        showLoadingDialog();
        Map<String, String> p = new HashMap<>();
        p.put("code", code);
        p.put("password", pwd);
        p.put("repassword", comfirm);

        HttpHelper.postString(this, MyUrl.PAY_PWD_SET, p, "set pay", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // The has-password flag is stored only when the check returns true, and it is
                    // set before finish.
                    MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), true);
                    finish();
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
     * Seconds left before another code may be requested; getCode sets it to 60 and each handler
     * message lowers it by one.
     */
    int timeMM;
    // Ticks the resend-code countdown once per second
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: the first message turns 60 into 59 and shows "59 S"; the message that turns 1
            // into 0 takes the else branch, so the label counts down from 59 to 1.
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                // Drops any pending message with what 0 so that no further ticks arrive.
                removeMessages(0);
                // The button comes back red and enabled only if the mobile field holds at least 11
                // characters; otherwise it stays disabled and gray.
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

    public void getCode(final String phone) {
        showLoadingDialog();
        Map<String, String> p = new HashMap<>();
        p.put("mobile", phone);

        HttpHelper.postString(this, MyUrl.PAY_PWD_CODE, p, "paw code", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                BaseModel bean = MyJsonUtil.parseBase(result);
                // A null result means the response could not be parsed, which gets the same
                // message as a network error.
                if (bean == null) {
                    showToast("系统繁忙，请稍后再试");
                    return;
                }
                if (bean.status == 1) {
                    showToast("验证码已发送");
                    // The button is disabled before the countdown starts, so repeated taps cannot
                    // request another code; sendEmptyMessage then delivers the first tick without
                    // delay.
                    tvCode.setEnabled(false);
                    timeMM = 60;
                    handler.sendEmptyMessage(0);

                } else {
                    // Any status other than 1 shows the server's own message, and the button stays
                    // enabled.
                    showToast(bean.message);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

}
