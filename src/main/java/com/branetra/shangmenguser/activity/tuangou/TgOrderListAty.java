/*
 * Shows group-buy orders in five tabs (all, awaiting payment, awaiting use, awaiting comment,
 * completed), each a ViewPager page with a pull-to-refresh list. Eight parallel lists keep each
 * tab's views, adapter and data at the same index, and pages holds each tab's current page number.
 * getList posts the tab's status filter and page to the server. On a reply it replaces or appends
 * that tab's data, switches the empty and error panels, and rewrites tab labels with counts. Tab
 * switches, pull gestures, returns from other screens and order actions each reset or advance a
 * page and then call getList.
 */
package com.branetra.shangmenguser.activity.tuangou;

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
import com.branetra.shangmenguser.activity.AfterCommitAty;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.adapter.TgOrderAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.TgOrderModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;
import com.branetra.shangmenguser.view.tabview.TabCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TgOrderListAty extends BaseActivity {

    /**
     * Both fields are filled by the generated injector during ButterKnife.inject in onCreate, so
     * they are null before that call.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Per-tab lists, indexed by tab position 0 to 4 and filled in the same order by initViewpager.
     */
    private List<View> list_views;
    private List<ListViewForScrollView> listViews;
    /**
     * Holds null for a tab until refreshList builds that tab's adapter.
     */
    private List<TgOrderAdapter> list_adapters;
    private List<List<TgOrderModel.Order>> list_Beans;
    private List<PullableScrollView> listScroll;
    private List<LinearLayout> list_no_datas;
    private List<LinearLayout> listNetError;
    private List<PullToRefreshLayout> refresh_views;

    /**
     * Index of the visible tab. refreshList, onResume, onActivityResult and order actions act on
     * this tab.
     */
    private int selectPosition = 0;

    /**
     * Page number per tab, sent as the page parameter. A value of 1 means the next reply replaces
     * the tab's data instead of appending to it.
     */
    private int[] pages;

    /**
     * Tab labels, each with a count string. They are rebuilt after every successful list load.
     */
    private List<TabCode> titles = new ArrayList<>();

    /**
     * Stays true until the first list request answers, so onResume does not repeat the load that
     * initViewpager already started.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_order);
        // Must run before initView, which uses tabs, and initViewpager, which uses viewpager.
        // initData must come before both because they read titles and the per-tab lists.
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

        titles.clear();
        // The second TabCode argument is the count text. It stays empty until a server reply
        // supplies counts.
        titles.add(new TabCode("全部", ""));
        titles.add(new TabCode("待支付", ""));
        titles.add(new TabCode("待使用", ""));
        titles.add(new TabCode("待评价", ""));
        titles.add(new TabCode("已完成", ""));


        // One starting page per tab. Its length must match titles.size(), because listeners index
        // it by tab position.
        pages = new int[]{1, 1, 1, 1, 1};

    }

    public void initView() {

        tabs.setTabList(titles);
        // The 14sp size is converted to pixels with the screen's scaled density; see sp2px.
        tabs.setTextSize(sp2px(this, 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_9));
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume, because initViewpager has already requested tab 0.
        if (!isFirst) {
            // Each later return to this screen reloads the visible tab from page 1.
            pages[selectPosition] = 1;
            getList(selectPosition);
        }


    }

    public void initViewpager() {



        for (int i = 0; i < titles.size(); i++) {
            // Final copy of the loop index, so each tab's listeners reload their own tab.
            final int postion = i;
            View view = View.inflate(this, R.layout.recycleview_item, null);
            PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            // Pull-up load more stays off until a reply brings at least one order.
            scrollView.setCanPullUp(false);


            PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
            ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.listView);


            LinearLayout item_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView imgEmpey = (ImageView) view.findViewById(R.id.img_no_data);
            TextView tvEmpey = (TextView) view.findViewById(R.id.tv_no_data);
            imgEmpey.setImageResource(R.mipmap.img_order_no);
            tvEmpey.setText("暂无相关订单！");


            LinearLayout item_net_erroe = (LinearLayout) view.findViewById(R.id.ll_network_error);
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network error panel's refresh button retries this tab from page 1.
                    pages[postion] = 1;
                    getList(postion);

                }
            });

            // A null placeholder keeps list_adapters aligned by index. refreshList replaces it
            // later, either for tab 0 below or on first selection in onPageSelected.
            TgOrderAdapter adapter = null;


            refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    pages[postion] = 1;
                    getList(postion);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Load more asks for the next page. The reply is appended because the page is
                    // no longer 1.
                    pages[postion] = pages[postion] + 1;
                    getList(postion);
                }
            });

            refresh_views.add(refresh_view);
            list_no_datas.add(item_no_data);
            listNetError.add(item_net_erroe);

            list_adapters.add(adapter);
            listViews.add(listView);

            list_views.add(view);
            List<TgOrderModel.Order> temp_list_data = new ArrayList<>();
            list_Beans.add(temp_list_data);

            // Only the first tab gets an adapter and a request here. This runs after tab 0's
            // entries are added above, since refreshList and getList index every per-tab list at
            // that position.
            if (i == 0) {
                refreshList();
                getList(selectPosition);
            }
        }

        viewpager.setAdapter(new ViewPagerAdpater(list_views));





        tabs.setViewPager(viewpager);



    }

    /**
     * Builds the adapter for the visible tab over the same list object that getList fills, so
     * notifyDataSetChanged shows new data without rebinding. Each callback either confirms and
     * calls dealOrder or opens another screen with startActivityForResult; returning from that
     * screen triggers a reload in onActivityResult.
     */
    public void refreshList() {
        TgOrderAdapter adapter = new TgOrderAdapter(this, list_Beans.get(selectPosition));

        adapter.setClick(new TgOrderAdapter.MyClick() {
            @Override
            public void onCancell(final String id) {

                // Cancelling runs only after the user confirms in the dialog.
                new HintDialog("温馨提醒", "是否取消订单？", TgOrderListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(1, id);
                    }
                }).show();


            }

            @Override
            public void onPay(String code) {
                Intent intent = new Intent(TgOrderListAty.this, PayAty.class);
                intent.putExtra("code", code);
                intent.putExtra("orderType", 2);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onCall(String id) {
                dealOrder(4, id);
            }

            @Override
            public void onWatch(String id) {
                Intent intent = new Intent(getApplicationContext(), TgOrderDetailAty.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onAfter(TgOrderModel.Order order) {
                Intent intent = new Intent(TgOrderListAty.this, AfterCommitAty.class);
                intent.putExtra("order_id", order.id);
                // Double.valueOf throws NumberFormatException if reality_amount is not numeric
                // text.
                intent.putExtra("price", Double.valueOf(order.reality_amount));
                intent.putExtra("order_code", order.code);
                intent.putExtra("order_time", order.addtime);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onComment(String id) {
                Intent intent = new Intent(TgOrderListAty.this, AddCommentAty.class);
                intent.putExtra("order_id", id);
                startActivityForResult(intent, 1);

            }

            @Override
            public void onDelete(final String id) {

                // Deleting likewise waits for confirmation.
                new HintDialog("温馨提醒", "是否删除订单？", TgOrderListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(2, id);
                    }
                }).show();


            }

            @Override
            public void onAgain(String merchantId) {
                Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                intent.putExtra("id", merchantId);
                startActivityForResult(intent, 1);
            }
        });

        // Replaces the null placeholder at this tab's index. onPageSelected checks this slot so
        // each adapter is built once.
        list_adapters.set(selectPosition, adapter);

        listViews.get(selectPosition).setAdapter(adapter);
        // The clicked row's id is read from the visible tab's data at the moment of the click.
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(), TgOrderDetailAty.class);
                intent.putExtra("id", list_Beans.get(selectPosition).get(position).id);
                startActivityForResult(intent, 1);
            }
        });


    }


    /**
     * Requests one page of orders for the tab at position and updates only that tab's views. Every
     * per-tab list must already hold an entry at position.
     */
    void getList(final int position) {


        // tab position -> order status filter sent to the server
        String status = "0";
        // Maps the tab to a status value: tab 0 sends 0, tab 1 sends 1, tab 2 sends 3, tab 3 sends
        // 4 and tab 4 sends 5. Every branch sets a non-empty value, so the status parameter is
        // always sent.
        switch (position) {
            case 1:
                status = "1";
                break;
            case 2:
                status = "3";
                break;
            case 3:
                status = "4";
                break;
            case 4:
                status = "5";
                break;
        }

        // Both reply callbacks dismiss this dialog.
        showLoadingDialog();

        HashMap<String, String> map = getHashMap();
        if (!TextUtils.isEmpty(status))
            map.put("status", status);
        // The caller has already reset the page to 1 or advanced it before this call.
        map.put("page", "" + pages[position]);

        HttpHelper.postString(TgOrderListAty.this, MyUrl.GROUP_ORDER_LIST, map, "send order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Any reply ends the first-load phase, so later onResume calls reload.
                isFirst = false;

                disLoadingDialog();
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                // Both finish calls run, so whichever gesture started the request stops its
                // indicator.
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, TgOrderListAty.this)) {
                    Gson gson = new Gson();
                    TgOrderModel model = gson.fromJson(result, TgOrderModel.class);
                    if (model != null && model.data != null) {
                        // On page 1 the tab's data is replaced. For example, after a pull-down
                        // pages is 1 and the old orders are cleared, while a load more at page 3
                        // appends to the orders from pages 1 and 2.
                        if (pages[position] == 1)
                            list_Beans.get(position).clear();
                        list_Beans.get(position).addAll(model.data.list);
                        list_adapters.get(position).notifyDataSetChanged();
                        // An empty result shows the no-data panel and disables load more. One or
                        // more orders show the list and enable pull-up.
                        if (list_Beans.get(position).size() > 0) {
                            listViews.get(position).setVisibility(View.VISIBLE);
                            list_no_datas.get(position).setVisibility(View.GONE);
                            listScroll.get(position).setCanPullUp(true);
                        } else {
                            listViews.get(position).setVisibility(View.GONE);
                            list_no_datas.get(position).setVisibility(View.VISIBLE);
                            listScroll.get(position).setCanPullUp(false);
                        }

                        // Counts come from whichever tab's reply arrives last. Only three of the
                        // five tabs carry a count.
                        titles.clear();
                        titles.add(new TabCode("全部", ""));
                        titles.add(new TabCode("待支付", "" + model.data.countNoPay));
                        titles.add(new TabCode("待使用", "" + model.data.countNoUse));
                        titles.add(new TabCode("待评价", "" + model.data.countNoCom));
                        titles.add(new TabCode("已完成", ""));

                        tabs.setTabList(titles);
                        tabs.updateCount();


                    }
                }
            }

            @Override
            public void onError(String error) {
                isFirst = false;

                disLoadingDialog();
                showNetErrorToast();
                // The error panel replaces the refresh layout until a later successful reply hides
                // it again.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);
            }
        });

    }

    /**
     * Posts an action on one order. Type 1 selects the cancel URL and type 2 the delete URL.
     */
    void dealOrder(int type, String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("order_id", id);
        String url = "";
        switch (type) {
            case 1:
                url = MyUrl.GROUP_ORDER_CANEL;
                break;
            case 2:
                url = MyUrl.GROUP_ORDER_DELETE;
                break;

        }

        HttpHelper.postString(TgOrderListAty.this, url, map, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // On an accepted reply the visible tab reloads from page 1, and getList's callback
                // hides the loading dialog. So the dialog is dismissed here only on rejection.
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

        // Every return from a screen started here reloads the visible tab from page 1, whatever
        // the result code.
        pages[selectPosition] = 1;
        getList(selectPosition);

    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14sp at scaled
        // density 2.75 is 38.5, plus 0.5 gives 39.0, which is returned as 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // selectPosition is set first because refreshList builds the adapter for that index.
            selectPosition = index;

            // The adapter is built on the tab's first visit; every selection then reloads the tab
            // from page 1.
            if (list_adapters.get(index) == null)
                refreshList();
            pages[selectPosition] = 1;
            getList(selectPosition);


        }

    }
}
