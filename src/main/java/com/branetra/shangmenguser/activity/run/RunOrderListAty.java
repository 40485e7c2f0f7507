/*
 * Shows the user's errand orders across five tabs, each a ViewPager page holding a pull-to-refresh
 * scroll view with a list, an empty-state panel and a network-error panel. onCreate fills the tab
 * titles and per-tab state, then builds one page per title. Parallel lists indexed by tab position
 * hold each page's views, adapter, data and page number, so each list has one entry per title in
 * the same order. getList requests one page for a tab and fills that tab's data, visibility and
 * tab counts. Order actions, returns from child screens, tab switches and later resumes reload the
 * selected tab from page 1.
 */
package com.branetra.shangmenguser.activity.run;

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

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.PullableScrollView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.AddCommentAty;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.ComplainAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.adapter.RunOrderAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.RunOrderModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;
import com.branetra.shangmenguser.view.tabview.TabCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跑腿订单列表
 */
public class RunOrderListAty extends BaseActivity {
    @InjectView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Index of the tab on screen; refreshList, dealOrder, onResume and onActivityResult act on
     * this tab, and onPageSelected updates it.
     */
    private int selectPosition = 0;

    private List<View> list_views;//ViewPager的items
    private List<ListViewForScrollView> listViews; // 每个ViewPager对应的listView
    private List<RunOrderAdapter> list_adapters; // 每个ViewPager的适配器
    /**
     * Each inner list is the same object handed to that tab's adapter and is cleared or appended
     * in place by getList, so it must not be replaced.
     */
    private List<List<RunOrderModel.Order>> list_Beans; // 每个ViewPager对应的list

    /**
     * These four lists hold one entry per tab, added in tab order by initViewpager.
     */
    private List<PullableScrollView> listScroll;
    private List<PullToRefreshLayout> refresh_views;
    private List<LinearLayout> list_no_datas;
    private List<LinearLayout> listNetError;
    /**
     * Next page to request per tab: set back to 1 for a fresh load and raised by one on load-more.
     */
    private int[] pages;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    private List<TabCode> titles = new ArrayList<>();

