/*
 * Shows the shopping cart as server-sent HTML in a WebView, and lets that page call the activity
 * through the jsCxsm JavaScript bridge. Bridge methods run on a WebView background thread, so deal
 * and showspec post Messages to handler. what 1 turns a page request into a POST via deal, what 2
 * passes the server reply back to a named JS function, and what 3 opens the spec picker, whose
 * commit goes to editCar. getData loads the cart and switches between the web view and the
 * network-error layout; tv_refresh repeats it.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.SpecHtmlPop;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarAty extends BaseActivity {


    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.inject(this);

        // initView must run before getData so the bridge and settings are in place when the HTML
        // loads.
        initView();

        getData();

    }


    public void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");

        //开启Javascript调用
        webSettings.setJavaScriptEnabled(true);

        /**
         * 设置webVIew背景色为透明
         */
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Exposes JavaScriptObject's @JavascriptInterface methods to the page as the global
        // jsCxsm.
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsCxsm");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

    }

    /*******************
     * 接口区域
     **********************************/
    public void getData() {

        // Both callbacks below dismiss this dialog.
        showLoadingDialog();

        HashMap<String, String> hashMap = getHashMap();
        HttpHelper.postString(ShopCarAty.this, MyUrl.GET_CAR, hashMap, "shop car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {

                disLoadingDialog();

                // Any successful reply restores the web view after an earlier failure, even when
                // status is not 1.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject jObject = new JSONObject(result);

                    if(jObject.getInt("status") == 1 ){
                        // The data field holds the page HTML. It is loaded with no base URL, so
                        // the WebView uses about:blank.
                        webView.loadDataWithBaseURL(null, jObject.getString("data"), "text/html", "utf-8", null);

                    }else{
                        showToast(jObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts a request chosen by the page. A reply that passes checkJsonFormat is sent to handler
     * as what 2 together with funName, the JS function that should receive it.
     */
    public void deal(String url, HashMap<String, String> hashMap, final String funName) {


        showLoadingDialog();

        HttpHelper.postString(ShopCarAty.this, url, hashMap, "deal car ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {

                    // Index 0 holds the reply and index 1 the function name, matching how the what
                    // 2 branch reads them.
                    Message message = new Message();
                    message.what = 2;
                    List<String> mList = new ArrayList<>();
                    mList.add(result);
                    mList.add(funName);
                    message.obj = mList;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    public void editCar(HashMap<String, String> hashMap) {
        showLoadingDialog();
        HttpHelper.postString(ShopCarAty.this, MyUrl.EDIT_CAR, hashMap, "edt car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    // JSONObject.quote turns the reply into one JS string literal with its quotes
                    // escaped. For example, {"a":1} becomes setChangeVariant("{\"a\":1}").
                    String js = "javascript:setChangeVariant("+JSONObject.quote(result)+")";

                    webView.loadUrl(js);

                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getData();
                break;
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * This is how bridge calls reach views and dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The list order is url, data, name, as built by JavaScriptObject.deal.
                List<String> mlist = (List<String>) msg.obj;
                String url = mlist.get(0);
                String data = mlist.get(1);
                String name = mlist.get(2);
                HashMap<String, String> hashMap = getHashMap();

                try {
                    // Each top-level key is copied as a string over the base parameters; for
                    // example, {"id":5,"num":2} adds id="5" and num="2". If parsing fails, deal
                    // still runs with the keys copied so far.
                    JSONObject jObject = new JSONObject(data);

                    Iterator<String> iterable = jObject.keys();

                    while (iterable.hasNext()) {

                        String key = iterable.next();
                        String value = jObject.getString(key);
                        MyLog.out("key = " + key + " value = " + value);
                        hashMap.put(key, value);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                deal(url, hashMap, name);

            } else if (msg.what == 2) {

                List<String> mList = (List<String>) msg.obj;
                String json = mList.get(0);
                String name = mList.get(1);
                // Calls the page function named by the bridge. For example, name onDel and reply
                // {"s":1} give javascript:onDel("{\"s\":1}").
                String js = "javascript:" + name + "(" + JSONObject.quote(json) + ")";
                MyLog.out("js = " + js);
                webView.loadUrl(js);

            } else if (msg.what == 3) {

                List<String> mList = (List<String>) msg.obj;

                final String product_id = mList.get(0);
                final String skuId = mList.get(1);

                // An empty product_id shows a toast and opens no picker.
                if (TextUtils.isEmpty(product_id)) {
                    showToast("所选商品不能选择其他规格");
                    return;
                }

                SpecHtmlPop specHtmlPop = new SpecHtmlPop(ShopCarAty.this, product_id, skuId);
                specHtmlPop.setClick(new SpecHtmlPop.MyClick() {
                    @Override
                    public void onCommit(HashMap<String, String> hashMap) {
                        editCar(hashMap);
                    }
                });
                // The picker is anchored to the bottom of the web view, and a commit hands the
                // chosen map to editCar.
                specHtmlPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);

            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only previewOrder starts an activity for a result here; when that screen returns
        // RESULT_OK, the cart closes too.
        if(resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Bridge object registered as jsCxsm. deal and showspec forward their arguments to handler
     * instead of touching the WebView from the bridge thread.
     */
    public class JavaScriptObject {

        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void previewOrder(String goods) {
            MyLog.out("goods = " + goods);
            if(TextUtils.isEmpty(goods)){
                showToast("未选择任何商品");
            }else{
                Intent a = new Intent(getApplicationContext(), OrderInfoAty.class);
                a.putExtra("goods", goods);
                // Request code 1; onActivityResult checks only the result code.
                startActivityForResult(a,1);
            }



        }

        @JavascriptInterface
        public void showspec(String product_id, String skuId) {

            // An empty product_id is dropped without any message.
            if(!TextUtils.isEmpty(product_id)) {

                Message message = new Message();
                message.what = 3;
                List<String> mList = new ArrayList<>();
                mList.add(product_id);
                mList.add(skuId);
                message.obj = mList;
                handler.sendMessage(message);

            }
        }

        @JavascriptInterface
        public void deal(String url, String data, String name) {
            MyLog.out("url = " + url + "  data = " + data + "   name " + name);
            // Packs the strings in the order url, data, name for the what 1 branch.
            Message message = new Message();
            message.what = 1;
            List<String> mList = new ArrayList<>();
            mList.add(url);
            mList.add(data);
            mList.add(name);
            message.obj = mList;
            handler.sendMessage(message);

        }

    }


}
