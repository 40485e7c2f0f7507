/*
 * Shows a paged, sortable list of shops fetched from MyUrl.GROUP_SHOP_LIST, optionally narrowed by
 * a category id and a search keyword taken from the launching Intent. onCreate binds the views and
 * reads the extras. initView then sets up the adapter and the pull-to-refresh listener and sends
 * the first request, and getTypes loads the category choices. The fields page, sort, type and
 * keyword are shared state that getList reads on every request. The sort tabs, category picker,
 * pull-down and retry button each change that state and restart from page 1, while load-more
 * advances page. Page 1 replaces the list, later pages append, and the screen switches among the
 * list, the empty-state view and the network-error view.
 */
package com.branetra.shangmenguser.activity.tuangou;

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
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.adapter.TuangouShopAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.TuangouShopInfo;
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

public class TgShopListAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.line_deal)
    TextView lineDeal;
    @InjectView(R.id.line_score)
    TextView lineScore;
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;
    @InjectView(R.id.tv_score)
    TextView tvScore;

    /**
     * The item click handler reads shopList by list position, and getList changes it only by
     * clearing it and appending to it in place.
     */
    TuangouShopAdapter adapter;
    List<TuangouShopInfo.TuangouShop> shopList;
    /**
     * page is the 1-based page most recently requested. Refreshes and filter changes reset it to
     * 1, and load-more increments it.
     */
    int page = 1;
    /**
     * type is the category id from the Intent, or 0 when the extra is absent. getList sends it as
     * category_id only when it is nonzero, and getTypes sends it as parent_id. Picking a category
     * replaces it.
     */
    int type;
    /**
     * sort starts at 2. onClick sets 1, 2 or 3 from the tapped tab, and clearView highlights the
     * matching tab.
     */
    int sort = 2;
    String keyword;
    /**
     * types holds the categories loaded by getTypes. chooseType and the refresh listener treat an
     * empty list as not loaded yet.
     */
    public List<TypeModel> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Injection must follow setContentView. initView must run after keyword is read, because
        // it picks the empty-state text from keyword and sends the first request.
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 0);
        String typeName = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(typeName)) {
            tvType.setText(typeName);
        }
        keyword = getIntent().getStringExtra("keyword");
        initView();
        // Category loading starts after the first list request has been sent and does not wait for
        // it.
        getTypes();
    }


    public void initView() {
        // A nonempty keyword means the list shows search results, so the empty state uses the
        // search image and text instead of the generic no-shop message.
        if (!TextUtils.isEmpty(keyword)) {//搜索
            imgNoData.setImageResource(R.mipmap.img_search_no);
            tvNoData.setText("主人！暂无搜索结果！");
        } else {
            imgNoData.setImageResource(R.mipmap.img_shop_no);
            tvNoData.setText("暂无店铺信息！");
        }
        shopList = new ArrayList<>();
        adapter = new TuangouShopAdapter(this, shopList);//店铺列表的适配器
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                // position indexes shopList directly, and the shop's id is passed as extra "id" to
                // TuangouShopDetailAty.
                intent.putExtra("id", shopList.get(position).id);
                startActivity(intent);
            }
        });
        types = new ArrayList<>();
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts from page 1. It also retries getTypes when the
                // category list is still empty, for example after the first category load failed.
                page = 1;
                getList(page);
                if (types.size() == 0) {
                    getTypes();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request and rolled back in onError if it fails.
                page++;
                getList(page);
            }
        });
        getList(page);
    }

    //获取店铺列表
    void getList(final int page) {
        // The final parameter page shadows the field, so both callbacks see the page this request
        // asked for even if the field changes before the response arrives.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("sort", "" + sort);//1= 距离  2= 交易量 3= 评分
        // Coordinates are sent only when the static latitude on HomeToatalAty is nonzero, so a
        // latitude of exactly 0 is treated as no location.
        if (HomeToatalAty.latitude != 0) {
            params.put("latitude", "" + HomeToatalAty.latitude);
            params.put("longitude", "" + HomeToatalAty.longitude);
        }
        if (type != 0) {
            params.put("category_id", "" + type);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        HttpHelper.postString(MyUrl.GROUP_SHOP_LIST, params, " shop", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Any response that reaches onSuccess hides the error view first, even if the JSON
                // check below then rejects the body.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls run on every response because one callback serves both refresh
                // and load-more. Exceptions from them are swallowed so the list update below still
                // runs.
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                }
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    TuangouShopInfo info = new Gson().fromJson(result, TuangouShopInfo.class);
                    // Example: with 10 shops shown, a page 2 that returns 10 more gives 20 rows. A
                    // new sort restarts at page 1, clears the list and shows only its 10.
                    if (page == 1) {
                        shopList.clear();
                    }
                    if (info != null && info.data != null) {
                        shopList.addAll(info.data);
                    }
                    adapter.notifyDataSetChanged();
                    // Emptiness is judged on the whole accumulated list, so an empty later page
                    // leaves the rows already shown visible.
                    if (shopList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Example: load-more moves page from 2 to 3; if page 3 fails, the field goes back
                // to 2 and the next load-more asks for 3 again. A failed page 1 leaves the field
                // at 1.
                if (page > 1) {
                    TgShopListAty.this.page = page - 1;
                }
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                }
                // A failure on any page hides the whole list area and shows the network-error
                // view, from which tv_refresh reloads page 1.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    public void getTypes() {
        Map<String, String> params = new HashMap<>();
        // parent_id is the current type, so the request asks for the categories under the one the
        // screen was opened with or last filtered by, and 0 when there is none.
        params.put("parent_id", "" + type);
        HttpHelper.postString(MyUrl.GROUP_TYPE, params, "shop types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormatNoToast(result, getApplicationContext())) {
                    TypeInfo info = new Gson().fromJson(result, TypeInfo.class);
                    // A missing or empty data list keeps the previous categories instead of
                    // clearing them. onError below does nothing, so a failed load also leaves
                    // types unchanged.
                    if (info.data != null && info.data.size() > 0) {
                        types.clear();
                        types.addAll(info.data);
                    }
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_distance, R.id.tv_type, R.id.tv_deal, R.id.tv_score, R.id.tv_refresh})
    public void onClick(View view) {
        // Each sort tab resets page to 1, records its sort code, recolors the tabs through
        // clearView and then reloads.
        switch (view.getId()) {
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
            case R.id.tv_refresh://重新加载数据
                // Retry keeps the current sort, type and keyword and starts over from page 1.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * Turns all three tabs gray with hidden underlines, then highlights only the tab for the given
     * code. Any code other than 1, 2 or 3 leaves all three unhighlighted.
     */
    public void clearView(int sort) {
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvScore.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvDeal.setTextColor(getResources().getColor(R.color.text_gray_9));
        // INVISIBLE keeps each underline's space, so the tab row does not shift when the highlight
        // moves.
        lineDeal.setVisibility(View.INVISIBLE);
        lineDistance.setVisibility(View.INVISIBLE);
        lineScore.setVisibility(View.INVISIBLE);
        switch (sort) {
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

    void chooseType() {
        // An empty list means getTypes has not yet succeeded, so the user is told to refresh
        // instead of being shown an empty picker.
        if (types.size() == 0) {
            showToast("未获取到分类信息，请刷新尝试");
        } else {
            // Names are added in the same order as types, so the picker's index options1 maps
            // straight back to types.get(options1).
            List<String> data = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                data.add(types.get(i).cat_name);
            }
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(TgShopListAty.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    try {
                        // Choosing a category replaces type and reloads from page 1, keeping the
                        // current sort and keyword. The catch logs any failure instead of letting
                        // it escape the picker callback.
                        type = types.get(options1).id;
                        tvType.setText(types.get(options1).cat_name);
                        page = 1;
                        getList(page);
                    } catch (Exception e) {
                        MyLog.out("showBusTypeDialog dismiss = " + e);
                    }
                }
            });
            // Styling is set on the builder, so it has to be applied before build().
            setBaseProt(builder);
            builder.setTitleText("");
            OptionsPickerView pvOptions = builder.build();
            // Only one list is supplied, and the select callback reads only options1.
            pvOptions.setPicker(data);
            pvOptions.show();
        }
    }

    void setBaseProt(OptionsPickerView.Builder builder) {
        // Sets the confirm and cancel labels, the sizes and colors, turns off cyclic scrolling,
        // starts at the first item, and lets a tap outside close the picker.
        builder.setSubmitText("确定").setCancelText("取消").setSubCalSize(15).setTitleSize(16).setTitleColor(0xfff4f4f4).setSubmitColor(0xffc5333d)
                .setCancelColor(0xffc5333d).setTitleBgColor(0xfff4f4f4).setBgColor(0xFFFFFFFF).setContentTextSize(16).setTextColorCenter(0xff666666)
                .setLinkage(true)//设置级联效果
                .setLabels("", "", "")
                .setCyclic(false, false, false)//设置三组数据是否循环滚动
                .setSelectOptions(0, 0, 0).setOutSideCancelable(true);
    }


}
