/*
 * Shows one message as HTML. The id from the "id" extra is posted to the same message-detail
 * endpoint as MsgDetailAty, and on status 1 the data object's content string is rendered in a
 * WebView. The WebView and a network-error panel swap visibility: success shows the WebView, a
 * network failure shows the panel, and tapping its refresh text runs getDetail again.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgWebAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        tvTitle.setText("消息详情");
        id = getIntent().getStringExtra("id");
        getDetail();
    }
    public void getDetail(){
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("message_id", id);
        HttpHelper.postString(this, MyUrl.MSG_DETAIL, map, "msg detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Visibility is reset before parsing, so after a retry the error panel hides even
                // if the status turns out not to be 1.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject o = new JSONObject(result);
                    int status= o.getInt("status");
                    if(status==1){
                        String content = o.getJSONObject("data").getString("content");

                        // A null base URL makes the page load as about:blank, so relative links or
                        // image paths in content cannot resolve; content is read as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
                    }else{
                        showToast(o.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

                disLoadingDialog();
                showNetErrorToast();
                // The panel replaces the WebView so its refresh text can be reached; the
                // tv_refresh case in onClick calls getDetail again.
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
        }
    }
}
