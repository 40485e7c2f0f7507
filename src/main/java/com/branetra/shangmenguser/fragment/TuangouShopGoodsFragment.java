/*
 * Shows a merchant's group-buy goods and a paged list of nearby shops inside a pull-to-refresh
 * scroll view hosted by TuangouShopDetailAty. onCreateView binds the views, reads the merchant id
 * from the host, builds both adapters and listeners, then requests page 1. getList posts the page,
 * merchant id, category and optional location, and its callback fills shopList, toggles pull-up
 * loading and closes the refresh state. The goods list is never fetched here: setGoods fills it
 * from outside, and it is the same list object handed to GroupGoodAdapter.
 */
package com.branetra.shangmenguser.fragment;

import com.branetra.shangmenguser.MyUrl;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.adapter.GroupGoodAdapter;
import com.branetra.shangmenguser.adapter.TuangouShopAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.TuangouShopInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuangouShopGoodsFragment extends Fragment {

    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.goods_list)
    ListViewForScrollView goodsList;
    @InjectView(R.id.nearby_list)
    ListViewForScrollView nearbyList;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Nearby shops shown by nearbyList; initView creates it, so getList's callback depends on
     * initView having run first.
     */
    List<TuangouShopInfo.TuangouShop> shopList;
    TuangouShopAdapter adapter;
    GroupGoodAdapter goodAdapter;
    TuangouShopDetailAty mActivity;
    /**
     * Goods rows; setGoods may create this before the view exists, and initView then keeps it
     * rather than replacing it.
     */
    List<TuangouShopInfo.Product> list;
    String id;
    /**
     * One-based page of the shop list; onLoadMore raises it before requesting, and onError lowers
     * it again after a failed later page.
     */
    int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tg_goods, null);
        ButterKnife.inject(this,view);
        // initData must come first because initView's click listener and getList both read
        // mActivity.
        initData();
        initView();
        getList(page);
        return view;
    }

    public void initData(){
        // The cast throws if the fragment is attached to any other activity type.
        mActivity = (TuangouShopDetailAty) getActivity();
        id=mActivity.getId();
    }

    public void initView(){
        // Reuses a list already filled by an earlier setGoods so that those goods reach the
        // adapter.
        if(list==null){
            list=new ArrayList<>();
        }
        goodAdapter=new GroupGoodAdapter(list,getActivity());
        goodsList.setAdapter(goodAdapter);
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(), TgGoodsInfoAty.class);
                intent.putExtra("id",list.get(i).id);
                intent.putExtra("shopId",mActivity.getId());
                startActivity(intent);
            }
        });

        shopList=new ArrayList<>();
        adapter=new TuangouShopAdapter(getActivity(),shopList);
        nearbyList.setAdapter(adapter);
        nearbyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(),TuangouShopDetailAty.class);
                intent.putExtra("id",shopList.get(i).id);
                startActivity(intent);
            }
        });

        // onRefresh resets to page 1 so the callback clears shopList; onLoadMore asks for the next
        // page so the callback appends.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page=1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                getList(page);
            }
        });
    }

    /**
     * The page parameter shadows the field and is final, so the callback sees the page this
     * request was made for, not the field's current value.
     */
    void getList(final int page){
        mActivity.showLoadingDialog();
        Map<String,String> params =new HashMap<>();
        params.put("page",page+"");
        params.put("merchant_id",mActivity.getId());
        params.put("categoryId","0");
        // A latitude of exactly 0 is taken as no known position, and both coordinates are left
        // out.
        if(HomeToatalAty.latitude!=0){
            params.put("latitude",""+HomeToatalAty.latitude);
            params.put("longitude",""+HomeToatalAty.longitude);
        }
        HttpHelper.postString(MyUrl.GROUP_ROUND_LIST, params, "group shop", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // After onDestroyView, ButterKnife.reset has nulled the views, so a late response
                // only closes the dialog.
                if(refreshView==null){
                    mActivity.disLoadingDialog();
                    return;
                }
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){
                    MyLog.out("Exception = "+e);
                }
                // When the format check fails, both lists stay as they were, but the dialog is
                // still closed below.
                if(MyJsonUtil.checkJsonFormat(result,getActivity())){
                    TuangouShopInfo data=new Gson().fromJson(result,TuangouShopInfo.class);
                    // Page 1 replaces the shops and later pages append; a null data field leaves
                    // the list unchanged, although the adapter is still notified.
                    if(page==1){
                        shopList.clear();
                    }
                    if(data!=null&&data.data!=null){
                        shopList.addAll(data.data);
                    }
                    adapter.notifyDataSetChanged();
                    // a full page of 10 means more may follow
                    if (data != null && data.data != null && data.data.size() >= 10) {
                        // For example, a page of 10 shops lets the user pull up for page 3 after
                        // page 2, while a page of 9 turns pull-up off.
                        scrollView.setCanPullUp(true);
                    } else {
                        scrollView.setCanPullUp(false);
                    }
                }
                mActivity.disLoadingDialog();
            }

            @Override
            public void onError(String error) {
                // For example, if loading page 3 fails, the field goes back to 2 so the next
                // pull-up asks for 3 again; a failed page 1 leaves it at 1.
                if(page>1){
                    TuangouShopGoodsFragment.this.page=page-1;
                }
                mActivity.disLoadingDialog();
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, which the success callback checks before it touches any view.
        ButterKnife.reset(this);
    }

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
    /**
     * Reached through the listener the injector puts on tv_refresh, and reloads from page 1.
     */
    @OnClick(R.id.tv_refresh)
    public void onClick() {
        refresh();
    }

    /**
     * Resets paging and reloads the first page of shops, which clears the old shop rows once the
     * reply arrives.
     */
    public void refresh(){
        page=1;
        getList(page);
    }

    /**
     * Replaces the contents in place so the same list object stays shared with goodAdapter; a null
     * argument leaves the current goods untouched.
     */
    public void setGoods(List<TuangouShopInfo.Product> goods){
        if(goods!=null){
            if(list==null){
                list=new ArrayList<>();
            }
            list.clear();
            list.addAll(goods);
        }
    }
}
