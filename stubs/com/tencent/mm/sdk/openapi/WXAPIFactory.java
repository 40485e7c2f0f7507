// Stand-in for the WeChat pay SDK (com.tencent.mm.sdk): no WeChat is installed, so a request brings no reply and
// nothing is paid, unless a test set a reply (setTestResult); WeChat then opens the app's callback screen with it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String ERR_CODE = "wxapi_baseresp_errcode";

    private static volatile Integer sErrCode;

    /**
     * Test hook: the code WeChat answers the next payments with (0 paid); null: no reply.
     */
    public static void setTestResult(Integer errCode) {
        sErrCode = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                Integer errCode = sErrCode;
                if (errCode == null) {
                    return false;
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, errCode));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
