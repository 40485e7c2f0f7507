// Stand-in for the Umeng share SDK (com.umeng.socialize): third-party sign-in; nobody signs in unless a test set the platform's user data.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> sAuthResults = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Test hook: the user data the platform hands back on sign-in from now on (null: the user cancels).
     */
    public static synchronized void setTestAuthResult(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            sAuthResults.remove(platform);
        } else {
            sAuthResults.put(platform, new HashMap<>(data));
        }
    }

    private static synchronized Map<String, String> authResult(SHARE_MEDIA platform) {
        return sAuthResults.get(platform);
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    /**
     * Sign-in answers come straight from the listener calls above, so there is nothing to pick up here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = authResult(platform);
        if (data != null) {
            listener.onComplete(platform, action, new HashMap<>(data));
        } else {
            listener.onCancel(platform, action);
        }
    }
}
