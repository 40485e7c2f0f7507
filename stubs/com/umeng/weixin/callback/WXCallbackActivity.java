// Stand-in for the Umeng WeChat module (com.umeng.weixin): the Activity WeChat calls back into.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
