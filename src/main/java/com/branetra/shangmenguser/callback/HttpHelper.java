/*
 * Sends form POST requests through OkHttpUtils, logs the request and its outcome under the
 * caller's tag, and passes the response body or the error text to a HttpResult. The Activity
 * overload copies the parameters, adds the stored session id for a logged-in user, then hands off
 * to the plain overload.
 */
package com.branetra.shangmenguser.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * POST 请求，结果以字符串回调
 */
public class HttpHelper {

    /**
     * The StringCallback below reports each request through onSuccess or onError; a null
     * HttpResult is allowed, and then only logging happens.
     */
    public interface HttpResult {
        void onSuccess(String result);

        void onError(String error);
    }

    public static void postString(String url, Map<String, String> params, final String logTag, final HttpResult result) {
        MyLog.out(logTag + " url = " + url + "  params = " + params);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyLog.out(logTag + " error = " + e);
                if (result != null) {
                    // The caller gets the exception's toString text, not the exception object.
                    result.onError(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                MyLog.out(logTag + " = " + response);
                if (result != null) {
                    result.onSuccess(response);
                }
            }
        });
    }

    //登录后带上sessionid
    public static void postString(Activity context, String url, Map<String, String> params, String logTag, HttpResult result) {
        // The copy leaves the caller's map unchanged; params must not be null, because HashMap's
        // copy constructor throws on null.
        Map<String, String> map = new HashMap<String, String>(params);
        // A non-empty sessionid that the caller supplied is kept; the stored one is added only for
        // a logged-in user.
        if (MySharedPrefrenceUtil.isLogin(context) && TextUtils.isEmpty(map.get("sessionid"))) {
            map.put("sessionid", MySharedPrefrenceUtil.getSSId(context));
        }
        postString(url, map, logTag, result);
    }
}