    /**
     * Stays true until the first request answers, success or error, so onResume does not repeat
     * the fetch that initViewpager already started.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_order);
        // Must run after setContentView so the views exist, and before initView, which uses
        // tvTitle and tabs.
        ButterKnife.inject(this);
        initData();
        initView();
        // initData must come first because the page loop walks titles and appends to the lists it
        // creates.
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

        // Each tab pairs a label with a count string; counts start empty and getList fills some of
        // them from the response.
        titles.clear();
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("待支付", ""));
        titles.add(new TabCode("待抢单", ""));
        titles.add(new TabCode("跑腿中", ""));
        titles.add(new TabCode("已完成", ""));
        // One starting page per title; this array must stay as long as titles.
        pages = new int[]{
                1, 1, 1, 1, 1
        };

    }


    public void initView() {
        tvTitle.setText("跑腿订单");

        tabs.setTabList(titles);
        // Converts 14sp to pixels with sp2px, for example 42 at a scaledDensity of 3.0.
        tabs.setTextSize(sp2px(this, 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_9));
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later return to the screen, reloads the selected tab from page 1 so order changes
        // made elsewhere are shown.
        if (!isFirst) {
            pages[selectPosition] = 1;
            getList(selectPosition);
        }
    }

    public void initViewpager() {
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each page's listeners keep their own tab index.
            final int postion = i;
            View view = View.inflate(this, R.layout.recycleview_item, null);
            PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            // Load-more stays off until getList finds orders for this tab.
            scrollView.setCanPullUp(false);
            PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
            ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.listView);

            LinearLayout item_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView imgEmpey = (ImageView) view.findViewById(R.id.img_no_data);
            TextView tvEmpey = (TextView) view.findViewById(R.id.tv_no_data);
            imgEmpey.setImageResource(R.mipmap.img_order_no);
            tvEmpey.setText("暂无相关订单！");
            LinearLayout item_net_erroe = (LinearLayout) view.findViewById(R.id.ll_network_error);
            // Retry button on the network-error panel reloads this tab from its first page.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pages[postion] = 1;
                    getList(postion);
                }
            });

            // A null placeholder keeps list_adapters aligned by index; refreshList fills it for
            // the selected tab, and onPageSelected fills it on a tab's first visit.
            RunOrderAdapter adapter = null;
            refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    pages[postion] = 1;
                    getList(postion);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load-more moves to the next page; getList then appends instead of replacing,
                    // since the page is above 1.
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
            List<RunOrderModel.Order> temp_list_data = new ArrayList<>();
            list_Beans.add(temp_list_data);

            // Runs on the first pass because the lists then already hold entry 0, which
            // refreshList and getList read for selectPosition 0; the other tabs wait until they
            // are selected.
            if (i == 0) {
                refreshList();// 第一次显示，初始化list
                getList(selectPosition);
            }
        }

        // Runs once every page view has been added to list_views.
        viewpager.setAdapter(new ViewPagerAdpater(list_views));
        tabs.setViewPager(viewpager);
    }


    /**
     * 刷新list
     */
    public void refreshList() {
        // The adapter wraps the selected tab's list by reference, so getList's clear and addAll
        // show up after notifyDataSetChanged.
        RunOrderAdapter adapter = new RunOrderAdapter(this, list_Beans.get(selectPosition));
        adapter.setClick(new RunOrderAdapter.MyClick() {
            @Override
            public void onCancell(final String id) {
                // onCancell and onCancel show the same prompt but send type 1 and type 4, which
                // dealOrder routes to the change and cancel endpoints.
                new HintDialog("温馨提醒", "是否取消订单？", RunOrderListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(1, id);
                    }
                }).show();
            }

            @Override
            public void onCancel(final String id) {
                new HintDialog("温馨提醒", "是否取消订单？", RunOrderListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(4, id);
                    }
                }).show();
            }

            @Override
            public void onPay(String code) {
                Intent intent = new Intent(RunOrderListAty.this, PayAty.class);
                intent.putExtra("code", code);
                // Opens payment; like the comment, complaint and detail screens, it is started for
                // a result so onActivityResult reloads the tab on return.
                intent.putExtra("orderType", 3);
                intent.putExtra("run", 1);
                startActivityForResult(intent, 1);
            }


            @Override
            public void onComment(final String id) {
                Intent intent = new Intent(RunOrderListAty.this, AddCommentAty.class);
                intent.putExtra("order_id", id);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除订单？", RunOrderListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(3, id);
                    }
                }).show();
            }

            @Override
            public void onComplain(RunOrderModel.Order order) {
                Intent intent = new Intent(RunOrderListAty.this, ComplainAty.class);
                intent.putExtra("order_id", order.id);
                // Passes both the order id and the delivery man's id from the order's delivery
                // data.
                intent.putExtra("man_id", order.delivery.deliveryman_id);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 1);
            }
        });
        // Storing the adapter at the selected index lets getList notify it and stops
        // onPageSelected from building it again.
        list_adapters.set(selectPosition, adapter);
        listViews.get(selectPosition).setAdapter(adapter);
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), RunOrderDetailAty.class);
                // position is the tapped row, looked up in the selected tab's data to get the
                // order id.
                intent.putExtra("id", list_Beans.get(selectPosition).get(position).id);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 获取数据
     */
    void getList(final int position) {
        String status;
        // Maps tab index to the server status: tabs 1 to 3 send their own number, tab 4 (已完成)
        // sends "5", and tab 0 or any other index sends "0".
        switch (position) {
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
            case 3:
                status = "3";
                break;
            case 4:
                status = "5";
                break;
            default:
                status = "0";
        }
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        if (!TextUtils.isEmpty(status)) {
            hashMap.put("status", status);
        }
        // Sends this tab's page, e.g. "3" after two load-mores from page 1.
        hashMap.put("page", pages[position] + "");
        HttpHelper.postString(this, MyUrl.RUN_ORDER_LIST, hashMap, "send order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                isFirst = false;
                disLoadingDialog();
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                // Ends both the pull-down and the pull-up states, whichever gesture started the
                // request.
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, RunOrderListAty.this)) {
                    RunOrderModel model = new Gson().fromJson(result, RunOrderModel.class);
                    if (model != null && model.data != null) {
                        // Page 1 replaces the tab's orders; later pages append to them.
                        if (pages[position] == 1) {
                            list_Beans.get(position).clear();
                        }
                        list_Beans.get(position).addAll(model.data.list);
                        // Needs an adapter at this index, which refreshList sets for tab 0 at
                        // start and onPageSelected sets before it calls getList.
                        list_adapters.get(position).notifyDataSetChanged();

                        // An empty result shows the empty panel and turns load-more off; any
                        // orders show the list and allow pulling up for more.
                        if (list_Beans.get(position).size() > 0) { // 有数据，没数据
                            listViews.get(position).setVisibility(View.VISIBLE);
                            list_no_datas.get(position).setVisibility(View.GONE);
                            listScroll.get(position).setCanPullUp(true);
                        } else {
                            listViews.get(position).setVisibility(View.GONE);
                            list_no_datas.get(position).setVisibility(View.VISIBLE);
                            listScroll.get(position).setCanPullUp(false);
                        }

                        // Rebuilds the titles from the response's counts so the strip shows totals
                        // for unpaid, waiting and in-progress orders; the first and last tabs keep
                        // no count.
                        titles.clear();
                        titles.add(new TabCode("全部", ""));
                        titles.add(new TabCode("待支付", model.data.countNoPay + ""));
                        titles.add(new TabCode("待抢单", model.data.countNoDeli + ""));
                        titles.add(new TabCode("跑腿中", model.data.countDeling + ""));
                        titles.add(new TabCode("已完成", ""));
                        tabs.setTabList(titles);
                        tabs.updateCount();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // isFirst is cleared on failure too, so a later resume tries again.
                isFirst = false;
                disLoadingDialog();
                showNetErrorToast();
                // The error panel replaces the refresh layout until a retry or another load
                // succeeds.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);
            }
        });

    }

    /**
     * 订单处理，取消，删除
     */
    void dealOrder(final int type, String id) {
        // type is sent as the status and also picks the endpoint: 4 cancels, 3 deletes, and any
        // other value (1 from onCancell) goes to the change endpoint.
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("id", id);
        hashMap.put("status", type + "");

        String url;
        if (type == 4) {
            url = MyUrl.RUN_ORDER_CANCEL;
        } else if (type == 3) {
            url = MyUrl.RUN_ORDER_DELETE;
        } else {
            url = MyUrl.RUN_ORDER_CHANGE;
        }
        HttpHelper.postString(this, url, hashMap, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // A good response reloads the selected tab from page 1, and getList dismisses the
                // loading dialog when it answers; any other response closes the dialog here.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplication())) {
                    pages[selectPosition] = 1;
                    getList(selectPosition);
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, covering the payment, comment, complaint
        // and detail screens.
        pages[selectPosition] = 1;
        getList(selectPosition);
    }


    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener  {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Must be set first because refreshList and getList both read selectPosition.
            selectPosition = index;
            // A null entry means this tab has not been shown yet, so its adapter is built now.
            if (list_adapters.get(index) == null) {
                refreshList();
            }
            pages[selectPosition] = 1;
            getList(selectPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Scales by the font density and adds 0.5 before truncating to round: 14sp at 2.75 gives 38.5
     * + 0.5, so 39.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
