/*
 * Lists the user's points records page by page, optionally filtered to one month. initView wires
 * an adapter to a shared list and a pull-to-refresh listener, then loads page 1. Pulling down,
 * tapping the refresh label or picking a month resets page to 1, while pulling up increments it.
 * getAmount posts the page, an optional time and type 2 to MALL_RECORD. On success it clears the
 * list for page 1, appends the returned records and switches between the list, the empty-state
 * layout and the network-error layout.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.PointAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.IntegralRecordModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PointRecordAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_month)
    TextView tvMonth;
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
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Next page to request, starting at 1; reset to 1 for any fresh load and incremented by
     * load-more.
     */
    int page = 1;
    /**
     * Month filter formatted as yyyy-MM; it is null until a month is picked, and while it is empty
     * no time parameter is sent.
     */
    String date;
    PointAdapter adapter;
    /**
     * Owned by the activity and shared with the adapter; it is changed in place so that
     * notifyDataSetChanged shows the new rows.
     */
    List<IntegralRecordModel.IntegralRecord> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_record);
        ButterKnife.inject(this);

        initView();
    }

    @OnClick({R.id.img_back, R.id.tv_refresh, R.id.tv_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Restarts from page 1 with the current month filter, so a successful reply
                // replaces the list.
                page = 1;
                getAmount(page, date);
                break;
            case R.id.tv_month:
                chooseDate();
                break;
        }
    }

    public void initView() {
        // The empty-state image and text are set once here and reused whenever a load yields no
        // records.
        imgNoData.setImageResource(R.mipmap.img_integral_no);
        tvNoData.setText("暂无积分明细！");
        list = new ArrayList<>();
        adapter = new PointAdapter(PointRecordAty.this, list);
        listView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page, date);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more requests the following page, e.g. after pages 1 and 2 it asks for page
                // 3.
                page ++;
                getAmount(page, date);
            }
        });

        // Initial load: page 1 with date still null, so no month filter is applied.
        getAmount(page, date);
    }


    /**
     * The page parameter shadows the field; the callback compares this final copy to decide
     * whether to clear the list.
     */
    public void getAmount(final int page, String date) {
        HashMap<String, String> params = getHashMap();
        params.put("page", page + "");
        // TextUtils.isEmpty treats both null and "" as empty, so the first load omits the time
        // parameter.
        if(!TextUtils.isEmpty(date)) {
            params.put("time", date);
        }

        params.put("type", "2");

        HttpHelper.postString(this, MyUrl.MALL_RECORD, params, "mall record",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Both the refresh and the load-more animations end on any reply, before
                        // the format check, so an invalid body still stops them.
                        disLoadingDialog();
                        refreshView.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        // When checkJsonFormat rejects the body, the list and the empty-state
                        // views are left as they were.
                        if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                            return;
                        }
                        Gson gson = new Gson();
                        IntegralRecordModel iAmount = gson.fromJson(result, IntegralRecordModel.class);
                        IntegralRecordModel.Data data = iAmount.data;
                        // A reply with no data object changes nothing further.
                        if(data != null) {
                            // Page 1 replaces the list and later pages append, e.g. 10 records on
                            // page 1 plus 10 on page 2 give 20 rows.
                            if(page == 1) {
                                list.clear();
                            }
                            if (data.list != null && data.list.size() > 0) {
                                list.addAll(data.list);
                            }
                            adapter.notifyDataSetChanged();

                            // Emptiness is judged on the whole list, so an empty later page still
                            // shows the records already loaded.
                            if(list.size() > 0) {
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
                        // On failure the list is hidden and the network-error layout is shown;
                        // tapping tv_refresh retries from page 1.
                        disLoadingDialog();
                        showNetErrorToast();
                        refreshView.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 筛选日期
     */
    void chooseDate() {
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();//可选范围的最晚日期：系统当前日期
        Calendar endDate = Calendar.getInstance();//可选范围的最早日期：十年前
        // Calendar months are zero-based, so month 1 is February: if the current year is Y, the
        // range starts on February 1 of Y-10.
        endDate.set(startDate.get(Calendar.YEAR) - 10, 1, 1);
        // The callback stores the chosen month, shows it in tvMonth and reloads from page 1 with
        // the new filter.
        TimePickerView pvTime = new TimePickerView.Builder(PointRecordAty.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    // yyyy-MM keeps only the year and month, matching the YEAR_MONTH picker type;
                    // a pick in March of year Y gives "Y-03".
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                    // The qualified name is needed because the callback's own parameter is also
                    // called date.
                    PointRecordAty.this.date = formatter.format(date);
                    tvMonth.setText(PointRecordAty.this.date);
                    page = 1;
                    getAmount(page, PointRecordAty.this.date);
                } catch (Exception e) {
                    // Any exception here is only logged through MyLog.
                    MyLog.out(e);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH)//只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("日期筛选")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF666666)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(endDate, startDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")//不显示年月日等单位
                .build();
        // A new picker is built and shown on each tap of tv_month.
        pvTime.show();
    }
}
