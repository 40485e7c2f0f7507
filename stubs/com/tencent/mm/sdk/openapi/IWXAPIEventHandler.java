// Stand-in for the WeChat pay SDK (com.tencent.mm.sdk): receives WeChat's reply from IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
