/*
 * Resets an account password using a mobile number and a verification code. afterTextChanged,
 * registered on all three inputs, re-checks them after each edit and enables the code button and
 * the commit button only when their input rules hold. getCode requests a code and, on success,
 * starts a countdown driven by handler messages; the code button stays disabled while it runs.
 * commit sends code, mobile and password, and on success returns RESULT_OK and finishes. timeMM is
 * the state that the countdown and afterTextChanged share.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.BaseModel;
import com.branetra.shangmenguser.util.MyJsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdAty extends BaseActivity implements TextWatcher {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.img_eye)
    ImageView img_eye;

    /**
     * pwdOpen is true while the password is shown as plain text. It starts false, so the first tap
     * on the eye reveals the password.
     */
    boolean pwdOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        edtMobile.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_code, R.id.tv_commit, R.id.img_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.img_eye:
                if (pwdOpen) {
                    pwdOpen = false;
                    img_eye.setImageResource(R.mipmap.ic_eye_close);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pwdOpen = true;
                    img_eye.setImageResource(R.mipmap.ic_eye_open);
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * Seconds left on the resend countdown. A value of 0 or less means no countdown is running,
     * which afterTextChanged checks before re-enabling the code button.
     */
    int timeMM;
    /**
     * Each message decrements timeMM. While timeMM stays positive, the handler shows the count and
     * posts the next message one second later. Starting from 60 with an immediate first message,
     * the button shows 59 S at once and is restored about 59 seconds later. The handler is created
     * during field initialisation, so it uses the looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                removeMessages(0);
                // When the countdown ends, the button is re-enabled only if the trimmed mobile has
                // at least 11 characters. Otherwise it stays grey until afterTextChanged sees an
                // 11-character number.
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

    public void getCode() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", edtMobile.getText().toString().trim());
        // Sends the trimmed mobile as it was entered. The button is enabled only for 11
        // characters, but no further check is made here. A null parse result and a network error
        // both show the same busy message.
        HttpHelper.postString(MyUrl.FORGET_CODE, params, "forget", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                BaseModel bean = MyJsonUtil.parseBase(result);
                if (bean == null) {
                    showToast("系统繁忙，请稍后再试");
                    return;
                }
                // status 1 means accepted.
                if (bean.status == 1) {
                    showToast("验证码已发送");
                    // Disabled before the countdown starts; afterTextChanged does not re-enable it
                    // while the countdown is running.
                    tvCode.setEnabled(false);
                    timeMM = 60;
                    handler.sendEmptyMessage(0);
                } else {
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

    public void commit() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("code", edtCode.getText().toString().trim());
        params.put("mobile", edtMobile.getText().toString().trim());
        params.put("password", edtPwd.getText().toString().trim());
        // re_password repeats the single password field, because the screen asks for the password
        // only once.
        params.put("re_password", edtPwd.getText().toString().trim());
        HttpHelper.postString(MyUrl.FORGET_COMMIT, params, "forget", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                BaseModel bean = MyJsonUtil.parseBase(result);
                if (bean == null) {
                    showToast("系统繁忙，请稍后再试");
                    return;
                }
                if (bean.status == 1) {
                    showToast("修改密码成功");
                    // RESULT_OK is set before finishing so the calling screen can react to the
                    // changed password.
                    setResult(RESULT_OK);
                    finish();
                } else {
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


    /**
     * Required by TextWatcher; all checks happen in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves all three inputs, so it ignores s and re-reads every field. The code
     * button needs exactly 11 mobile characters, and it is re-enabled only when timeMM is 0 or
     * less, so typing during a countdown cannot unlock it early. Commit needs an 11-character
     * mobile, a password of at least 6 characters and a code of at least 4. For example, a
     * 5-character password keeps commit grey and disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String mobile = edtMobile.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
            tvCode.setEnabled(false);
        } else if (timeMM <= 0) {
            tvCode.setTextColor(getResources().getColor(R.color.text_red));
            tvCode.setEnabled(true);
        }

        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(pwd) || pwd.length() < 6 || TextUtils.isEmpty(code) || code.length() < 4) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
