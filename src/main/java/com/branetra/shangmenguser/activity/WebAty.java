/*
 * Shows an HTML page fetched from a server. The title and url come from intent extras, getHtml
 * posts to that url with the base parameters, and the JSON reply's data string is rendered in the
 * WebView when its status is 1. Any other status shows the reply's message as a toast, and the
 * back image closes the screen.
 */
package com.branetra.shangmenguser.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        getHtml(getIntent().getStringExtra("url"));
    }

    public void getHtml(String url) {
        showLoadingDialog();
        HttpHelper.postString(this, url, getHashMap(), "get html", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        // The base URL is androidwebdata: followed by the current time in
                        // milliseconds, so relative references in the page resolve against a new
                        // value on each load.
                        webView.loadDataWithBaseURL("androidwebdata:" + System.currentTimeMillis(), obj.getString("data"), "text/html", "utf-8", null);
                    }else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
