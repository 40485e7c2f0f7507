/*
 * Shows a paged, sortable list of shops, filtered by an optional category id and keyword passed in
 * the starting Intent. onCreate reads the extras and binds views. initView then builds the adapter
 * and fetches page 1, while getTypes fetches subcategories for the type picker. Every reload goes
 * through getList, which reads the shared page, sort, type and keyword fields; on a reply it
 * replaces the list for page 1 and appends for later pages. Sort taps, category picks,
 * pull-to-refresh and the retry button reset page to 1 before calling getList, and pull-up
 * advances it instead.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.HomeListAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.model.HomeShopInfo;
import com.branetra.shangmenguser.model.TypeInfo;
import com.branetra.shangmenguser.model.TypeModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;
    @InjectView(R.id.line_deal)
    TextView lineDeal;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.line_score)
    TextView lineScore;
    @InjectView(R.id.tv_type)
    TextView tvType;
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Page last requested. A value of 1 makes the reply replace the list, and any larger value
     * makes it append. Pull-up increments it, and every other reload sets it back to 1.
     */
    int page = 1;
    /**商家列表*/
    List<HomeShop> shopList;
    /**
     * Built over shopList in initView. getList calls notifyDataSetChanged after each change to
     * shopList.
     */
    HomeListAdapter adapter;
    /**排序   距离排序1   销量排序2  评分排序3*/
    int sort = 2;
    /**商家分类id*/
    int type;
    /**关键词*/
    String keyword;
    /**商家分类列表*/
    public List<TypeModel> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.inject(this);

        // Defaults to 0 when the extra is absent. getList then sends no category_id, and getTypes
        // asks for parent_id 0.
        type = getIntent().getIntExtra("type",0);
        String typeName = getIntent().getStringExtra("typeName");
        if(!TextUtils.isEmpty(typeName)) {
            tvType.setText(typeName);
        }
        keyword = getIntent().getStringExtra("keyword");

        // Must come after the extras are read, because initView picks the empty-state message from
        // keyword and its first request sends type and keyword.
        initView();
        getTypes();
    }

    public void initView(){
        if(!TextUtils.isEmpty(keyword)){
            imgNoData.setImageResource(R.mipmap.img_search_no);
            tvNoData.setText("主人！暂无搜索结果！");
        }else{
            imgNoData.setImageResource(R.mipmap.img_shop_no);
            tvNoData.setText("暂无店铺信息！");
        }
        // shopList and types are created here. The listeners and the getTypes callback rely on
        // both being non-null.
        shopList = new ArrayList<>();
        adapter = new HomeListAdapter(this, shopList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(),ShopDetailAty.class);
                // Position i indexes shopList directly, which assumes the list shows shopList in
                // order with no header rows.
                intent.putExtra("id",shopList.get(i).id);
                startActivity(intent);
            }
        });
        types = new ArrayList<>();
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from page 1. If the category list never arrived, it also
                // retries that fetch so the type picker can work.
                page = 1;
                getList(page);
                if(types.size()==0) getTypes();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the next page. For example, after page 1 the request is for page 2,
                // whose results are appended rather than replacing the list.
                page ++;
                getList(page);
            }
        });
        // First load uses page 1 with the default sort of 2.
        getList(page);
    }

    /**
     * The page parameter shadows the field and is captured by the callback. The reply is therefore
     * judged against the page that was requested, even if the field changes before the reply
     * arrives.
     */
    void getList(final int page){
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", ""+page);
        params.put("sort", ""+sort);
        // A latitude of exactly 0 is taken to mean no known location, so neither coordinate is
        // sent. Both values come from static fields of HomeToatalAty.
        if(HomeToatalAty.latitude!=0) {
            params.put("latitude", ""+HomeToatalAty.latitude);
            params.put("longitude", ""+HomeToatalAty.longitude);
        }
        // category_id and keyword are sent only when set. With type 0 and no keyword, the request
        // carries just page, sort and possibly the coordinates.
        if(type!=0) params.put("category_id", ""+type);
        if(!TextUtils.isEmpty(keyword)) params.put("keyword", ""+keyword);
        HttpHelper.postString(MyUrl.GET_SHOP, params, " shop", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls are made whichever gesture started the request. Any exception
                // they throw is swallowed so that the list update below still runs.
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){}
                // If checkJsonFormat rejects the reply, the list, the adapter and the empty panel
                // stay as they were.
                if(MyJsonUtil.checkJsonFormat(string, getApplicationContext())){
                    HomeShopInfo info = new Gson().fromJson(string,HomeShopInfo.class);
                    // Only page 1 clears the list. For example, a refresh returning 10 shops
                    // leaves 10 items, and a page-2 reply of 10 after that makes 20.
                    if(page==1) shopList.clear();
                    if(info!=null&&info.data!=null){
                        shopList.addAll(info.data);
                    }
                    adapter.notifyDataSetChanged();
                    // llNoData and refreshView are toggled opposite each other based on the whole
                    // accumulated list, not on this reply alone.
                    if(shopList.size()>0){
                        llNoData.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }else{
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(String string) {
                disLoadingDialog();
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){}
                // On failure the error panel replaces the pull layout. Its tv_refresh button
                // retries page 1 through onClick.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the child categories of the current type and keeps them in types for chooseType. A
     * reply with no entries leaves any earlier list untouched, and errors are ignored, so types
     * stays empty until a pull-to-refresh retries the fetch.
     */
    public void getTypes(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("parent_id", ""+type);
        HttpHelper.postString(MyUrl.GET_TYPES, params, "shop types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                if(MyJsonUtil.checkJsonFormatNoToast(string, getApplicationContext())){
                    TypeInfo info = new Gson().fromJson(string,TypeInfo.class);
                    if(info.data!=null&&info.data.size()>0){
                        types.clear();
                        types.addAll(info.data);
                    }
                }
            }

            @Override
            public void onError(String string) {

            }
        });
    }

    /**
     * Each sort button sets sort, restarts at page 1, updates the tab highlight through clearView
     * and reloads. For example, tapping tv_score sends sort=3 with page=1.
     */
    @OnClick({R.id.img_back, R.id.tv_distance, R.id.tv_type, R.id.tv_deal, R.id.tv_score,R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_distance:
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_type:
                chooseType();
                break;
            case R.id.tv_deal:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_score:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights only the tab matching
     * sort. Any value other than 1, 2 or 3 leaves every tab gray.
     */
    public void clearView(int sort){
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvScore.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvDeal.setTextColor(getResources().getColor(R.color.text_gray_9));
        lineDeal.setVisibility(View.INVISIBLE);
        lineDistance.setVisibility(View.INVISIBLE);
        lineScore.setVisibility(View.INVISIBLE);
        switch (sort){
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_red));
                lineDistance.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeal.setTextColor(getResources().getColor(R.color.text_red));
                lineDeal.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvScore.setTextColor(getResources().getColor(R.color.text_red));
                lineScore.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Picker rows are built in the same order as types, so the selected index options1 maps
     * straight back to types.get(options1).
     */
    void chooseType(){
        if(types.size()==0){
            showToast("未获取到分类信息，请刷新尝试");
        }else{
            List<String> data = new ArrayList<>();
            for(int i=0;i<types.size();i++){
                data.add(types.get(i).cat_name);
            }
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    try{
                        // Choosing a category replaces the filter id and label and reloads from
                        // page 1. It keeps the current sort and does not refetch types.
                        type = types.get(options1).id;
                        tvType.setText(types.get(options1).cat_name);
                        page = 1;
                        getList(page);
                    }catch (Exception e){
                        MyLog.out( "showBusTypeDialog dismiss = " + e);
                    }
                }
            });
            // Shared styling is applied to the builder before build(), and then the title is left
            // blank.
            setBaseProt(builder);
            builder.setTitleText("");
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(data);
            pvOptions.show();
        }
    }

    /**
     * Configures the given builder in place and returns nothing, so the caller still has to build
     * and show the picker. The default selection of 0 opens the picker on the first category.
     */
    void setBaseProt(OptionsPickerView.Builder builder){
        builder.setSubmitText("确定")//确定按钮文字
        .setCancelText("取消")//取消按钮文字
        .setSubCalSize(15)//确定和取消文字大小
        .setTitleSize(16)//标题文字大小
        .setTitleColor(0xFFF4F4F4)//标题文字颜色
        .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
        .setCancelColor(0xFFC5333D)//取消按钮文字颜色
        .setTitleBgColor(0xFFF4F4F4)//标题背景颜色
        .setBgColor(0xFFffffff)//滚轮背景颜色
        .setContentTextSize(16)//滚轮文字大小
        .setTextColorCenter(0xFF666666)//设置选中项文字颜色
        .setLinkage(true)//设置是否联动
        .setLabels("", "", "")//设置选择的三级单位
        .setCyclic(false, false, false)//循环与否
        .setSelectOptions(0, 0, 0)  //设置默认选中项
        .setOutSideCancelable(true);//点击外部dismiss
    }

}
