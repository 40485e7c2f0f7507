/*
 * Lets a signed-in user change the password. onCreate inflates the layout and binds the views, and
 * one click handler dispatches on the view id. The commit button trims both fields and, when
 * neither is empty, commit posts the old and new values; a successful response clears stored login
 * data and restarts from MainActivity. oldOpen and newOpen record whether each field currently
 * shows plain text, and each eye tap flips its flag, icon and input type together.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;

import java.util.HashMap;

public class PwdModifyAty extends BaseActivity {

    @InjectView(R.id.edt_old)
    EditText edtOld;
    @InjectView(R.id.edt_new)
    EditText edtNew;
    @InjectView(R.id.img_eye_old)
    ImageView img_eye_old;
    @InjectView(R.id.img_eye_new)
    ImageView img_eye_new;

    /**
     * Both flags start false, matching hidden fields, so the first tap on an eye icon reveals the
     * text.
     */
    boolean oldOpen;
    boolean newOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_eye_old, R.id.img_eye_new})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_commit://修改密码
                // Trimming before the emptiness test means input of only spaces, e.g. "   ",
                // becomes "" and triggers the prompt instead of being sent.
                String old = edtOld.getText().toString().trim();
                String use = edtNew.getText().toString().trim();
                if (TextUtils.isEmpty(old)) {
                    showToast("请输入原密码");
                } else if (TextUtils.isEmpty(use)) {
                    showToast("请输入新密码");
                } else {
                    commit(old, use);
                }
                break;
            case R.id.img_eye_old:
                if (oldOpen) {
                    oldOpen = false;
                    img_eye_old.setImageResource(R.mipmap.ic_eye_close);
                    // Hiding combines the text class with the password variation, while showing
                    // uses the visible-password variation, so the same characters become readable.
                    edtOld.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    oldOpen = true;
                    img_eye_old.setImageResource(R.mipmap.ic_eye_open);
                    edtOld.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.img_eye_new:
                if (newOpen) {
                    newOpen = false;
                    img_eye_new.setImageResource(R.mipmap.ic_eye_close);
                    edtNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    newOpen = true;
                    img_eye_new.setImageResource(R.mipmap.ic_eye_open);
                    edtNew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * The single new-password value fills both password and repassword.
     */
    void commit(String old, String use) {
        // The loading dialog shown here is dismissed in both callbacks; on success it is dismissed
        // before the response is checked.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("oldpassword", old);
        map.put("password", use);
        map.put("repassword", use);
        HttpHelper.postString(this, MyUrl.MODIFY_PWD, map, "modify pwd", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Only when this check passes are the activities cleared, stored info erased and
                // MainActivity started; otherwise the user stays on this screen with the fields as
                // typed.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    //退出登录，回到主页面
                    MyApplication.clearAty();
                    MySharedPrefrenceUtil.clearInfo(getApplicationContext());
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // A failed request leaves the entered values untouched, so the user can tap commit
                // again.
                showNetErrorToast();
            }
        });
    }
}
