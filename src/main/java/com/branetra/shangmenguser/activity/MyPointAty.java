/*
 * Shows the user's point balance and a paged list of point records, reloaded by pull-down and
 * extended by pull-up. onCreate binds the views and calls initView, which wires the adapter and
 * refresh listener and loads page 1. Every load goes through getAmount, whose callback updates the
 * balance, replaces or extends the shared list, and switches between the list, the empty panel and
 * the network-error panel. The page field carries the paging position between the refresh
 * callbacks, the retry button and the return from the purchase screen.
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
import com.branetra.shangmenguser.adapter.PointAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.IntegralRecordModel;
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
 * 我的积分
 */

public class MyPointAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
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
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * The same list instance is handed to the adapter in initView, so getAmount only mutates it
     * and then calls notifyDataSetChanged; replacing the reference would disconnect the adapter.
     */
    List<IntegralRecordModel.IntegralRecord> list;
    PointAdapter adapter;
    /**
     * Page number of the most recent request. A value of 1 means the next response replaces the
     * list, and any higher value means it is appended.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        // Must come after setContentView, since the binding looks the views up in the content view
        // just set.
        ButterKnife.inject(this);
        initView();
    }

    @OnClick({R.id.img_back,R.id.img_question,R.id.tv_refresh,R.id.tv_buy,R.id.ll_record})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(this,WebAty.class);
                intent.putExtra("title","积分说明");
                intent.putExtra("url", MyUrl.INTEGRAL_DES);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                // The retry button on the network-error panel restarts from page 1, so the list is
                // rebuilt rather than extended.
                page = 1;
                getAmount(page);
                break;
            case R.id.tv_buy://购买积分
                Intent intent1 = new Intent(this,IntegralAty.class);
                // Opens the purchase screen for a result, with from=1 passed as an extra. A
                // successful purchase comes back through onActivityResult, which reloads the
                // balance.
                intent1.putExtra("from",1);
                startActivityForResult(intent1,1);
                break;
            case R.id.ll_record://积分明细
                startActivity(new Intent(this,PointOrderAty.class));
                break;
        }
    }

    public void initView(){
        // Sets the empty-state image and text once, since the same panel is reused every time a
        // response leaves the list empty.
        imgNoData.setImageResource(R.mipmap.img_integral_no);
        tvNoData.setText("暂无积分明细！");
        list = new ArrayList<>();
        adapter = new PointAdapter(this,list);
        listView.setAdapter(adapter);
        //下拉，上拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Increments the field before requesting. For example, after pages 1 and 2 have
                // loaded, a pull-up asks for page 3 and the response is appended.
                page = page + 1;
                getAmount(page);
            }
        });
        // Initial load; page is still 1 at this point.
        getAmount(page);
    }

    /**
     * The final parameter shadows the field, so the callback compares against the page that was
     * actually requested, even if the field changes before the reply arrives.
     */
    public void getAmount(final int page){
        HashMap<String,String > map = getHashMap();
        map.put("page",""+page);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Sends today's date in year-month-day form along with the page and a fixed type of 1.
        map.put("time",sdf.format(new Date()));
        map.put("type","1");
        HttpHelper.postString(this, MyUrl.MALL_RECORD, map, "mall record", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Ends both the refresh and the load-more animations on any reply, whether or not
                // the JSON check below passes, so neither gesture stays stuck.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if(MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                   IntegralRecordModel.Data data = new Gson().fromJson(result,IntegralRecordModel.class).data;
                    if(data != null){
                        tvAmount.setText(data.integral + "");
                        // Page 1 replaces the list, for example 10 old records cleared and 10 new
                        // ones added. A later page keeps the old records, so page 2 adds to them.
                        if(page == 1){
                            list.clear();
                        }
                        // A missing or empty list on a later page adds nothing, but the adapter is
                        // still notified and the visibility check below still runs.
                        if(data.list != null && data.list.size() > 0){
                            list.addAll(data.list);
                        }
                        adapter.notifyDataSetChanged();
                        // Shows the list when any record exists; otherwise it hides the pull
                        // layout and shows the empty panel set up in initView.
                        if(list.size() > 0){
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }else{
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the list area is swapped for the network-error panel, whose retry
                // button calls getAmount(1) through onClick.
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns RESULT_OK triggers a
        // reload from page 1, refreshing both the balance and the records.
        if(resultCode == RESULT_OK){//购买积分成功
            page = 1;
            getAmount(page);
        }
    }
}
