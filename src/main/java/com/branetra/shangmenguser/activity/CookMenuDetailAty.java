/*
 * Shows the detail page of one menu item. The item id comes from the intent extra "id" and is
 * posted to the menu-detail endpoint, and the HTML in the reply's data.content is rendered in a
 * WebView. The views are bound by ButterKnife in onCreate before anything uses them. A network
 * error reveals an error panel whose retry text calls getDetail again, and the back image closes
 * the activity.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.view.PullableScrollview;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 每日菜单详情页
 */
public class CookMenuDetailAty extends BaseActivity {
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.webView)
    WebView webView;


    /**
     * Menu item id from the launching intent; null if the extra was not supplied.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_detail);
        // Must follow setContentView, because injection looks the views up in the layout just set;
        // initView then relies on scrollView being bound.
        ButterKnife.inject(this);
    id=getIntent().getStringExtra("id");
        initView();
    }

    public void initView() {
        // Turns off pull-up on the scroll view before the single detail request is issued.
        scrollView.setCanPullUp(false);
        getDetail();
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

    /**
     * 获取详情
     */
    public void getDetail() {
        // Both callbacks below dismiss this dialog, so it closes whether the request succeeds or
        // fails; a retry reuses the same id.
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("id", id);
        HttpHelper.postString(this, MyUrl.COOK_MENU_DETAIL, map, "cook detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Any reply, even one whose status is not 1, hides the error panel, because the
                // request itself got through.
                llNetworkError.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        JSONObject datas = object.getJSONObject("data");
                        // Renders the HTML string from data.content directly instead of loading a
                        // page by URL.
                        webView.loadDataWithBaseURL("", datas.getString("content"), "text/html", "utf-8", "");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // Non-JSON text or a missing key lands here; the user sees a generic
                    // data-error toast and the WebView keeps whatever it showed before.
                    e.printStackTrace();
                    showToast("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });

    }
}
