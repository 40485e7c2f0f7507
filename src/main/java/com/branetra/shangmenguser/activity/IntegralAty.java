/*
 * Shows a paged, sortable grid of point-exchange items, with the user's name, point balance and
 * avatar above it. initView sets up the adapter, item clicks and pull-to-refresh, then requests
 * page 1. Every reload path (pull down, the refresh button, the sort tabs) resets page to 1 before
 * calling getList, while pull up increments it. getList posts the current sort type and page. Its
 * callback fills the shared list, switches between the grid, empty-state and network-error views,
 * and moves page back after a failed load. The from extra decides whether back closes the screen
 * at once or needs a second press within three seconds.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Paint;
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
import com.branetra.shangmenguser.adapter.IntegralAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.IntegeralModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商城
 */

public class IntegralAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;//返回键
    @InjectView(R.id.tv_record)
    TextView tvRecord;//积分记录
    @InjectView(R.id.tv_wrap)
    TextView tvWrap;//全部
    /**
     * Underline bar for the "all" tab. setView shows only the bar of the active sort type.
     */
    @InjectView(R.id.line_wrap)
    TextView lineWrap;
    @InjectView(R.id.tv_low)
    TextView tvLow;//低分
    @InjectView(R.id.line_low)
    TextView lineLow;
    @InjectView(R.id.tv_high)
    TextView tvHigh;//高分
    @InjectView(R.id.line_high)
    TextView lineHigh;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;//刷新
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    /**
     * Header parts of the pull-to-refresh layout, which are not touched directly in this class.
     */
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
    GridViewForScrollView listView;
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
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_intergal)
    TextView tvIntergal;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Page number the next request uses, starting at 1. It is shared by all reload paths and moved
     * back by getList's error callback.
     */
    int page=1;
    /**
     * Sent as the "sort" parameter. setView uses the same three values to choose which tab to
     * highlight.
     */
    int type=1;//排序类型 1默认 2低分 3高分
    IntegralAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place and
     * never replaced.
     */
    List<IntegeralModel.Integral> list;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long clickTime;
    int from;//等于0代表入口来自主页，直接结束应用，其他情况进来finish

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.inject(this);
        // With no "from" extra the value is 0, which gives the main-entry behaviour for the back
        // arrow and the back key.
        from = getIntent().getIntExtra("from",0);

        initView();
    }

    public void initView() {

        // The back arrow appears only when from is positive. INVISIBLE keeps its space in the
        // title bar.
        if(from >0) {
            imgBack.setVisibility(View.VISIBLE);
        }else{
            imgBack.setVisibility(View.INVISIBLE);
        }
        // setPaintFlags replaces all the paint flags with underline only.
        tvDesc.setPaintFlags(Paint. UNDERLINE_TEXT_FLAG );
        // The first empty-state text matches what setView sets for type 1, the default sort.
        imgNoData.setImageResource(R.mipmap.img_integral_no);
        tvNoData.setText("您的积分还不足以兑换任何商品哦~");

        list=new ArrayList<>();
        adapter=new IntegralAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getApplicationContext(),IntegralDetailAty.class);
                // position indexes the shared list directly. The clicked item's id is passed as
                // the "id" extra under request code 10001.
                intent.putExtra("id",list.get(position).id);
                startActivityForResult(intent,10001);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull down always reloads from page 1, so the page==1 branch in getList clears
                // the old entries.
                page=1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number goes up before the request and goes back down on error, but not
                // on an empty reply.
                page++;
                getList(page);
            }
        });

        // First load: page 1 with sort type 1.
        getList(page);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These ids match the views that the injector gives click listeners.
     */
    @OnClick({R.id.img_back,R.id.tv_refresh,R.id.tv_record,R.id.tv_wrap,R.id.tv_low,R.id.tv_high,R.id.tv_desc})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // The refresh button reloads page 1 with the current sort type and keeps the
                // selected tab.
                page=1;
                getList(page);
                break;
            case R.id.tv_record://兑换记录
                startActivity(new Intent(IntegralAty.this, PointOrderAty.class));
                break;
            case R.id.tv_wrap: //全部
                // Switching sort resets page to 1, so the new order replaces the old entries and
                // is not appended to them.
                page=1;
                type=1;
                getList(page);
                setView(type);
                break;
            case R.id.tv_low:
                page=1;
                type=2;
                getList(page);
                setView(type);
                break;
            case R.id.tv_high:
                page=1;
                type=3;
                getList(page);
                setView(type);
                break;
            case R.id.tv_desc: //说明
                Intent intent=new Intent(this,WebAty.class);
                intent.putExtra("title","积分说明");
                intent.putExtra("url",MyUrl.INTEGRAL_DES);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取积分商城列表
     * @param page
     */
    public void getList(final int page){
        // The page parameter hides the field with the same name. The callbacks use this captured
        // value both to decide whether to clear and for the rollback.
        showLoadingDialog();
        HashMap<String,String> map=getHashMap();
        map.put("sort",""+type);
        // Example: type 3 and page 2 post sort "3" and page "2".
        map.put("page",""+page);
        HttpHelper.postString(this, MyUrl.MALL_LIST, map, "integer list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both finish calls run, so whichever gesture started the request is ended, even
                // though only one was active.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The reply is parsed only when checkJsonFormat accepts it. Otherwise the list and
                // the empty state stay as they were.
                if(MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    IntegeralModel model=new Gson().fromJson(result,IntegeralModel.class);
                    IntegeralModel.Data data=model.data;
                    if(data!=null){

                        // The greeting, balance and avatar are rewritten on every successful page,
                        // not just the first one.
                        tvName.setText(data.info.name+"，你好");
                        tvIntergal.setText(""+data.info.integral);
                        ImageLoader.getInstance().displayImage(data.info.headurl,imgHead);

                        // Page 1 replaces the list and later pages append to it. A missing
                        // data.list adds nothing but still refreshes the adapter.
                        if(page==1){
                            list.clear();
                        }
                        if(data.list!=null){
                            list.addAll(data.list);
                        }
                        adapter.notifyDataSetChanged();
                        // If the list is still empty after the merge, the grid is hidden and the
                        // no-data view is shown instead.
                        if(list.size()>0){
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
                disLoadingDialog();
                // Example: load more moves page from 2 to 3 and fails, so the field goes back to 2
                // and the next pull up asks for 3 again. A failure on page 1 leaves it at 1.
                if(page>1){
                    IntegralAty.this.page=page-1;
                }
                showNetErrorToast();
                // The grid is hidden and the network-error view is shown.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置视图
     * @param type
     */
    public void setView(int type){
        // All three tabs are set to gray and every bar is hidden first, so exactly one tab is
        // highlighted afterwards.
        tvWrap.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvLow.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvHigh.setTextColor(getResources().getColor(R.color.text_gray_6));

        lineWrap.setVisibility(View.INVISIBLE);
        lineLow.setVisibility(View.INVISIBLE);
        lineHigh.setVisibility(View.INVISIBLE);
        // A type outside 1 to 3 leaves every tab gray and every bar hidden.
        switch (type) {
            case 1:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("您的积分还不足以兑换任何商品哦~");
                tvWrap.setTextColor(getResources().getColor(R.color.text_red));
                lineWrap.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("暂无积分商品");
                tvLow.setTextColor(getResources().getColor(R.color.text_red));
                lineLow.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("暂无积分商品");
                tvHigh.setTextColor(getResources().getColor(R.color.text_red));
                lineHigh.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base handling runs, so the result from the detail screen (request 10001) does
        // not reload the list.
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onBackPressed() {
        // When the screen was opened from elsewhere (from > 0), back closes it right away.
        if(from>0){
            super.onBackPressed();
        }else {
            // Example: the first press at time t shows the toast and sets clickTime to t. A press
            // at t+2000 is within 3000 ms and exits, while a press at t+4000 shows the toast
            // again.
            if (System.currentTimeMillis() - clickTime > 3000) {
                showToast("再次点击退出应用");
                clickTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

}
