/*
 * Shows a paged list of PointOrder entries from MyUrl.MALL_ORDER_LIST, filtered by one of three
 * tabs. The status and page fields are the shared state: a tab click sets status and resets page
 * to 1, pull-to-refresh resets page, load-more increments it, and each of these calls getList with
 * the current page. On success getList clears the list only for page 1 and then appends the new
 * rows, so later pages extend what is shown. On failure it shows the network-error panel and steps
 * page back so the next attempt asks for the same page; tapping a row opens PointOrderDetailAty
 * with that order.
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
import com.branetra.shangmenguser.adapter.PountOrderAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.PointOrderModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointOrderAty extends BaseActivity {


    /**
     * ButterKnife.inject in onCreate fills these fields, so they must stay non-private for the
     * injector to assign them.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each tab has a label and an underline; clearView colours the selected label and shows its
     * underline.
     */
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

    /**
     * The adapter and the activity share this list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    PountOrderAdapter adapter;
    List<PointOrderModel.PointOrder> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_order);
        // Binds the fields before initView uses listView and refreshView.
        ButterKnife.inject(this);
        initView();
        // The first load requests page 1 with status 1, the defaults set when the object is
        // created.
        getList(page);
    }

    /**
     * Selected tab, from 1 to 3; getList sends it to the server as 0 to 2.
     */
    int status = 1;
    /**
     * Next page to request; only onError moves it backwards.
     */
    int page = 1;

    void initView() {
        list = new ArrayList<PointOrderModel.PointOrder>();
        adapter = new PountOrderAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplication(), PointOrderDetailAty.class);
                // Passes the tapped order, taken from the shared list by row position, under the
                // "order" extra.
                intent.putExtra("order", list.get(position));
                startActivity(intent);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts at page 1, which makes the success handler replace the list.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up asks for the next page; onError rolls the field back if that request
                // fails.
                page++;
                getList(page);
            }
        });
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was made
     * for even if the field changes in the meantime.
     */
    public void getList(final int page) {
        HashMap<String, String> hashMap = getHashMap();
        // Maps tabs 1, 2 and 3 to status "0", "1" and "2"; any other value sends no status key.
        switch (status) {
            case 1:
                hashMap.put("status", "0");
                break;
            case 2:
                hashMap.put("status", "1");
                break;
            case 3:
                hashMap.put("status", "2");
                break;
        }
        // page is sent as a decimal string, so 3 becomes "3".
        hashMap.put("page", "" + page);
        showLoadingDialog();
        HttpHelper.postString(PointOrderAty.this, MyUrl.MALL_ORDER_LIST, hashMap, "get ticket", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String result) {

                // Marks both refresh and load-more as finished, whichever of them started this
                // request.
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Parsing and list updates happen only when checkJsonFormat accepts the response;
                // otherwise the list stays as it was.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    PointOrderModel data = new Gson().fromJson(result, PointOrderModel.class);
                    if (page == 1) {
                        list.clear();//加载第一页的数据之前清空原中list里面数据
                    }
                    // A null model or null data adds nothing, so an empty first page leaves the
                    // list empty.
                    if (data != null) {
                        if (data.data != null) {
                            list.addAll(data.data);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An empty list hides the pull layout and shows the no-data panel, for example
                    // on the first page of a tab that has no orders.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Undoes the load-more increment: a failed request for page 4 leaves the field at
                // 3, so the next pull-up asks for 4 again. A failed page 1 leaves the field
                // unchanged.
                if (page > 1) {
                    PointOrderAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The error panel replaces the list area until a later success hides it.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights the tab for status; a
     * value outside 1 to 3 leaves all of them gray. INVISIBLE keeps each underline's space, so the
     * tabs do not shift.
     */
    public void clearView(int status) {
        int gray = getResources().getColor(R.color.text_gray_6);
        int red = getResources().getColor(R.color.text_red);
        tvNormal.setTextColor(gray);
        tvUsed.setTextColor(gray);
        tvInval.setTextColor(gray);
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);
        switch (status) {
            case 1:
                tvNormal.setTextColor(red);
                lineNormal.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUsed.setTextColor(red);
                lineUsed.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvInval.setTextColor(red);
                lineInval.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_refresh, R.id.tv_normal, R.id.tv_used, R.id.tv_inval
    })
    public void onClick(View view) {
        // A tab click sets its status, restarts at page 1 and repaints the tabs before fetching,
        // so the first page of the new filter replaces the old rows.
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                break;
            default:
                break;
        }
    }

}
