/*
 * Screen for changing the payment password. onClick validates the three inputs in order and shows
 * the toast for the first empty one; commit then posts them to MODIFY_PAY_PWD and closes the
 * screen on success. The forget link opens PayPwdSetAty.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.util.MyJsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class PayPwdModifyAty extends BaseActivity {
    @InjectView(R.id.edt_code)
    EditText edtCode;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.edt_confirm)
    EditText edtConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_forget, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, PayPwdSetAty.class));
                break;
            case R.id.tv_commit:
                // Input is trimmed first, so a field holding only spaces counts as empty in the
                // checks below.
                String oldPwd = edtCode.getText().toString().trim();
                String newPwd = edtPwd.getText().toString().trim();
                String confirm = edtConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入原支付密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新支付密码");
                    return;
                }
                if (TextUtils.isEmpty(confirm)) {
                    showToast("请确认新支付密码");
                    return;
                }
                // New and confirmation values are not compared here; all three are sent, and the
                // server receives the confirmation as repassword.
                commit(oldPwd, newPwd, confirm);
                break;
        }
    }

    void commit(String oldPwd, String newPwd, String confirm) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("oldpassword", oldPwd);
        map.put("password", newPwd);
        map.put("repassword", confirm);
        HttpHelper.postString(this, MyUrl.MODIFY_PAY_PWD, map, "modify pwd", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The screen closes only when the response passes the check; otherwise it stays
                // open with the inputs intact.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                // On a network error the loading dialog is dismissed and a toast is shown; the
                // screen stays open so the user can submit again.
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

}
