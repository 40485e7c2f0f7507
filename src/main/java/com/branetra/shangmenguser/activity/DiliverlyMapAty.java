/*
 * Shows an order's delivery map as HTML in a WebView. The order id comes from the intent extra
 * "order_id". onCreate binds the views and configures the WebView, then getData posts the id to
 * the order-map endpoint and renders the reply's data string. On a network failure the WebView is
 * hidden and the error panel shown, and its retry text repeats getData. initData instead renders
 * HTML carried in the "data" intent extra and closes the activity on bad input.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.view.View;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 物流查询详情页
 */
public class DiliverlyMapAty extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    /**
     * Null if the launching intent has no order_id extra.
     */
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diliverly_map);
        ButterKnife.inject(this);
        order_id=getIntent().getStringExtra("order_id");
        initView();
        getData();
    }

    public void initView() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        settings.setJavaScriptEnabled(true);
        //设置一双列视图,自适应屏幕,将图片调整到合适的webview大小 true为打开.
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小 true为打开.
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放 默认为false
        settings.setSupportZoom(true);
        // 设置出现缩放工具 默认为false
        settings.setBuiltInZoomControls(true);
        // 隐藏原声缩放控件
        settings.setDisplayZoomControls(false);
        // Cached resources are used whenever they exist, even expired ones, and the network only
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //使用缓存
        // 不允许在WebView使用File协议
        settings.setAllowFileAccess(false);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置模板编码格式
        settings.setDefaultTextEncodingName("utf-8");
    }

    public void getData() {
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("order_id", order_id);
        HttpHelper.postString(this, MyUrl.ORDER_MAP, map, "map ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Success shows the WebView and hides the error panel, undoing an earlier onError
                // before the reply is parsed.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        // Here data is the HTML string itself rather than an object holding it;
                        // the fixed base URL gives the page a base for resolving relative
                        // references.
                        webView.loadDataWithBaseURL("androidwebdata:", object.getString("data"), "text/html", "utf-8", "");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                // Hiding the WebView lets the error panel take the place of the page instead of
                // sitting beside stale content.
                disLoadingDialog();
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expects the "data" extra to hold a full reply carrying data.html. A status other than 1
     * shows the message and closes the activity, and a parse failure closes it without a toast.
     */
    public void initData() {
        String result = getIntent().getStringExtra("data");
        JSONObject object;
        try {
            object = new JSONObject(result);
            if (object.getInt("status") == 1) {
                JSONObject datas = object.getJSONObject("data");
                webView.loadDataWithBaseURL("androidwebdata:", datas.getString("html"), "text/html", "utf-8", "");
            } else {
                showToast(object.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_refresh:
                getData();
                break;
        }
    }
}
