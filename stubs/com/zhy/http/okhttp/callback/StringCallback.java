// Stand-in for the okhttputils library (com.zhy): callback receiving the response body as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /**
     * Upload progress, on the main thread: progress from 0 to 1, total = body length in bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
