/*
 * Shows the user's red bags in a paged, pull-to-refresh list split into three status tabs, and can
 * also act as a picker that returns one unused red bag to the caller. The tab handlers, the
 * refresh listener and getList share status (1 unused, 2 used, 3 expired) and page. getList posts
 * them and fills list from the response, and adapter reads that same list. When the intent carries
 * a positive from extra, the tabs are hidden and disabled, a condition extra is added to each
 * request, and tapping an item finishes with that item as the result.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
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
import com.branetra.shangmenguser.adapter.RedBagAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.RedBagModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 红包列表
 */
public class RedBagAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_normal)
    TextView tvNormal;
    @InjectView(R.id.line_normal)
    TextView lineNormal;
    @InjectView(R.id.tv_used)
    TextView tvUsed;
    @InjectView(R.id.line_used)
    TextView lineUsed;
    @InjectView(R.id.tv_inval)
    TextView tvInval;
    @InjectView(R.id.line_inval)
    TextView lineInval;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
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
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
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
    @InjectView(R.id.tv_hint)
    TextView tvHint;

    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    /**
     * Starts at 1, so the first request asks for unused red bags; only the tab clicks change it.
     */
    int status = 1;

    List<RedBagModel.RedBag> list;

    RedBagAdapter adapter;

    /**
     * Page last requested; a value of 1 makes the success callback replace list instead of
     * appending to it.
     */
    int page = 1;

    /**
     * Positive when the caller opened this screen to pick a red bag; 0, the default, means plain
     * browsing.
     */
    int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.inject(this);
        tvTitle.setText("红包");
        // In picker mode the tabs are disabled as well as hidden, which keeps status at 1, so
        // every shown item is selectable.
        from = getIntent().getIntExtra("from", 0);
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }
        // initView must run before getList, because the success callback writes into the list and
        // adapter created there.
        initView();
        getList(page);
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_red_no);
        tvNoData.setText("主人！您还没有红包哦！");

        // The adapter holds this list, so later updates change it in place and call
        // notifyDataSetChanged rather than replacing it.
        list = new ArrayList<>();
        adapter = new RedBagAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing outside picker mode; in picker mode only the unused status can
                // return a result.
                if (from > 0) {
                    if (status == 1) {//未使用的
                        Intent intent = new Intent();
                        // The chosen RedBag travels as an Intent extra, so it must be Serializable
                        // or Parcelable.
                        intent.putExtra("data", list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("该红包已失效，请选择未使用的红包");
                    }
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is incremented before the request; if the request fails, onError steps it
                // back.
                page++;
                getList(page);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_refresh, R.id.tv_normal, R.id.tv_used, R.id.tv_inval})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "红包说明");
                intent.putExtra("url", MyUrl.RED_DES);
                startActivity(intent);
                break;
            // Retry from the network-error panel restarts at page 1 with the current status.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                // Switching tab resets page to 1 so the response replaces the old tab's items;
                // until it arrives, the previous items remain in the list.
                clearView(status);
                getList(page);
                ll_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已使用的红包");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的红包");
                ll_hint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks test the value this request was made
     * with, even if the field changes meanwhile.
     */
    public void getList(final int page) {
        HashMap<String, String> map = getHashMap();
        if (from > 0) {
            // The condition extra is forwarded as given, and only in picker mode.
            map.put("condition", getIntent().getStringExtra("condition"));
        }
        // Numbers are sent as strings, e.g. status 2 and page 3 become "2" and "3".
        map.put("status", status + "");
        map.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.USER_GET_RED, map, "red bag", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both the refresh and the load-more indicators are closed on any successful
                // response, whichever gesture started it.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    RedBagModel model = gson.fromJson(result, RedBagModel.class);
                    RedBagModel.Data data = model.data;
                    // Page 1 replaces the contents and later pages append, e.g. a page 2 of 10
                    // items after a first page of 10 gives 20 rows.
                    if (page == 1) {
                        list.clear();
                    }

                    // A missing data object or list adds nothing, so a later page with no items
                    // keeps what is already shown.
                    if (data != null && data.list != null) {
                        list.addAll(data.list);
                    }

                    adapter.notifyDataSetChanged();
                    // The empty panel replaces the list only when nothing at all has been loaded,
                    // hiding refreshView again after it was made visible above.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    // The tab counters are refreshed from every successful response, so they stay
                    // current whichever tab is open.
                    if (data != null) {
                        tvNormal.setText("未使用(" + data.not_use + ")");
                        tvUsed.setText("已使用(" + data.use + ")");
                        tvInval.setText("已过期(" + data.out_date + ")");
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Only the field is rolled back: a failed page 3 sets it to 2, so the next
                // load-more asks for 3 again, while a failed page 1 stays at 1.
                if (page > 1) {
                    RedBagAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The list area stays hidden behind the error panel until a later request succeeds
                // and reverses both visibilities.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换类型时重置显示状态
     *
     * @param type 1未使用，2已使用，3已过期
     */
    public void clearView(int type) {
        // Every tab is first reset to gray with a hidden underline, so at most one is highlighted
        // afterwards; a type other than 1 to 3 leaves all three gray.
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1:
                tvNormal.setTextColor(getResources().getColor(R.color.text_red));
                lineNormal.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUsed.setTextColor(getResources().getColor(R.color.text_red));
                lineUsed.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvInval.setTextColor(getResources().getColor(R.color.text_red));
                lineInval.setVisibility(View.VISIBLE);
                break;
        }
    }
}
