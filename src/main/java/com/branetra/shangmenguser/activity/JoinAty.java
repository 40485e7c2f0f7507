/*
 * Shows the join screen. On creation it requests the two join hotline numbers from the server and
 * keeps them in fields, and the delivery and city rows open a call dialog with the matching
 * number. Until the reply arrives, or if it fails or its status isn't 1, both numbers stay unset
 * and a tap only shows a toast.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.inject(this);
        getMobile();
    }

    /**
     * Filled only by getMobile's success callback and read by onClick, which treats null and empty
     * alike.
     */
    String cityMobile, sendMobile;

    @OnClick({R.id.img_back, R.id.ll_send, R.id.ll_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_send:
                if (!TextUtils.isEmpty(sendMobile)) {
                    // The same request code 101 is passed for both hotlines; only the number
                    // differs.
                    CallDialog callDialog1 = new CallDialog(this, sendMobile, 101);
                    callDialog1.show();
                } else {
                    showToast("配送加盟热线电话为空");
                }
                break;
            case R.id.ll_city:
                if (!TextUtils.isEmpty(cityMobile)) {
                    CallDialog callDialog2 = new CallDialog(this, cityMobile, 101);
                    callDialog2.show();
                } else {
                    showToast("城市加盟热线电话为空");
                }
                break;
            default:
                break;
        }
    }
    public void getMobile() {
        HashMap<String, String> param = getHashMap();
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_JOIN, param, "join tel", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both numbers are read only when status is 1. A missing key or a malformed
                    // body throws JSONException, which is printed and leaves unchanged any number
                    // not yet assigned.
                    if (jsonObject.getInt("status") == 1) {
                        cityMobile = jsonObject.getJSONObject("data").getString("web_city_join_tel");
                        sendMobile = jsonObject.getJSONObject("data").getString("web_delivery_join_tel");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A network failure leaves both numbers unset, so both rows keep showing the
                // empty-number toast.
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
}
