/*
 * Shows a paged, sortable list of find entries for one category, with a header about that
 * category, and lets the user follow or unfollow the category. onCreate binds the views, and
 * initView wires up the list and pull-to-refresh and requests page 1. getTypes then loads the
 * categories, builds one tab per category and reloads the list for the first one. Every list
 * request goes through getList, which sends the shared page, sort, type and areaId fields and
 * either replaces the adapter's list (page 1) or appends to it. Tab, sort, area, retry and
 * edit-result events each reset page to 1, while load-more increments it.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.FindAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChooseCityPop;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.model.FindTypeModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindAty extends BaseActivity {
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.ll_area)
    LinearLayout llArea;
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
    @InjectView(R.id.img_edit)
    ImageView imgEdit;
    @InjectView(R.id.img_logo)
    CircleImagView imgLogo;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_article_count)
    TextView tvArticleCount;
    @InjectView(R.id.tv_concern_count)
    TextView tvConcernCount;
    @InjectView(R.id.tv_concern)
    TextView tvConcern;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Categories from the type request, indexed by tab position. The tab listener reads ids from
     * here, so this list must stay in step with the tabs.
     */
    ArrayList<FindTypeModel.FindType> types;
    FindAdapter adapter;
    /**
     * Backing list shared with FindAdapter. getList changes it in place and then notifies the
     * adapter, and item clicks read ids from it by position.
     */
    List<FindModel.Find> list;

    /**
     * Current category id. It is sent as category_id when non-empty and as relation_id by
     * dealCollection, and it stays null until the type request succeeds.
     */
    String type;

    /**
     * Next page to request, starting at 1. sort is 1, 2 or 3, set by the distance, new and hot
     * buttons.
     */
    int page = 1;
    int sort = 1;

    /**
     * County id chosen in the area popup; while it is null or empty, no county filter is sent.
     */
    String areaId;

    /**
     * Follow state from the list header, where 2 is shown as followed. onClick adds a follow only
     * when the value is 1 and asks to remove it for any other value.
     */
    int isCollection;

    /**
     * ButterKnife.inject must run before initView, which dereferences the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.inject(this);
        initView();

        getTypes();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无信息！");
        types = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new FindAdapter(this, list);
        listView.setAdapter(adapter);

        // The position indexes list, which is the adapter's data, so the id of the clicked row is
        // passed to the detail screen under the key id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                intent.putExtra("id", list.get(position).id);
                startActivity(intent);
            }
        });

        // Pull-down restarts at page 1, which makes getList replace the list; pull-up asks for the
        // next page and appends to it.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and is rolled back on error.
                page++;
                getList(page);
            }
        });

        // This first request runs before any category is known, so it carries no category_id.
        // getTypes requests page 1 again once the first tab's type is set.
        getList(page);
    }

    /**
     * Single click handler, dispatched by view id; the view injector also attaches this method as
     * each listed view's listener.
     */
    @OnClick({R.id.img_back, R.id.img_edit, R.id.tv_concern, R.id.tv_distance, R.id.tv_new, R.id.tv_hot, R.id.ll_area, R.id.tv_refresh})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit://编辑
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    intent = new Intent(this, FindEditAty.class);
                    // Request code 1 is matched in onActivityResult, which reloads page 1 when the
                    // edit screen returns RESULT_OK.
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_concern://关注、取消
                // A value of 1 follows straight away. Any other value asks for confirmation first
                // and then passes the same value to dealCollection, which picks the remove URL.
                if (isCollection == 1) {
                    dealCollection(isCollection);
                } else {
                    new HintDialog("温馨提醒", "是否取消关注？", FindAty.this, new HintDialog.MyClick() {
                        @Override
                        public void onSureClick() {
                            dealCollection(isCollection);
                        }
                    }).show();
                }
                break;
            case R.id.tv_distance:
                // Each sort button resets to page 1, stores its sort code, highlights itself
                // through clearView and reloads. For example, tapping hot sends sort=3 with
                // page=1.
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_new:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_hot:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.ll_area:
                final ChooseCityPop pop = new ChooseCityPop(this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The popup's choice is read only when it closes. A null country or empty
                        // id means nothing was picked, so the filter and the list stay as they
                        // were.
                        if (pop.country == null || TextUtils.isEmpty(pop.country.id))
                            return;

                        areaId = pop.country.id;
                        tvArea.setText(pop.country.name);
                        page = 1;
                        getList(page);
                    }
                });
                pop.showAtLocation(llArea, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_refresh://刷新
                // Retry from the network-error panel reloads the first page with the current sort,
                // category and area.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * Loads the categories into types and turns them into tabs. It runs after initView's first
     * getList, so the list is requested twice at startup.
     */
    public void getTypes() {
        HashMap<String, String> params = getHashMap();
        HttpHelper.postString(this, MyUrl.FIND_TYPE, params, "find types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Malformed or error JSON is handled inside MyJsonUtil, and the tabs are left
                // untouched.
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext()))
                    return;

                Gson gson = new Gson();
                FindTypeModel model = gson.fromJson(result, FindTypeModel.class);
                if (model == null || model.data == null)
                    return;
                types.clear();
                types.addAll(model.data);
                if (types.size() > 0) {
                    // type is reset to the first category even when tabs already exist. In that
                    // case the method returns without rebuilding the tabs or reloading the list.
                    type = types.get(0).id;

                    if (tabLayout.getTabCount() != 0)
                        return;

                    // The listener is detached while tabs are added, because adding the first tab
                    // to an empty TabLayout selects it and would otherwise fire onTabSelected.
                    tabLayout.removeAllTabs();
                    tabLayout.setOnTabSelectedListener(null);
                    for (int i = 0; i < types.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(types.get(i).name));
                    }
                    // Selecting tab 0 without a listener does not reload, so the list is reloaded
                    // explicitly below for the new type.
                    tabLayout.getTabAt(0).select();

                    tabLayout.setOnTabSelectedListener(tabSelectedListener);
                    page = 1;
                    getList(page);
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络异常，获取分类失败");
            }
        });
    }

    /**
     * Sends one list request built from page, sort and the optional category and county filters.
     * The callbacks capture the page argument, so they act on the page that was requested even if
     * the field changes in the meantime.
     */
    public void getList(final int page) {
        HashMap<String, String> params = getHashMap();
        // Example: page 2 with sort 3, a type set and no area gives page=2, sort=3,
        // category_id=type and no county key.
        params.put("page", page + "");
        params.put("sort", sort + "");
        if (!TextUtils.isEmpty(type)) {
            params.put("category_id", type);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("county", areaId);
        }

        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.FIND_LIST, params, "find list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Before the JSON is checked, the error panel is hidden and both pull gestures are
                // closed as succeeded, so the indicators stop even when the body is rejected.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext()))
                    return;

                Gson gson = new Gson();
                FindModel model = gson.fromJson(result, FindModel.class);
                if (model.data == null)
                    return;
                FindModel.Data data = model.data;

                if (data.base != null) {
                    // The header row is hidden when base.name equals the literal checked here and
                    // is shown for any other name.
                    if ("全部".equals(data.base.name)) {
                        llTop.setVisibility(View.GONE);
                    } else {
                        llTop.setVisibility(View.VISIBLE);
                    }
                    tvTitle.setText(data.base.name);
                    if (!TextUtils.isEmpty(data.base.icon)) {
                        Glide.with(FindAty.this).load(data.base.icon).into(imgLogo);
                    } else {
                        imgLogo.setImageResource(R.mipmap.ic_img_default);
                    }
                    tvArticleCount.setText(data.base.total_find);
                    tvConcernCount.setText(data.base.total_collection);
                    // isCollection is reloaded from every response that carries base, so the next
                    // list load replaces a value set by dealCollection with the server's value.
                    isCollection = data.base.is_Collection;
                    if (isCollection == 2)
                        tvConcern.setText("已关注");
                    else
                        tvConcern.setText("关注");
                }

                // Page 1 replaces the list and later pages append to it. For example, a pull-up
                // that loads page 2 adds its rows after those of page 1.
                if (page == 1) {
                    FindAty.this.list.clear();
                }
                FindAty.this.list.addAll(data.list);
                adapter.notifyDataSetChanged();

                // The empty panel depends on the whole accumulated list, so an empty later page
                // keeps the existing rows visible.
                if (FindAty.this.list.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }

                // Pull-up is turned off when a page comes back empty and turned on again by any
                // response that returns rows.
                if (data.list.size() > 0) {
                    scrollView.setCanPullUp(true);
                } else {
                    scrollView.setCanPullUp(false);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Undoes the load-more increment. If the field was raised to 3 and page 3 fails,
                // the field goes back to 2, so the next pull-up asks for 3 again. A failure on
                // page 1 leaves the field at 1.
                if (page > 1) {
                    FindAty.this.page = page - 1;
                }
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * type 1 adds a follow and any other value removes it. The parameter shadows the category
     * field, so this.type below is the category id.
     */
    public void dealCollection(final int type) {
        String url;
        if (type == 1) {
            url = MyUrl.ADD_COLLECTION;
        } else {
            url = MyUrl.REMOVE_COLLECTION;
        }
        HashMap<String, String> params = getHashMap();
        params.put("relation_id", this.type);
        params.put("type", "3");    //3 发现
        showLoadingDialog();
        HttpHelper.postString(this, url, params, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (!MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext()))
                    return;
                // Local state changes only after the server accepts the request. A rejected
                // response shows a toast from MyJsonUtil and leaves the button unchanged.
                if (type == 1) {
                    isCollection = 2;
                    tvConcern.setText("已关注");
                } else {
                    isCollection = 1;
                    tvConcern.setText("关注");
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * Installed by getTypes after the tabs are built. Each new selection switches the category and
     * reloads page 1, and reselecting a tab does nothing.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            type = types.get(tab.getPosition()).id;
            page = 1;
            getList(page);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Greys all three sort labels, then darkens the one matching sort; a value outside 1 to 3
     * leaves all three grey.
     */
    public void clearView(int sort) {
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvNew.setTextColor(getResources().getColor(R.color.text_gray_9));
        tvHot.setTextColor(getResources().getColor(R.color.text_gray_9));
        switch (sort) {
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
            case 2:
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
            case 3:
                tvHot.setTextColor(getResources().getColor(R.color.text_gray_3));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK triggers a reload; a cancelled edit keeps the current
        // list and page.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                page = 1;
                getList(page);
            }
        }
    }
}
