/*
 * Loads a paged list from MyUrl.WAIT_SHOP into a pull-to-refresh list. initView sets up the
 * empty-state content, the adapter over list and the refresh callbacks, then requests page 1.
 * Pull-down and the retry text reset to page 1, while pull-up advances the page. getList posts the
 * page number. On success it replaces list (for page 1) or appends to it, then toggles the no-data
 * panel and whether pull-up is allowed. On failure it shows the network-error panel and steps the
 * shared page field back.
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
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.WaitShopAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.WaitShopInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待审核店铺列表
 */
public class ShopWaitAty extends BaseActivity {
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
    @InjectView(R.id.successview)
    SuccessView successview;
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
     * Handed to the adapter at construction and not reassigned after initView. It is cleared or
     * extended in place, with notifyDataSetChanged after each change.
     */
    List<WaitShopInfo.WaitShop> list;
    WaitShopAdapter adapter;
    /**
     * Page number of the latest request. It is 1 after a refresh or retry and grows by one per
     * pull-up.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_shop);
        ButterKnife.inject(this);
        // initView uses the bound views, so it must follow ButterKnife.inject.
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_shop_no);
        tvNoData.setText("暂无店铺信息~");
        list = new ArrayList<>();
        adapter = new WaitShopAdapter(this, list);
        listView.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes the success handler clear list before adding, so a refresh
                // replaces the content instead of appending to it.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advances before the request. If that request fails, page is stepped back.
                page++;
                getList(page);
            }
        });
        // Initial load of page 1 when the screen opens.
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
     * The parameter shadows the page field, so the callbacks see the page this request was made
     * with even if the field changes before the response arrives. The field is written here only
     * for the rollback in onError.
     */
    public void getList(final int page) {
        HashMap map = getHashMap();
        // The number is sent as a string; for example, page 3 becomes "3".
        map.put("page", "" + page);
        // The dialog opened here is closed first thing in both onSuccess and onError.
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.WAIT_SHOP, map, "wait shop  list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every success, so whichever indicator started the
                // request, refresh or load-more, is stopped.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When checkJsonFormat returns false, nothing further changes: the list keeps its
                // items and pull-up stays as it was.
                if(MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    WaitShopInfo waitShopInfo = new Gson().fromJson(result,WaitShopInfo.class);
                    if(waitShopInfo!=null){
                        // Page 1 replaces the current items, and later pages append to them.
                        // Example: with 10 items shown, page 2 returning 10 more gives 20; a
                        // refresh then returning 10 leaves 10.
                        if(page==1){
                            list.clear();
                        }
                        if(waitShopInfo!=null&&waitShopInfo.data!=null) {
                            list.addAll(waitShopInfo.data.list);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty state depends on the whole list, not this batch. If page 3
                        // returns nothing but earlier pages had items, the list stays visible.
                        if(list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Pull-up stays enabled only while the latest batch had items. An empty
                        // page turns it off, which ends paging until a refresh brings items back.
                        if(waitShopInfo.data!=null&&waitShopInfo.data.list.size()>0){
                            scrollView.setCanPullUp(true);
                        }else {
                            scrollView.setCanPullUp(false);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Example: page is 3 after a pull-up and the request fails, so the field becomes 2
                // and the next pull-up asks for 3 again. A failed page 1 leaves the field at 1.
                if(page>1){
                    ShopWaitAty.this.page=page-1;
                }
                showNetErrorToast();
                // The list layout is hidden and the error panel is shown; tapping tv_refresh
                // reloads from page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }
}
