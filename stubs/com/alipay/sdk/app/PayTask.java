// Stand-in for the Alipay SDK (com.alipay.sdk): answers unpaid (the user cancelled) unless a test set another result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String USER_CANCEL = "resultStatus={6001};result={};memo={用户取消}";

    private static volatile String sResult;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the raw result the next payments return (null: the user cancels).
     */
    public static void setTestResult(String result) {
        sResult = result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = sResult;
        // Ignores orderInfo and shows no payment screen, unlike Alipay.
        return result != null ? result : USER_CANCEL;
    }
}
