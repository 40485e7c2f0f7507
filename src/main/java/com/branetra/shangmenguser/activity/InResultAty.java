/*
 * Shows the outcome of a deposit, passed in as an int "result" extra. A zero result shows the
 * failure text and the refresh button. Any other value hides refresh, shows the amount line and
 * calls getInfo. getInfo posts the stored session id to the user-info endpoint and, on a valid
 * reply, writes the balance to both the amount text and shared preferences. Views must be bound by
 * ButterKnife.inject before either branch touches them.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.UserInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 入款结果
 */
public class InResultAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Deposit outcome from the launching intent; zero means failure, including when the extra is
     * absent.
     */
    int result;
    /**
     * Last balance read from the user-info reply.
     */
    float blance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_result);
        // Must run before the visibility changes below, because the view fields are null until
        // injected.
        ButterKnife.inject(this);
        result = getIntent().getIntExtra("result", 0);
        if (result == 0) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.GONE);
            tvResult.setText("充值失败");
        } else {
            tvRefresh.setVisibility(View.GONE);
            tvAmount.setVisibility(View.VISIBLE);
            getInfo();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Refresh does not query again; it closes the screen just like the back button.
            case R.id.tv_refresh:
                finish();
                break;
        }
    }

    //获取个人信息
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The session id read from shared preferences is the only request parameter.
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(InResultAty.this));
        HttpHelper.postString(MyUrl.USER_INFO, params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                disLoadingDialog();
                // Replies rejected by checkJsonFormat are ignored, leaving the amount text
                // unchanged.
                if (MyJsonUtil.checkJsonFormat(content, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserInfo info = gson.fromJson(content, UserInfo.class);
                    // If the reply has no data object, user is null and nothing is updated.
                    UserInfo.User user = info.data;
                    if (user == null) {
                        return;
                    }

                    //保存数据
                    blance = user.balance;
                    tvAmount.setText("当前余额:￥" + blance);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String error) {
                // On failure only the loading dialog is closed, so the amount line stays visible
                // without a balance.
                disLoadingDialog();
            }
        });
    }

}
