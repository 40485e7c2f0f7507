/*
 * Asks the server for the latest release. When the server's version code is higher than the
 * installed one and a download URL is given, it shows a dialog whose confirm button opens that
 * URL. startCheck binds the check to MainActivity.mainInstance as it is when called. The lazily
 * made singleton keeps no state of its own.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.branetra.shangmenguser.MyUrl;
import com.branetra.shangmenguser.activity.MainActivity;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测应用更新：服务器版本号比当前大时提示下载
 */
public class UpdateManager {

    /**
     * Made on the first getInstance call with no locking; it holds no fields, so any instance
     * behaves the same.
     */
    private static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void startCheck() {
        // If MainActivity has no current instance, the check is quietly skipped.
        final Activity activity = MainActivity.mainInstance;
        if (activity == null)
            return;
        Map<String, String> params = new HashMap<>();
        HttpHelper.postString(MyUrl.UPDATE, params, "update", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Stops when the activity is finishing, since a dialog can't be shown then. The
                // no-toast format check keeps failures silent.
                if (activity.isFinishing() || !MyJsonUtil.checkJsonFormatNoToast(result, activity))
                    return;
                try {
                    // A missing "data" object throws JSONException, which is caught and logged
                    // below.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // optInt gives 0 and optString gives "" when a key is missing, so a response
                    // with no version shows no dialog.
                    int versionCode = data.optInt("version_code");
                    final String url = data.optString("url");
                    // E.g. server 12 against installed 11 shows the dialog; 11 against 11 shows
                    // nothing.
                    if (versionCode > getVersionCode(activity) && !TextUtils.isEmpty(url)) {
                        new HintDialog("发现新版本" + data.optString("version_name"), data.optString("content"), activity, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                try {
                                    // Opens the URL in whatever app handles it; if none can, the
                                    // exception is logged and nothing else happens.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    MyLog.out(e);
                                }
                            }
                        }).show();
                    }
                } catch (JSONException e) {
                    MyLog.out(e);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private int getVersionCode(Activity activity) {
        try {
            // On any failure this returns 0, so any positive server code then counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
