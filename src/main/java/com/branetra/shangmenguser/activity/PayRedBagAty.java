/*
 * Shows the user's red packets in three tabs by status (1 unused, 2 used, 3 expired), fetched from
 * MyUrl.USER_GET_RED and displayed through RedBagAdapter in a list inside a pull-to-refresh scroll
 * view. When started with an int extra "from" greater than 0 it works as a picker: the tab bar is
 * hidden, the request also carries the caller's "condition" extra, and tapping a row returns that
 * red packet as "data" with RESULT_OK. The fields status, page and list are shared: every tab
 * switch, retry or pull gesture sets page to 1 and calls getList, whose callback clears and
 * refills list in place before notifying the adapter. onCreate must run initView before the first
 * getList, because the callback writes into list and adapter.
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
 * 支付时选择可用的红包 如果intent带有的"from",的数值大于0则为可用红包，即选择红包
 */

public class PayRedBagAty extends BaseActivity {


    /**
     * Filled by the generated injector during onCreate; the views are found by these ids in
     * activity_red_bag.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_normal)
    TextView tvNormal;
    /**
     * Used only as a tab underline: clearView hides all three and shows the one under the selected
     * tab.
     */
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;

    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    /**
     * Selected tab: 1 unused, 2 used, 3 expired. It is sent as the "status" parameter, and in
     * picker mode only status 1 lets a tap return a result.
     */
    int status = 1;

    /**
     * The adapter is built over the same list that getList clears and refills, so list is changed
     * in place and never reassigned after initView.
     */
    RedBagAdapter adapter;

    List<RedBagModel.RedBag> list;

    /**
     * Every path in this class resets page to 1 before calling getList, so each request asks for
     * the first page.
     */
    int page = 1;

    /**
     * 大于0:支付时选择红包
     */
    int from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.inject(this);
        tvTitle.setText("红包");

        from = getIntent().getIntExtra("from", 0);
        // In picker mode the tab bar is hidden and its labels disabled, so status keeps its
        // initial value of 1 and only unused red packets are listed.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }

        // Creates list and adapter before the first request so the response has somewhere to land.
        initView();

        getList(page);

    }


    void initView() {

        imgNoData.setImageResource(R.mipmap.img_red_no);
        tvNoData.setText("主人！您还没有红包哦！");

        list = new ArrayList<>();
        adapter = new RedBagAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In browsing mode a tap does nothing; only a picker returns a result.
                if (from > 0) {
                    if (status == 1) {
                        Intent intent = new Intent();
                        // The caller reads the chosen red packet back from the "data" extra in its
                        // onActivityResult.
                        intent.putExtra("data", list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("该红包已失效，请选择未使用的红包");
                    }
                }


            }
        });

        // Pull-down and pull-up both reload page 1, so a load-more replaces the list rather than
        // appending to it.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                page = 1;
                getList(page);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                page = 1;
                getList(page);

            }
        });

        // Pull-up is switched off, so normally only the pull-down gesture fires on this list.
        scrollView.setCanPullUp(false);

    }


    @OnClick({R.id.tv_used, R.id.img_back, R.id.tv_inval, R.id.img_question,
            R.id.tv_normal, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "红包说明");
                intent.putExtra("url", MyUrl.RED_DES);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                // Retry after a network error keeps the current tab, because status is left as it
                // is.
                page = 1;
                getList(page);
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                // The tab is highlighted before the request, so it changes at once even if the
                // request later fails.
                clearView(status);
                getList(page);
                // The footer hint only appears on the used and expired tabs, each with its own
                // wording.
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
     * 获取红包列表
     *
     * @param page 页码，从1开始
     */
    public void getList(final int page) {

        // Starts from the base parameter map that BaseActivity supplies and adds the query fields
        // on top.
        HashMap<String, String> map = getHashMap();

        if (from > 0) {
            // The caller's condition string is passed through unchanged and is only added in
            // picker mode.
            map.put("condition", getIntent().getStringExtra("condition"));
        }

        map.put("status", "" + status);
        // For example, on the expired tab this sends status "3" and page "1".
        map.put("page", "" + page);

        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.USER_GET_RED, map, "red bag", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {

                disLoadingDialog();

                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);

                // Both indicators are finished because either gesture, or neither, may have
                // started this request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // If the response fails this format check, the list and counts stay as they were,
                // though the error layout has already been hidden.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {

                    Gson gson = new Gson();
                    RedBagModel userBean = gson.fromJson(result, RedBagModel.class);
                    RedBagModel.Data data=userBean.data;
                    // Page 1 replaces the current contents; any higher page would be appended.
                    if (page == 1) {
                        list.clear();
                    }

                    // A missing data or list object leaves the list empty after the clear, which
                    // then shows the no-data layout.
                    if (data!=null&&data.list != null) {
                        list.addAll(data.list);
                    }
                    adapter.notifyDataSetChanged();

                    // With no items the whole refresh area is hidden, so the empty image and
                    // message take its place.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    if (data != null) {
                        // The counts for all three tabs come with every response, whichever tab
                        // was requested; for example not_use = 3 gives "未使用(3)".
                        tvNormal.setText("未使用("+data.not_use+")");
                        tvUsed.setText("已使用("+data.use+")");
                        tvInval.setText("已过期("+data.out_date+")");
                    }

                }


            }

            @Override
            public void onError(String error) {

                // On failure the old list stays in the adapter but is hidden behind the
                // network-error layout, whose tv_refresh retries the request.
                disLoadingDialog();
                showNetErrorToast();

                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);

            }
        });
    }

    /**
     * 重置tab上的颜色并高亮选中的tab
     */
    public void clearView(int status) {
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));

        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);

        switch (status) {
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
