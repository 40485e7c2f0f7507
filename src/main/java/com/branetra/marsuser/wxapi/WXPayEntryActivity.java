package com.branetra.marsuser.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay's callback: WeChat opens it with the pay response; the result is kept for the pay
 * screen's onResume (MySharedPrefrenceUtil.getWxPayResult).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent carries no WeChat response, so onResp will
        // never come; close at once instead of showing a blank screen.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is WeChat's success code; a cancel or any error is stored as false.
        MySharedPrefrenceUtil.setWxPayResult(this, resp.errCode == 0);
        finish();
    }
}
