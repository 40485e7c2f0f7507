// Stand-in for the Umeng share SDK (com.umeng.socialize): nothing is shared; the share counts as done only when a test says so.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile boolean sShareSucceeds;

    private final Activity activity;
    private String text;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook: whether shares from now on succeed (default: the user cancels).
     */
    public static void setTestShareResult(boolean succeeds) {
        sShareSucceeds = succeeds;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // Without a callback this stub returns at once, while the real ShareAction still opens the
        // share.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (sShareSucceeds) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
