/*
 * Shows the user's feedback records in an expandable list inside a pull-to-refresh layout, loading
 * them page by page from the server. onCreate binds the views, builds the adapter over a shared
 * list and requests page 1. Pull-down and the refresh text reset the page to 1, while pull-up
 * raises it by one. commitSuggest posts the page number; on success it replaces the list for page
 * 1 or appends for later pages, then shows either the list or the no-data view. On failure
 * restorePage steps the counter back, so the next pull-up asks for the same page again.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.SuggestExpandableAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.SuggestData;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ExpandableListViewForScorllView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SuggestListAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;

    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.list_content)
    ExpandableListViewForScorllView listContent;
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
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * The adapter holds this same list object, which commitSuggest changes in place before calling
     * notifyDataSetChanged. Assigning a new list after onCreate would leave the adapter showing
     * the old one.
     */
    List<SuggestData.Suggest> list;
    SuggestExpandableAdapter adapter;
    /**
     * The page most recently requested; it starts at 1 and is raised before each load-more
     * request.
     */
    int page = 1;

    int lastClick = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_list);

        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.inject(this);

        imgNoData.setImageResource(R.mipmap.img_suggest_no);
        tvNoData.setText("主人！您还没有反馈记录！");

        list = new ArrayList<>();

        adapter = new SuggestExpandableAdapter(this, list, listContent);

        listContent.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                commitSuggest(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request is sent. If the request fails, restorePage undoes the
                // step: with the counter at 3 and page 3 failing, it returns to 2, so the next
                // pull-up asks for 3 again.
                page++;
                commitSuggest(page);
            }
        });

        commitSuggest(page);
    }

    /**
     * The page parameter shadows the field. The callbacks use this captured value, which stays
     * fixed while the field may change before the reply arrives.
     */
    public void commitSuggest(final int page) {
        showLoadingDialog();

        HashMap<String, String> params = getHashMap();
        params.put("page", page + "");

        HttpHelper.postString(this, MyUrl.SUGGEST_LIST, params, "suggest list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Both the refresh and the load-more animations are finished on every reply,
                // success or error, so whichever gesture started the request stops its spinner.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The JSONObject is parsed first, so a reply that is not valid JSON throws
                    // into the catch before the format check. The else branch then reads the
                    // server's message from it.
                    if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                        SuggestData data = new Gson().fromJson(result, SuggestData.class);
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.data);
                        // This checks the accumulated list, not just the latest page. An empty
                        // later page keeps the earlier records on screen instead of showing the
                        // no-data view.
                        if (list.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (Exception e) {
                    // Any parse failure is logged and the page counter is stepped back, leaving the
                    // list and views as they were.
                    MyLog.out(e);
                    restorePage(page);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                restorePage(page);
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Only steps back when the failed page is above 1 and the field still equals it. A reply for
     * an older page does not override a later reset. For example, with failedPage 3 and page 3 the
     * counter becomes 2. If a refresh has meanwhile reset page to 1, it stays 1, and a failed page
     * 1 changes nothing.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }


    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Same path as pull-down refresh: page 1 clears the list and reloads it from the
                // start.
                page = 1;
                commitSuggest(page);
                break;
        }
    }
}
