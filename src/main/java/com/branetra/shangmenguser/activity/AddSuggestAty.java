/*
 * Lets the user write feedback, shows how many of 100 characters are left, and opens the list of
 * past feedback. onCreate binds the views and attaches a watcher that recomputes the counter after
 * each edit. The commit button checks the trimmed text and passes it to commitSuggest.
 * commitSuggest posts the text and closes the screen when the JSON response passes the check.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.branetra.shangmenguser.util.MyJsonUtil;

import java.util.HashMap;

public class AddSuggestAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggest);
        ButterKnife.inject(this);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so leading and trailing spaces do not use up
                // the allowance; typing "hello " gives "95 / 100".
                String st = edtContent.getText().toString().trim();
                tvCount.setText((100 - st.length()) + " / 100");
            }
        });
    }

    public void commitSuggest(String content) {
        // The dialog is shown before the request, and each callback closes it first.
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("content", content);
        HttpHelper.postString(this, MyUrl.ADD_SUGGEST, params, "add suggest", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String body) {
                disLoadingDialog();
                // A failed check leaves the screen open with the text still in place.
                if (MyJsonUtil.checkJsonFormatShowToast(body, getApplicationContext())) {
                    finish();
                }

            }

            @Override
            public void onError(String body) {
                disLoadingDialog();
                // Errors here show a fixed busy message, not the showNetErrorToast used by the
                // report and address screens.
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    break;
                }
                commitSuggest(content);
                break;
            case R.id.tv_right:
                // Opening the list does not finish this screen, so going back returns here with
                // the typed text kept.
                Intent intent = new Intent(getApplicationContext(), SuggestListAty.class);
                startActivity(intent);
                break;
        }

    }
}
