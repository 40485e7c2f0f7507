/*
 * Adds nothing to WXCallbackActivity; all its behavior is inherited.
 */
package com.branetra.marsuser.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
