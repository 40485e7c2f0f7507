/*
 * Shows in-store orders under five tabs, each a view pager page with its own pull-to-refresh list,
 * empty panel and network error panel. onCreateView injects the views, then initData creates the
 * per-tab state, initView sets up the tab strip and initViewpager builds one page per tab. getList
 * posts a tab's status and page number to the order list URL and fills that tab's list, replacing
 * it on page 1 and appending on later pages. Adapter callbacks either open other screens or call
 * dealOrder, which reloads the selected tab on success. getMsg fetches order counts, which label
 * the tabs and set hint flags on the host activity.
 */
package com.branetra.shangmenguser.fragment;

import com.branetra.shangmenguser.MyUrl;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.branetra.shangmenguser.activity.LogisAty;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.branetra.shangmenguser.activity.OrderListAty;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.adapter.OrderAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.OrderModel;
import com.branetra.shangmenguser.model.UserMsgData;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.tabview.PagerSlidingTabStrip;
import com.branetra.shangmenguser.view.tabview.TabCode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderFragment extends Fragment {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * initViewpager adds exactly one entry per tab, in tab order, to each of these lists, so index
     * i in every list refers to the same tab.
     */
    private List<View> list_views;
    /**
     * Index of the tab being shown; refreshList, dealOrder and onActivityResult all act on this
     * tab, and starting at 0 means the first tab is loaded first.
     */
    private int selectPosition = 0;
    private List<ListViewForScrollView> listViews;
    /**
     * Entries start as null placeholders; refreshList swaps in a real adapter for the selected
     * tab.
     */
    private List<OrderAdapter> list_adapters;
    /**
     * A tab's adapter is built on the same list instance, so getList changes this list in place
     * and then notifies the adapter.
     */
    private List<List<OrderModel.Order>> list_Beans;
    private List<PullableScrollView> listScroll;
    private List<PullToRefreshLayout> refresh_views;
    private List<LinearLayout> list_no_datas, listNetError;
    List<TabCode> titles = new ArrayList<TabCode>();

    /**
     * Current page number of each tab
     */
    private int[] pages;
    /**
     * 订单类型（2到店）与各标签的订单状态
     */
    String orderType = "2";
    /**
     * One status per tab, in the same order as titles; the empty first entry means getList sends
     * no status filter for that tab.
     */
    String[] statuses = {"", "1", "3", "4", "5"};

    OrderListAty activity;
    /**
     * Stays true until the first order-list response arrives, success or error, so onResume skips
     * a reload during the initial load.
     */
    boolean isFirst = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Injection must come before initView and initViewpager, which use tabs and viewpager.
        ButterKnife.inject(this, view);
        initData();
        initView();
        initViewpager();
        return view;
    }

    public void initData() {
        // The host must be an OrderListAty; the cast throws otherwise.
        activity = (OrderListAty) getActivity();
        list_views = new ArrayList<View>();
        listViews = new ArrayList<ListViewForScrollView>();
        list_adapters = new ArrayList<OrderAdapter>();
        list_Beans = new ArrayList<List<OrderModel.Order>>();
        listScroll=new ArrayList<PullableScrollView>();
        refresh_views=new ArrayList<PullToRefreshLayout>();
        list_no_datas=new ArrayList<LinearLayout>();
        listNetError=new ArrayList<LinearLayout>();
        // Titles must exist before initViewpager, which builds one page per entry in titles.
        setTitles(null);

        // Five entries, one per tab; every tab starts at page 1.
        pages = new int[]{1, 1, 1, 1, 1};
    }

    /**
     * 标签，带上已知的订单数
     */
    void setTitles(UserMsgData.OrderCount orderCount) {
        // Clearing first means a repeat call replaces the five tabs instead of appending more.
        titles.clear();
        titles.add(new TabCode("全部", ""));
        // Only the second and third tabs carry a count; a null orderCount leaves it empty, and a
        // storePayNumber of 3 gives the label count "3".
        titles.add(new TabCode("待支付", orderCount == null ? "" : "" + orderCount.storePayNumber));
        titles.add(new TabCode("待核销", orderCount == null ? "" : "" + orderCount.storeCheckNumber));
        titles.add(new TabCode("待评价", ""));
        titles.add(new TabCode("已完成", ""));
    }

    public void initView() {
        tabs.setTabList(titles);
        tabs.setTextSize(sp2px(getActivity(), 14));
        tabs.setTabTextColor(getResources().getColor(R.color.text_gray_9));
        tabs.setIndicator_leftAndRight_padding(2);
        tabs.setOnPageChangeListener(new MyOnpagechangeListener());
    }

    class MyOnpagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // selectPosition must be set first, because refreshList builds its adapter for
            // selectPosition. Each selection restarts the tab at page 1 and reloads it.
            selectPosition = index;
            if(list_adapters.get(index)==null){
                refreshList();
            }
            pages[selectPosition]=1;
            getList(selectPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsg();
        // getMsg runs on every resume, but the list reload only happens after the first load has
        // finished and while the fragment is visible.
        if(!isFirst&&isVisible()) {//第一次不用刷新，因为初始化
            pages[selectPosition] = 1;
            getList(selectPosition);
        }
    }

    public void initViewpager() {

        for(int i=0;i<titles.size();i++) {
            // Final copy of the loop index so each page's listeners act on their own tab.
            final int postion=i;
            View view= View.inflate(getActivity(),R.layout.recycleview_item,null);
            final PullableScrollView scrollView=(PullableScrollView)view.findViewById(R.id.scrollView);
            listScroll.add(scrollView);
            // Pull-up (load more) stays off until getList finds data for this tab.
            scrollView.setCanPullUp(false);
            PullToRefreshLayout refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refreshView);

            ListViewForScrollView listView = (ListViewForScrollView) view
                    .findViewById(R.id.listView);
            LinearLayout item_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
            ImageView imgEmpey=(ImageView)view.findViewById(R.id.img_no_data);
            TextView tvEmpey=(TextView)view.findViewById(R.id.tv_no_data);
            imgEmpey.setImageResource(R.mipmap.img_order_no);
            tvEmpey.setText("暂无相关订单！");

            LinearLayout item_net_erroe = (LinearLayout) view.findViewById(R.id.ll_network_error);
            // The retry button on the error panel reloads page 1 of this tab.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pages[postion]=1;
                    getList(postion);
                }
            });

            // Placeholder only; the real adapter is created later by refreshList.
            OrderAdapter adapter=null;

            refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Pull-down reloads page 1 of this tab and also refreshes the tab counts.
                    pages[postion]=1;
                    getList(postion);
                    getMsg();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Advances this tab's page, for example from 2 to 3; since the page is no
                    // longer 1, getList appends the results.
                    pages[postion]=pages[postion]+1;
                    getList(postion);
                }
            });

            refresh_views.add(refresh_view);
            list_no_datas.add(item_no_data);
            listNetError.add(item_net_erroe);
            list_adapters.add(adapter);
            listViews.add(listView);
            list_views.add(view);

            // Each tab gets its own empty order list, which a later adapter wraps.
            List<OrderModel.Order> temp_list_data=new ArrayList<OrderModel.Order>();
            list_Beans.add(temp_list_data);
            // Only the first tab gets an adapter and starts loading at once; the others wait until
            // onPageSelected finds their adapter missing.
            if(i==0){
                refreshList();
                getList(selectPosition);
            }
        }

        // The pager adapter is set only after all pages exist, and the tab strip is then bound to
        // the pager.
        viewpager.setAdapter(new ViewPagerAdpater(list_views));
        tabs.setViewPager(viewpager);
    }

    public void refreshList(){
        // The adapter wraps the selected tab's list in list_Beans, the same list that getList
        // fills.
        final OrderAdapter adapter=new OrderAdapter(getActivity(),list_Beans.get(selectPosition));
        adapter.setClick(new OrderAdapter.MyClick() {
            @Override
            public void onCancell(final String id) {
                // Cancel goes through a confirmation dialog first; only the sure button calls
                // dealOrder with type 1.
                new HintDialog("温馨提醒", "是否取消订单？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(1,id);
                    }
                }).show();
            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除订单？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(2,id);
                    }
                }).show();
            }

            @Override
            public void onAgain(String merchantId) {
                Intent intent = new Intent(activity,ShopDetailAty.class);
                intent.putExtra("id", merchantId);
                // Started from the fragment with request code 1, so this fragment's
                // onActivityResult reloads the current tab.
                startActivityForResult(intent,1);

            }

            @Override
            public void onComplain(OrderModel.Order datas) {

            }


            @Override
            public void onSure(final String id) {
                // Confirm-received also asks first, then uses dealOrder type 3.
                new HintDialog("温馨提醒", "是否确认已收货？", activity, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealOrder(3,id);
                    }
                }).show();
            }

            @Override
            public void onComment(String id) {
                Intent intent=new Intent(activity, AddCommentAty.class);
                intent.putExtra("order_id",id);
                getActivity().startActivityForResult(intent,1);
            }

            @Override
            public void onAfter(OrderModel.Order datas) {
                Intent intent=new Intent(getActivity(), AfterCommitAty.class);
                intent.putExtra("order_id",datas.id);
                intent.putExtra("price",datas.reality_amount);
                intent.putExtra("order_code",datas.code);
                intent.putExtra("order_time", datas.addtime);
                getActivity().startActivityForResult(intent,1);
            }

            @Override
            public void onWatch(String id) {
                startActivity(new Intent(activity, LogisAty.class).putExtra("id", id));
            }

            @Override
            public void onPay(String code) {
                Intent intent = new Intent(activity, PayAty.class);
                intent.putExtra("code",code);
                getActivity().startActivityForResult(intent, 1);
            }

            @Override
            public void onCall(String id) {
                // This action goes straight to dealOrder type 4, with no confirmation dialog.
                dealOrder(4,id);
            }


        });

        // Replaces the null placeholder at this index, so onPageSelected will not rebuild this
        // tab's adapter.
        list_adapters.set(selectPosition, adapter);
        listViews.get(selectPosition).setAdapter(adapter);
        listViews.get(selectPosition).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(activity, OrderDetailAty.class);
                // The row position indexes the list of the selected tab at click time.
                intent.putExtra("id",list_Beans.get(selectPosition).get(position).id);
                getActivity().startActivityForResult(intent,1);
            }
        });
    }

    /**
     * @param position index of the tab whose orders are loaded
     */
    void getList(final int position) {
        // The position must be 0 to 4, the range of statuses and pages.
        String status = statuses[position];

        activity.showLoadingDialog();
        // The request starts from the map the activity supplies; type, status and page are then
        // added to it.
        HashMap<String, String> hashMap = activity.getHashMap();
        hashMap.put("type", orderType);
        if (!TextUtils.isEmpty(status))
            hashMap.put("status", status);
        hashMap.put("page", pages[position] + "");

        HttpHelper.postString(activity, MyUrl.ORDER_LIST, hashMap, "send order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is dismissed and the error panel hidden before parsing, so a
                // response that fails the JSON check still ends the loading state.
                isFirst = false;
                activity.disLoadingDialog();
                listNetError.get(position).setVisibility(View.GONE);
                refresh_views.get(position).setVisibility(View.VISIBLE);
                // Both finish calls are made so that whichever gesture started the load, refresh
                // or load more, is ended.
                refresh_views.get(position).refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_views.get(position).loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if(MyJsonUtil.checkJsonFormat(result, activity)) {
                    OrderModel bean = new Gson().fromJson(result, OrderModel.class);

                    // On page 1 the tab's list is replaced; on page 2 and later the new orders are
                    // appended after the existing ones.
                    if(pages[position]==1)
                        list_Beans.get(position).clear();
                    list_Beans.get(position).addAll(bean.data);
                    list_adapters.get(position).notifyDataSetChanged();

                    // A tab with no orders shows the no-data panel and disables pull-up; any
                    // orders show the list and enable pull-up.
                    if(list_Beans.get(position).size()>0){
                        listViews.get(position).setVisibility(View.VISIBLE);
                        list_no_datas.get(position).setVisibility(View.GONE);
                        listScroll.get(position).setCanPullUp(true);
                    }else{
                        listViews.get(position).setVisibility(View.GONE);
                        list_no_datas.get(position).setVisibility(View.VISIBLE);
                        listScroll.get(position).setCanPullUp(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                isFirst = false;
                activity.disLoadingDialog();
                activity.showNetErrorToast();
                // On a network error, the error panel with its retry button takes the place of the
                // refresh layout.
                listNetError.get(position).setVisibility(View.VISIBLE);
                refresh_views.get(position).setVisibility(View.GONE);

            }
        });
    }

    void dealOrder(int type, String id) {
        activity.showLoadingDialog();
        HashMap<String, String> hashMap = activity.getHashMap();
        hashMap.put("order_id", id);
        // The url stays empty for any type other than 1 to 4.
        String url = "";
        // The types match the adapter callbacks: 1 cancel, 2 delete, 3 confirm received, 4 the
        // call action.
        switch (type) {
            case 1:
                url = MyUrl.ORDER_CANCELL;

                break;
            case 2:
                url = MyUrl.ORDER_DELETE;

                break;
            case 3:
                url = MyUrl.ORDER_SURE;

                break;
            case 4:
                url = MyUrl.ORDER_CALL;

                break;
        }
        HttpHelper.postString(activity, url, hashMap, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // On success the dialog stays up, because getList takes over and dismisses it when
                // the list reply arrives; on failure it is dismissed here.
                if(MyJsonUtil.checkJsonFormatShowToast(result, activity)) {
                    pages[selectPosition]=1;
                    getList(selectPosition);
                }else{
                    activity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views, so tabs and viewpager are null after this.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its codes, reloads page 1 of the selected tab.
        pages[selectPosition]=1;
        getList(selectPosition);
    }

    public int sp2px(Context context, float spValue) {
        // Converts sp to pixels with rounding: 14sp at a scaledDensity of 3.0 gives 42.5, which
        // truncates to 42.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 此处获取订单数目
     */
    public void getMsg() {
        // Without a login, no request is made and the tab counts are left as they are.
        if(!MySharedPrefrenceUtil.isLogin(getActivity()))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(getActivity()));

        HttpHelper.postString(MyUrl.USER_MSG, params, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The isVisible check keeps a late reply from updating tabs after the fragment is
                // no longer shown.
                if(isVisible()&&MyJsonUtil.checkJsonFormat(result,getActivity())){
                    UserMsgData.UserMsg data = new Gson().fromJson(result, UserMsgData.class).data;
                    UserMsgData.OrderCount orderCount = data.order_operation;
                    if(orderCount!=null){
                        setTitles(orderCount);

                        // The rebuilt titles are passed to the strip again, and updateCount
                        // redraws the labels with their counts.
                        tabs.setTabList(titles);
                        tabs.updateCount();

                        if(activity!=null) {
                            // Sums the in-store counts and the delivery counts separately: pay 2
                            // plus check 0 gives 2, so the first flag is false only when the
                            // delivery sum is 0.
                            int shopCount = orderCount.storePayNumber + orderCount.storeCheckNumber;
                            int sendCount = orderCount.delPayNumber + orderCount.delAcceptNumber + orderCount.delShipNumber;
                            activity.setShowHint(sendCount > 0, shopCount > 0);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
