/*
 * Shows the user's balance and a paged list of balance records, and opens the bank account,
 * withdrawal, top-up and today's-income screens. initView wires the list to an adapter and the
 * pull layout to getAmount, then loads page 1. Pull-down, the retry button and a successful return
 * from withdrawal or top-up all reset page to 1, while pull-up advances it. getAmount posts the
 * page with today's date. Its callbacks update the balance, replace or extend the list, and switch
 * between the list, the empty panel and the network-error panel.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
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
import com.branetra.shangmenguser.adapter.AmountAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.AmountModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description： 余额首页
 */
public class AmountAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_out)
    TextView tvOut;
    @InjectView(R.id.tv_in)
    TextView tvIn;
    @InjectView(R.id.ll_today)
    LinearLayout llToday;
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

    /**
     * Shared with the adapter: getAmount changes this list in place and then calls
     * notifyDataSetChanged, so it should not be replaced by a new list after initView.
     */
    List<AmountModel.Amount> list;
    AmountAdapter adapter;

    /**
     * Last requested page, counted from 1; every full reload resets it to 1, and pull-up
     * increments it before the request is sent.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);

        // Must follow setContentView so the views exist when the fields are bound; initView uses
        // them right away.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {

        //设置空布局图片
        imgNoData.setImageResource(R.mipmap.ic_amount_no);
        tvNoData.setText("暂无余额记录！");

        list = new ArrayList<>();
        adapter = new AmountAdapter(this, list);
        listView.setAdapter(adapter);

        // Both callbacks go through getAmount, whose success callback finishes both the refresh
        // and the load-more indicator.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                getAmount(page);
            }
        });

        getAmount(page);
    }

    /**
     * 首页点击事件
     */
    @OnClick({R.id.img_back, R.id.tv_bank, R.id.tv_out, R.id.tv_in, R.id.ll_today, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.tv_bank:
                //银行账号
                startActivity(new Intent(this, BankAty.class));
                break;
            case R.id.tv_out:
                //提现
                startActivityForResult(new Intent(this, AmountOutAty.class), 1);
                break;
            case R.id.tv_in:
                //充值
                startActivityForResult(new Intent(this, AmountInAty.class), 1);
                break;
            case R.id.ll_today:
                //今日收益
                startActivity(new Intent(this, IncomeAty.class));
                break;
            case R.id.tv_refresh:
                page = 1;
                getAmount(page);
                break;
        }
    }

    /**
     * 获取余额
     */
    public void getAmount(int page) {
        HashMap<String, String> hashMap = getHashMap();

        // Sends the page number as a string, today's date as yyyy-MM-dd in the device's default
        // time zone, and type fixed at 1; a pull-up to page 2 sends page=2 with that day's date.
        hashMap.put("page", "" + page);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        hashMap.put("time", sdf.format(new Date()));
        hashMap.put("type", "1");

        HttpHelper.postString(this, MyUrl.USER_GET_AMOUNT, hashMap, "amount", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both indicators are finished on every successful response, even when the JSON
                // check below fails, so a pull gesture does not stay spinning.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    // Only the data part of the parsed response is used; when it is null, nothing
                    // changes beyond the indicators and panels set above.
                    AmountModel.Data amountData = new Gson().fromJson(result, AmountModel.class).data;
                    if (amountData != null) {
                        tvAmount.setText("" + amountData.balance);

                        // page here is getAmount's parameter, not the field: a page-1 response
                        // replaces the list and any later page appends. For example, a refresh
                        // sends 1 and clears the list, while a pull-up sending 3 adds its records
                        // after those of pages 1 and 2.
                        if (page == 1)
                            list.clear();

                        // A missing or empty list adds nothing, so a pull-up past the last page
                        // leaves the shown records as they were.
                        if (amountData.list != null && amountData.list.size() > 0)
                            list.addAll(amountData.list);

                        adapter.notifyDataSetChanged();

                        //有无数据时布局切换
                        if (list.size() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

                disLoadingDialog();
                // page is the parameter captured by this call, so the rollback is computed from
                // the page that failed, not from whatever the field holds now; a failed page 1
                // leaves the field at 1.
                if (page > 1) {
                    AmountAty.this.page = page - 1;
                }

                showNetErrorToast();

                // Any failure swaps the whole list area for the error panel, even when earlier
                // pages are already shown. The page counter is rolled back above, so the next
                // pull-up retries that page.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Withdrawal and top-up are both started with request code 1, and the code is not checked,
        // so RESULT_OK from either reloads the balance and list from page 1; any other result
        // leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            page = 1;
            getAmount(page);
        }

    }
}
