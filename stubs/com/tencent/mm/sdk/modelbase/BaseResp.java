// Stand-in for the WeChat pay SDK (com.tencent.mm.sdk): WeChat's reply to a request; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

/**
 * Holds only errCode, unlike the SDK's abstract BaseResp, which also carries errStr and
 * transaction.
 */
public class BaseResp {
    public int errCode;
}
