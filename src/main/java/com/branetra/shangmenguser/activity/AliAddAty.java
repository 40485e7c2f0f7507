/*
 * Screen where the user enters an Alipay account number and user name. On commit the fields are
 * trimmed and checked in turn, and then posted to the server. Only a response that passes the JSON
 * check sets RESULT_OK and closes the screen. A failed check or a network error leaves the screen
 * open so the user can edit and try again.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.util.MyJsonUtil;

import java.util.HashMap;

public class AliAddAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_user_name)
    EditText edtUserName;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ali);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String name = edtUserName.getText().toString().trim();
                // edtCode holds the account number. It is checked before the name, so with both
                // fields empty only the account prompt appears.
                String mobile = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入支付宝账号");
                    // break leaves the switch without posting, so at most one toast shows per tap.
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入支付宝用户名");
                    break;
                }
                commit(mobile, name);
                break;
        }
    }

    public void commit(String mobile, String name) {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("account_name", name);
        // The account number goes under account_number and the user name under account_name.
        hashMap.put("account_number", mobile);
        HttpHelper.postString(this, MyUrl.USER_ADD_ALI, hashMap, "add ali", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // A response that fails the check keeps the screen open, and the caller receives
                // no RESULT_OK.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // The screen stays open after a network error, so the entered values remain for
                // another try.
                showNetErrorToast();
            }
        });
    }
}
