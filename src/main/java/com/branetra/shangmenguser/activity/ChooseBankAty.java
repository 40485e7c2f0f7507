/*
 * Shows a list of banks fetched from the server and hands the one the user taps back to the
 * calling activity. onCreate inflates the layout, binds the views and calls initView, which
 * attaches the adapter to the shared list, hooks item clicks and pull-down refresh, and starts the
 * first load. getBank posts to MyUrl.BANK_LIST and, on reply, refills the list in place and
 * switches between the list, the empty-state view and the network-error view. The adapter holds
 * this same list instance, so it has to be cleared and refilled rather than replaced.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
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
import com.branetra.shangmenguser.adapter.ChooseBankAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.BankModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取银行列表
 */

public class ChooseBankAty extends BaseActivity {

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

    /**
     * Shared by the adapter and the item click listener, so a tapped position indexes exactly the
     * bank the adapter shows at that row.
     */
    public List<BankModel.Bank> list;
    ChooseBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Binding has to follow setContentView so the ids resolve, and precede initView, which
        // uses listView, refreshView and scrollView straight away.
        ButterKnife.inject(this);

        initView();

    }

    void initView(){

        list = new ArrayList<>();
        adapter  = new ChooseBankAdapter(this,list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller reads the chosen bank from the "bank" extra; finish closes this
                // screen so the RESULT_OK result is delivered.
                BankModel.Bank bank = list.get(position);
                Intent intent = new Intent();
                intent.putExtra("bank",bank);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });


        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getBank();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Only pull-down is allowed, and each pull reloads the full list through getBank.
        scrollView.setCanPullUp(false);

        // The first load runs as soon as the listeners are in place, so an early reply already
        // finds the adapter attached.
        getBank();

    }


    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        // Back closes the screen with no result set; tv_refresh reruns the same request as a
        // pull-down refresh.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getBank();
                break;
        }
    }

    public void getBank() {
        // The dialog is shown for every request, including pull-to-refresh, and is dismissed in
        // both callbacks.
        showLoadingDialog();
        HttpHelper.postString(MyUrl.BANK_LIST, getHashMap(), "bank list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // The pull header is reset before the JSON check, so it stops spinning even when
                // the reply is rejected below.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);

                // When the check fails, the method returns here and the previous list contents
                // stay on screen unchanged.
                if (!MyJsonUtil.checkJsonFormat(json, getApplicationContext()))
                    return;

                BankModel bankModel = new Gson().fromJson(json, BankModel.class);
                // A reply whose data is null or empty leaves the list empty; for example, data of
                // size 0 gives list.size() 0 and the empty-state view is shown below.
                list.clear();
                if(bankModel.data!=null && bankModel.data.size()>0)
                    list.addAll(bankModel.data);

                adapter.notifyDataSetChanged();

                // Non-empty shows the list and hides the empty state; empty hides the whole
                // refresh area and shows llNoData instead.
                if (list.size() > 0) {
                    refreshView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    refreshView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String msg) {
                disLoadingDialog();
                showNetErrorToast();
                // The list area is hidden but its contents are kept, so they remain until the next
                // successful reply clears and refills them.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);

            }
        });
    }



}
