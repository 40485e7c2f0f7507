/*
 * Shows a paged list of balance records fetched from the amount endpoint with type "2", optionally
 * filtered by month. onCreate binds the views and calls initView, which wires the list to an
 * adapter and loads page 1. Pull-to-refresh, load-more, the retry text and the month picker all go
 * back through getAmount. The page, date and list fields are shared by these paths: a success
 * replaces or extends the list and toggles between the list and the no-data panel, while a failure
 * steps page back and shows the network-error panel.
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
import com.branetra.shangmenguser.adapter.AmountAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.AmountModel;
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

public class IncomeAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_month)
    TextView tvMonth;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    //头部控件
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
    //底部控件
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
    //最外层控件
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Backing data handed to the adapter; it is cleared and refilled in place, then
     * notifyDataSetChanged is called.
     */
    List<AmountModel.Amount> list;
    AmountAdapter adapter;
    /**
     * One-based page counter: set to 1 on refresh, on retry or when a new month is picked, and
     * incremented on load-more.
     */
    int page=1;
    /**
     * Selected month as year-dash-month text from the picker; it stays null until one is chosen,
     * and null sends no time filter.
     */
    String date;//日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.ic_amount_no);
        tvNoData.setText("暂无余额记录！");

        list=new ArrayList<>();
        adapter=new AmountAdapter(this,list);
        listView.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getAmount(page,date);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and rolled back on error.
                page++;
                getAmount(page,date);
            }
        });


        // The first load uses page 1 and a null date, so it is unfiltered.
        getAmount(page, date);
    }


    /**
     * page is final so the callbacks see the page this request asked for, not the field, which
     * shares its name and may have moved since.
     */
    public void getAmount(final int page,String month) {
        HashMap<String, String> params = getHashMap();
        params.put("page", "" + page);
        // An empty or null month omits the time parameter, so records from all months are
        // returned.
        if (!TextUtils.isEmpty(month)){
            params.put("time", month);
        }
        params.put("type","2");
        HttpHelper.postString(this, MyUrl.USER_GET_AMOUNT, params, "amount", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String content) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);

                //隐藏刷新控件
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Both indicators are closed whichever gesture started the request, and before
                // parsing, so a bad reply still stops the spinner.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (!MyJsonUtil.checkJsonFormat(content,getApplicationContext())){
                    return;
                }
                AmountModel result = new Gson().fromJson(content, AmountModel.class);
                AmountModel.Data data=result.data;
                if (data==null){
                    return;
                }
                // Page 1 replaces the list and later pages append to it; for example, a refresh
                // after pages 1 to 3 were loaded clears all rows before adding page 1.
                if (page==1){
                    list.clear();
                }
                // A null or empty list adds nothing, but the adapter is still notified.
                if (data.list!=null&&data.list.size()>0){
                    list.addAll(data.list);
                }
                adapter.notifyDataSetChanged();
                // Visibility follows the accumulated list, not this page, so an empty later page
                // keeps the earlier rows shown.
                if (list.size() > 0) {
                    refreshView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    refreshView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // For example, a failed load-more for page 3 sets the field to 2, so the next
                // load-more asks for 3 again; a failed page 1 leaves it at 1.
                if (page>1){
                    IncomeAty.this.page=page-1;
                }
                //展示网络错误
                showNetErrorToast();
                // The list container is hidden in favour of the error panel, whose refresh text
                // retries from page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }


    @OnClick({R.id.img_back, R.id.tv_month, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Retry restarts from page 1 and keeps any chosen month.
                page = 1;
                getAmount(page, date);
                break;
            case R.id.tv_month:
                chooseDate();
                break;
        }
    }

    void chooseDate(){
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The lower bound is ten years back on day 1 of Calendar month index 1, which is February
        // since months count from zero; for a current year Y this gives February 1 of Y-10.
        endDate.set(startDate.get(Calendar.YEAR)-10, 1, 1);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    // Only year and month are kept, matching the YEAR_MONTH picker type; the same
                    // text is shown in tvMonth and sent as the time parameter.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                    IncomeAty.this.date = df.format(date);
                    tvMonth.setText(IncomeAty.this.date);
                    // A new month restarts paging, so the old rows are replaced by page 1 of that
                    // month.
                    page = 1;
                    getAmount(page, IncomeAty.this.date);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(15)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("日期筛选")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setTextColorCenter(0xFF666666)//滚轮选中文字颜色
                .setDate(selectedDate)
                .setRangDate(endDate, startDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")
                .build();
        pvTime.show();
    }
}
