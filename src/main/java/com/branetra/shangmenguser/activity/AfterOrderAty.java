/*
 * Shows after-sale orders in four tabs (all, processing, processed, rejected), each on its own
 * inflated page. Each tab's widgets, adapter, item list and page counter sit at the same index in
 * a set of parallel lists. onCreate runs initData, then initView, then initViewpager.
 * initViewpager builds every page but creates an adapter and loads data only for tab 0. Other tabs
 * get theirs through refreshList the first time they are selected. getList posts the tab's status
 * and page number, then appends to or replaces that tab's list and switches its list, empty and
 * error layouts.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.PullableScrollView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.AfterAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.model.AfterModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;
import com.branetra.shangmenguser.view.tabview.TabCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterOrderAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * refreshList works only on this index, so onPageSelected must update it before calling
     * refreshList.
     */
    private int selectPosition = 0;//当前viewpager被选中的值
    /**
     * These lists are all indexed by tab position and filled in title order by initViewpager, one
     * entry per title, so index i always refers to the same tab.
     */
    private List<LinearLayout> listNetError;
    private List<LinearLayout> list_no_datas;
    private List<View> list_views;//存放每一页的布局
    private List<ListViewForScrollView> listViews;
    /**
     * A null entry marks a tab whose adapter and first load have not happened yet; onPageSelected
     * relies on that.
     */
    private List<AfterAdapter> list_adapters;
    private List<List<AfterModel.After>> list_Beans;
    private List<PullableScrollView> listScroll;
    private List<PullToRefreshLayout> refresh_views;
    private List<TabCode> titles = new ArrayList<>();
    /**
     * 1-based page number per tab: reset to 1 by refresh, raised by load more, and sent as the
     * "page" parameter.
     */
    private int[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_after_sale);
        // Injection must come before initView, which uses tabs, and initData must come before
        // initViewpager, which fills the lists it creates.
        ButterKnife.inject(this);
        initData();
        initView();
        initViewpager();
    }

    public void initData() {
        list_views = new ArrayList<>();
        listViews = new ArrayList<>();
        list_adapters = new ArrayList<>();
        list_Beans = new ArrayList<>();
        listScroll = new ArrayList<>();
        refresh_views = new ArrayList<>();
        list_no_datas = new ArrayList<>();
        listNetError = new ArrayList<>();
        // Clearing first keeps a repeated initData from doubling the tabs.
        titles.clear();
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("处理中", ""));
        titles.add(new TabCode("已处理", ""));
        titles.add(new TabCode("已拒绝", ""));
        // One counter per title; the length must match the four tabs, or pages[postion] would go
        // out of range.
        pages = new int[]{1, 1, 1, 1};
    }

    public void initView() {

        tabs.setTabList(titles);
        // Converts 14sp to pixels with sp2px so the tab text follows the user's font scale.
        tabs.setTextSize(sp2px(this, 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_6));
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    //初始化Viewpager
    public void initViewpager() {
        //遍历list添加layout
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the loop index, so each page's listeners reload their own tab rather
            // than the last one.
            final int postion = i;
            View view = View.inflate(this, R.layout.recycleview_item, null);

            PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            scrollView.setCanPullUp(false);
            PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
            ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.listView);
            LinearLayout item_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView imgEmpey = (ImageView) view.findViewById(R.id.img_no_data);
            TextView tvEmpey = (TextView) view.findViewById(R.id.tv_no_data);
            imgEmpey.setImageResource(R.mipmap.img_after_no);
            tvEmpey.setText("主人！您还没有售后订单！");

            LinearLayout item_net_erroe = (LinearLayout) view.findViewById(R.id.ll_network_error);

            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refresh button reloads this tab from page 1, so onSuccess clears the old
                    // items instead of appending.
                    pages[postion] = 1;
                    getList(postion);
                }
            });

            // Stays null here; the placeholder keeps list_adapters aligned with the other lists
            // until refreshList builds the real adapter.
            AfterAdapter adapter = null;

            refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    pages[postion] = 1;
                    getList(postion);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Moving to the next page makes onSuccess append the new items rather than
                    // clear the list.
                    pages[postion]++;
                    getList(postion);
                }

            });
            refresh_views.add(refresh_view);
            list_no_datas.add(item_no_data);
            listNetError.add(item_net_erroe);
            list_adapters.add(adapter);
            listViews.add(listView);
            list_views.add(view);
            List<AfterModel.After> temp_list_data = new ArrayList<>();
            list_Beans.add(temp_list_data);
            // Only tab 0 is built eagerly. At this point selectPosition is still 0 and index 0
            // already exists in every list, so refreshList can run before the loop ends.
            if (i == 0) {
                refreshList();
            }
        }
        //设置Viewpager
        viewpager.setAdapter(new ViewPagerAdpater(list_views));
        tabs.setViewPager(viewpager);

    }

    //自定义监听器
    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(final int index) {
            selectPosition = index;
            // The adapter is built and the first load runs only on the first visit; later visits
            // keep the tab's loaded data.
            if (list_adapters.get(index) == null) {
                refreshList();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void refreshList() {
        // The adapter wraps the very list held in list_Beans, so getList's clear/addAll followed
        // by notifyDataSetChanged shows up without a new adapter.
        AfterAdapter adapter = new AfterAdapter(this, list_Beans.get(selectPosition));
        adapter.setClick(new AfterAdapter.MyClick() {
            @Override
            public void onPlantClcik(String mobile) {
                if (!TextUtils.isEmpty(mobile)) {
                    // The platform and shop callbacks both open a CallDialog with code 101; an
                    // empty number shows a toast instead.
                    new CallDialog(AfterOrderAty.this, mobile, 101).show();
                    return;
                }
                showToast("平台电话为空");
            }

            @Override
            public void onShopClick(String mobile) {
                if (!TextUtils.isEmpty(mobile)) {
                    new CallDialog(AfterOrderAty.this, mobile, 101).show();
                    return;
                }
                showToast("商家电话为空");
            }
        });
        list_adapters.set(selectPosition, adapter);
        listViews.get(selectPosition).setAdapter(list_adapters.get(selectPosition));
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                // Reads from the currently selected tab's list, which is the list the user sees
                // when tapping.
                intent.putExtra("id", list_Beans.get(selectPosition).get(position).id);
                startActivity(intent);
            }
        });
        // The first load for this tab, with whatever page number it currently holds (1 on a first
        // visit).
        getList(selectPosition);
    }

    void getList(final int position) {
        // Maps the tab to the status sent to the server. Tab 0 keeps "0", tab 1 sends "3", tab 2
        // sends "2" and tab 3 sends "4".
        String status = "0";
        switch (position) {
            case 1:
                status = "3";
                break;
            case 2:
                status = "2";
                break;
            case 3:
                status = "4";
                break;
        }
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("status", status);
        // For example, after one load more on a fresh tab this sends "2".
        hashMap.put("page", pages[position] + "");
        HttpHelper.postString(this, MyUrl.AFTER_ORDER, hashMap, "after order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Ends both pull states and restores the list before the JSON check, so a rejected
                // response still stops the refresh animation.
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    AfterModel bean = new Gson().fromJson(result, AfterModel.class);
                    // Page 1 replaces the items and later pages append. A pull-down sets page 1,
                    // so the list is cleared; a following load more asks for page 2 and adds to
                    // it.
                    if (pages[position] == 1) {
                        list_Beans.get(position).clear();
                    }
                    list_Beans.get(position).addAll(bean.data);
                    list_adapters.get(position).notifyDataSetChanged();
                    // An empty result, for example page 1 with no orders, hides the list and shows
                    // the no-order layout.
                    if (list_Beans.get(position).size() > 0) {
                        listViews.get(position).setVisibility(View.VISIBLE);
                        list_no_datas.get(position).setVisibility(View.GONE);
                    } else {
                        listViews.get(position).setVisibility(View.GONE);
                        list_no_datas.get(position).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // A failure swaps the whole refresh layout for the error layout on this tab only;
                // the next success swaps them back.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据手机的字体缩放比例从 sp 的单位 转成为 px(像素)
     */
    public int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, unlike plain density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 14sp at 2.75 gives 38.5 +
        // 0.5 = 39.
        return (int) (spValue * fontScale + 0.5f);
    }

}
