/*
 * Second registration step: it reads the mobile and code that RegisteOneAty verified, collects a
 * password and its confirmation, and posts all four to REG_COMMIT. On success it saves the mobile
 * to shared preferences and finishes with RESULT_OK, which RegisteOneAty passes on to its own
 * caller. pwdOpen and confirmOpen track each field's visibility separately for the eye toggles.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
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
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisteSecondAty extends BaseActivity implements TextWatcher {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;
    @InjectView(R.id.img_eye)
    ImageView img_eye;
    @InjectView(R.id.img_eye_confirm)
    ImageView img_eye_confirm;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Both flags start false, so the first tap on either eye shows that field's text and the next
     * tap hides it again.
     */
    boolean pwdOpen;
    boolean confirmOpen;

    String code;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe_second);
        ButterKnife.inject(this);
        // The extras are read once here; getStringExtra yields null for a key the launching intent
        // did not set.
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
        initView();
    }

    public void initView() {
        edtPwd.addTextChangedListener(this);
        edtConfirm.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_eye, R.id.img_eye_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Both values go to the server trimmed and otherwise unchanged; on this screen
                // they are checked only for length, in afterTextChanged.
                commit(edtPwd.getText().toString().trim(), edtConfirm.getText().toString().trim());
                break;
            case R.id.img_eye:
                if (pwdOpen) {
                    pwdOpen = false;
                    img_eye.setImageResource(R.mipmap.ic_eye_close);
                    // Hiding sets the text class together with the password variation; showing
                    // switches to the visible-password variation.
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    pwdOpen = true;
                    img_eye.setImageResource(R.mipmap.ic_eye_open);
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                break;
            case R.id.img_eye_confirm:
                if (confirmOpen) {
                    confirmOpen = false;
                    img_eye_confirm.setImageResource(R.mipmap.ic_eye_close);
                    edtConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    confirmOpen = true;
                    img_eye_confirm.setImageResource(R.mipmap.ic_eye_open);
                    edtConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }


    /**
     * Builds the request from the stored mobile and code plus the two passwords. On status 1 it
     * saves the mobile and closes with RESULT_OK. Another status shows bean.message, and a null
     * parse or a network error shows the generic busy toast.
     */
    public void commit(String pwd, String confirm) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", pwd);
        params.put("re_password", confirm);
        HttpHelper.postString(MyUrl.REG_COMMIT, params, "rege",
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
                            // Storing the mobile comes before setResult and finish, so it is
                            // written before RegisteOneAty.onActivityResult runs.
                            MySharedPrefrenceUtil.setMobile(getApplicationContext(), mobile);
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pwd = edtPwd.getText().toString().trim();
        String confirm = edtConfirm.getText().toString().trim();
        // Commit is enabled only when both trimmed values have 6 or more characters; "12345" with
        // "123456" keeps it grey and disabled.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || TextUtils.isEmpty(confirm) || confirm.length() < 6) {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_gray);
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_btn_red);
            tvCommit.setEnabled(true);
        }
    }

}
