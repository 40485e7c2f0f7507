/*
 * Shows a paged list of news for the keyword passed in the launching intent, and opens a detail
 * screen for a tapped item. getList posts the keyword and page number to the news list endpoint.
 * On success it ends both pull animations, parses the JSON with Gson, and either replaces the list
 * (page 1) or appends to it, then switches between the list and the empty-result panel. The first
 * load, a pull-down and the refresh text all request page 1, and a pull-up requests the next page.
 * On error the network-error panel replaces the list.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.HotNewsAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.NewsContentModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果列表
 */
public class NewsSearchListAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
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

    /**
     * Shared with the adapter, so it is cleared and extended in place rather than reassigned.
     */
    public List<NewsContentModel.NewsContent> list;
    HotNewsAdapter adapter;
    String keyword;
    /**
     * The page most recently requested, counting from 1. It goes up on load-more and is reset to 1
     * on refresh.
     */
    int page = 1;
    final int GET_KEYWORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nes_list);
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_search_no);
        tvNoData.setText("主人！暂无搜索结果！");
        // If the intent has no keyword extra, this is null and getList sends no keyword parameter,
        // only the page.
        keyword = getIntent().getStringExtra("keyword");
        list = new ArrayList<>();
        adapter = new HotNewsAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), NewsDetailAty.class);
                // The item's id and title are read from list at the tapped position, which matches
                // the adapter's row order.
                intent.putExtra("id", list.get(position).id);
                intent.putExtra("title", list.get(position).title);
                startActivity(intent);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Going back to 1 makes the success callback clear the list before adding, so a
                // refresh replaces results instead of appending.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request is made and stepped back if that
                // request fails.
                page++;
                getList(page);
            }
        });

        getList(page);
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The parameter shadows the page field. The callbacks below see the page this request was made
     * for, not whatever the field holds when the response arrives.
     */
    public void getList(final int page) {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("keyword", keyword);
        }
        // The page number is sent as a string, such as "2" for the second page.
        hashMap.put("page", "" + page);
        HttpHelper.postString(this, MyUrl.GET_NEWS_LIST, hashMap, "news list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every success, because the request may have come from
                // either gesture or from neither.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // If the format check fails, nothing else happens: the list and panels keep their
                // state, but the dialog is already dismissed.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    NewsContentModel model = gson.fromJson(result, NewsContentModel.class);
                    NewsContentModel.Data data = model.data;
                    if (data != null) {
                        // Only a first-page response clears the list. Later pages append, so page
                        // 3 follows the items of pages 1 and 2.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.list);
                        adapter.notifyDataSetChanged();
                        // The no-data panel appears only when the whole list is empty, for example
                        // when page 1 returns zero items. An empty later page leaves the list
                        // shown.
                        if (list.size() == 0) {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // The field is set from this request's page. If load-more raised it to 3 and the
                // request fails, it goes back to 2. A failed page 1 leaves it at 1.
                if (page > 1) {
                    NewsSearchListAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The error panel replaces the whole refresh layout, and tvRefresh inside it
                // retries from page 1.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }
}
