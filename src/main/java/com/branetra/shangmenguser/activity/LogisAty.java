/*
 * Shows the logistics details of one order as HTML supplied by the server. onCreate reads the
 * order id from the launching Intent, then getDetail posts it. On status 1 the data.html string is
 * loaded into the web view; any other status shows the server's message, and a failed request
 * shows the network error toast. The back icon only finishes the screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.webView)
    WebView webView;
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logis);
        ButterKnife.inject(this);
        // getStringExtra returns null when the Intent carries no "id" extra, and that null is what
        // getDetail then sends as order_id.
        id=getIntent().getStringExtra("id");
        initView();
        getDetail();
    }

    void initView() {
    }

    void getDetail() {
        showLoadingDialog();
        HashMap hashMap=getHashMap();
        hashMap.put("order_id",id);
        HttpHelper.postString(this,MyUrl.ORDER_LOGIS,hashMap,"logs",new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj=new JSONObject(result);
                    if(obj.getInt("status")==1)
                    {
                        // With a null base URL the page has no origin of its own, so relative
                        // links or images in the HTML have nothing to resolve against.
                        webView.loadDataWithBaseURL(null,obj.getJSONObject("data").getString("html"),"text/html","utf-8",null);
                    }else
                    {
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
