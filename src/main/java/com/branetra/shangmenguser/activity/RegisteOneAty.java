/*
 * First registration step: the user enters a mobile number, asks for an SMS code, and once the
 * server accepts the code this screen opens RegisteSecondAty with the mobile and code. timeMM is
 * shared by the handler countdown and afterTextChanged. While it is positive, the text watcher
 * leaves the code button alone, so the countdown alone controls that button. When the second step
 * returns, onActivityResult closes this screen too and passes RESULT_OK back to its caller.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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

public class RegisteOneAty extends BaseActivity implements TextWatcher {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.img_clear_pwd)
    ImageView imgClearPwd;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    /**
     * Seconds left before a new code can be requested; 0, the default, means no countdown is
     * running and afterTextChanged controls tvCode.
     */
    int timeMM;
    // Counts down the resend timer once per second, then re-enables the code button
    Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements before it displays, so after getCode sets 60 and sends the
            // first message at once, the button shows "59 S". The 60th message, about 59 seconds
            // later, reaches 0 and takes the else branch.
            timeMM--;
            if (timeMM > 0) {
                tvCode.setText(timeMM + " S");
                sendEmptyMessageDelayed(0, 1000);
            } else {
                tvCode.setText("重新获取");
                // Drops any tick still in the queue so the loop stops once the countdown hits
                // zero.
                removeMessages(0);
                // At expiry the button is enabled only if the mobile field holds 11 or more
                // characters; otherwise it stays grey until afterTextChanged runs again.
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
        setContentView(R.layout.activity_registe);
        // Injection must follow setContentView because the lookups search the inflated layout, and
        // initView needs the injected fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        // Both fields share this watcher, so an edit to either one re-evaluates both the code
        // button and the commit button.
        edtCode.addTextChangedListener(this);
        edtMobile.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_code, R.id.tv_xieyi})
    public void onClick(View view) {
        // Every listener bound by the view injector ends up here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // The agreement checkbox is checked only at commit time; afterTextChanged ignores
                // it when enabling the button.
                if (!cbXieyi.isChecked()) {
                    showToast("请先阅读并同意《示例平台用户注册协议》");
                } else {
                    commit(edtMobile.getText().toString().trim(), edtCode.getText().toString().trim());
                }
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", MyUrl.AGREEMENT);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the trimmed mobile number to REG_CODE. On status 1 it starts the countdown. Any other
     * status shows the server's message, and a null parse or a network error shows the generic
     * busy toast.
     */
    public void getCode() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", edtMobile.getText().toString().trim());
        HttpHelper.postString(MyUrl.REG_CODE, params, "rege",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        BaseModel bean = MyJsonUtil.parseBase(result);
                        if (bean == null) {
                            showToast("系统繁忙，请稍后再试");
                            return;
                        }
                        if (bean.status == 1) {
                            showToast("验证码已发送");
                            // Disabling the button before setting timeMM to 60 stops a second
                            // request; afterTextChanged cannot re-enable it while timeMM is above
                            // 0.
                            tvCode.setEnabled(false);
                            timeMM = 60;
                            // Sending message 0 with no delay runs the first tick right away.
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

    /**
     * Posts code, type "1" and mobile to CHECK_VERIFY_CODE. On status 1 it starts RegisteSecondAty
     * for request 1 with the same code and mobile, which that screen reads from its intent and
     * sends on to REG_COMMIT.
     */
    public void commit(final String mobile, final String code) {

        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("type", "1");
        params.put("mobile", mobile);
        HttpHelper.postString(MyUrl.CHECK_VERIFY_CODE, params, "rege",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        BaseModel bean = MyJsonUtil.parseBase(result);
                        if (bean == null) {
                            showToast("系统繁忙，请稍后再试");
                            return;
                        }
                        if (bean.status == 1) {
                            Intent intent = new Intent(getApplicationContext(), RegisteSecondAty.class);
                            // The forwarded values are the final parameters captured at the click,
                            // so later edits to the fields do not change what is passed on.
                            intent.putExtra("code", code);
                            intent.putExtra("mobile", mobile);
                            startActivityForResult(intent, 1);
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
     * Any return from the second step finishes this screen, and only RESULT_OK is passed upward.
     * requestCode is not checked; 1 is the only request this activity starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        finish();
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

        // The code button follows the mobile field only when no countdown runs. Exactly 11
        // characters turns it red and enabled; anything else, such as a 10-digit "1380013800",
        // makes it grey and disabled.
        if (timeMM <= 0 && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            tvCode.setTextColor(getResources().getColor(R.color.text_red));
            tvCode.setEnabled(true);
        } else if (timeMM <= 0) {
            tvCode.setTextColor(getResources().getColor(R.color.text_gray_9));
            tvCode.setEnabled(false);
        }

        // Commit is enabled only for an 11-character mobile and a code of at least 4 characters; a
        // code of "123" keeps the button grey and disabled.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11 || TextUtils.isEmpty(code) || code.length() < 4) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }
}
