/*
 * Edits one name of the signed-in user. type 1, also the default when the extra is missing, edits
 * the user name, and any other value edits the real name. The type read in onCreate then decides
 * the title, the hint, the empty-input toast, the request key ("nickname" or "realname") and which
 * stored preference is updated. On a successful save the screen finishes with RESULT_OK.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SetNameAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Set once in onCreate and read again in onClick and commit, including inside the network
     * callback.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitle.setText("修改用户名");
            edtName.setHint("请输入用户名");
        } else {
            tvTitle.setText("修改真实姓名");
            edtName.setHint("请输入真实姓名");
        }
        // setFilters replaces any filters set in the layout with StringUtil's name filter plus a
        // 12-character limit, so typed input can never exceed 12 characters.
        edtName.setFilters(new InputFilter[]{StringUtil.getNameFilter(), new InputFilter.LengthFilter(12)});
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                final String name = edtName.getText().toString().trim();
                // An empty value after trimming shows a toast that matches type, and no request is
                // sent.
                if (TextUtils.isEmpty(name)) {
                    if (type == 1)
                        showToast("请输入用户名");
                    else
                        showToast("请输入真实姓名");
                } else {
                    commit(name);
                }
                break;
        }
    }

    void commit(final String name) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // The session id stored in preferences identifies the user to USER_SAVE.
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        if (type == 1)
            params.put("nickname", name);
        else
            params.put("realname", name);
        HttpHelper.postString(MyUrl.USER_SAVE, params, "set name",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        // The stored name is updated and the screen closed only when
                        // checkJsonFormatShowToast returns true; otherwise the screen stays open.
                        if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                            // Writes the same name that was sent, so the stored user name or real
                            // name matches the saved value.
                            if (type == 1)
                                MySharedPrefrenceUtil.setUserName(getApplicationContext(), name);
                            else
                                MySharedPrefrenceUtil.setTrueName(getApplicationContext(), name);
                            setResult(RESULT_OK);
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
}
