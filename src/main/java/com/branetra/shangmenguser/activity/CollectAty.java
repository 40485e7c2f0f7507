/*
 * Shows the user's saved items in one list with two working tabs, shops (tab 0) and finds (tab 1),
 * and lets each item be opened or removed. The tab index in selectPosition picks the adapter, the
 * entry in pages and the type sent to the server. onCreate binds the views, then initView wires
 * swipe-delete, item taps and pull-to-refresh and loads page 1 of shops. Every load goes through
 * getList, whose callback clears on page 1 and appends otherwise, then shows the list, the
 * empty-state panel or the network-error panel. delete posts a removal and, when it succeeds,
 * reloads that tab from page 1.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.adapter.FindAdapter;
import com.branetra.shangmenguser.adapter.HomeListAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenu;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuCreator;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuItem;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的收藏
 */
public class CollectAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_shop)
    TextView tvShop;
    @InjectView(R.id.line_shop)
    TextView lineShop;
    @InjectView(R.id.tv_find)
    TextView tvFind;
    @InjectView(R.id.line_find)
    TextView lineFind;
    @InjectView(R.id.tv_news)
    TextView tvNews;
    @InjectView(R.id.line_news)
    TextView lineNews;
    @InjectView(R.id.tv_help)
    TextView tvHelp;
    @InjectView(R.id.line_help)
    TextView lineHelp;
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
    SwipeMenuListView listView;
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
     * Index of the current tab. The swipe, item-click and refresh listeners read it when they
     * fire, so they act on whichever tab is showing at that moment.
     */
    int selectPosition = 0;
    HomeListAdapter shopAdapter;
    FindAdapter findAdapter;
    /**
     * These are the same list objects handed to the adapters, so getList changes them in place and
     * calls notifyDataSetChanged instead of building new adapters.
     */
    List<HomeShop> shopList;
    List<FindModel.Find> findList;
    // current page per tab: 0 = shops, 1 = finds
    int[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must come after setContentView, because inject finds views in the layout just set and
        // initView uses the bound fields right away.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_collecte_no);
        // The empty-state image and text are set once here; getList decides when the panel is
        // visible.
        tvNoData.setText("主人您都没有收藏~呜~呜！");
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            // position is the swiped row. The dialog's confirm button takes the id from the
            // current tab's list, so deleting the third shop sends shopList.get(2).id with type 1.
            // The index argument is ignored because the menu has a single item.
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {

                (new HintDialog("温馨提醒", "是否确认取消收藏？", CollectAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        switch (selectPosition) {
                            case 0:
                                delete(selectPosition, shopList.get(position).id);
                                break;
                            case 1:
                                delete(selectPosition, findList.get(position).id);
                                break;
                        }
                    }
                })).show();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // A shop whose category_id is 2 opens TuangouShopDetailAty and any other shop
                // opens ShopDetailAty. Finds open FindDetailAty. In each case the row's id goes in
                // the "id" extra.
                switch (selectPosition) {
                    case 0:
                        HomeShop homeShop = shopList.get(position);
                        if (homeShop.category_id == 2) {
                            intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                            intent.putExtra("id", shopList.get(position).id);
                        } else {
                            intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", shopList.get(position).id);
                        }
                        break;
                    case 1:
                        intent = new Intent(getApplicationContext(), FindDetailAty.class);
                        intent.putExtra("id", findList.get(position).id);
                        break;
                }
                startActivity(intent);
            }
        });

        // Both tabs start at page 1. A refresh resets the current tab's entry to 1 and a load-more
        // increments it; for example, two pull-ups on shops give {3, 1} and request page 3.
        pages = new int[]{1, 1};

        shopList = new ArrayList<>();
        shopAdapter = new HomeListAdapter(this, shopList);
        shopAdapter.setCollect(true);
        // The shop adapter is attached first because selectPosition starts at 0.
        listView.setAdapter(shopAdapter);

        findList = new ArrayList<>();
        // The find adapter is only attached when the find tab is chosen.
        findAdapter = new FindAdapter(this, findList);

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pages[selectPosition]++;
                getList(pages[selectPosition], selectPosition);
            }
        });
        // The first load, for page 1 of the shop tab.
        getList(pages[selectPosition], selectPosition);
    }

    @OnClick({R.id.img_back, R.id.tv_shop, R.id.tv_find, R.id.tv_news, R.id.tv_help, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                selectPosition = 0;
                // Switching tabs recolors the labels, swaps the adapter and reloads from page 1,
                // so the tab's earlier rows are replaced on success rather than extended.
                clearView(selectPosition);
                listView.setAdapter(shopAdapter);
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            // The find button drives tab 1; tv_news and tv_help have no case and do nothing when
            // tapped.
            case R.id.tv_find:
                selectPosition = 1;
                clearView(selectPosition);
                listView.setAdapter(findAdapter);
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            case R.id.tv_refresh:
                // tv_refresh retries the current tab from page 1.
                pages[selectPosition] = 1;
                getList(pages[selectPosition], selectPosition);
                break;
            case R.id.img_back:
                finish();
                break;
        }

    }


    /**
     * page and position are captured as finals, so the callback files the response under the tab
     * and page that were requested even if selectPosition changes before it arrives.
     */
    public void getList(final int page, final int position) {

        HashMap<String, String> map = getHashMap();
        map.put("page", "" + page);
        // type is the tab index plus one: shops send 1 and finds send 2.
        map.put("type", "" + (position + 1));
        // Coordinates are sent only for the shop tab, and only when latitude is non-zero. A
        // latitude of exactly 0 counts as unknown, so the request goes out with neither
        // coordinate.
        if (position == 0 && HomeToatalAty.latitude != 0) {
            map.put("latitude", "" + HomeToatalAty.latitude);
            map.put("longitude", "" + HomeToatalAty.longitude);
        }
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_COLLECTION_LIST, map, "collect list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Ends both the refresh and the load-more animation, whichever one started this
                // request, and hides any error panel left by an earlier failure.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                try {
                    JSONObject obj = new JSONObject(result);
                    // Only a status of 1 changes the list; any other status shows the server's
                    // message and leaves the rows as they were.
                    if (obj.getInt("status") == 1) {
                        switch (position) {
                            case 0:
                                List<HomeShop> shops = new Gson().fromJson(obj.getString("data"), new TypeToken<List<HomeShop>>() {
                                }.getType());
                                // Page 1 replaces the rows, and any later page is appended to
                                // them.
                                if (page == 1) {
                                    shopList.clear();
                                }
                                shopList.addAll(shops);
                                shopAdapter.notifyDataSetChanged();
                                // An empty page turns pull-up off, so load-more stops once the
                                // server runs out of rows. Any non-empty page turns it back on.
                                if (shops.size() > 0) {
                                    scrollView.setCanPullUp(true);
                                } else {
                                    scrollView.setCanPullUp(false);
                                }
                                break;
                            case 1:
                                List<FindModel.Find> finds = new Gson().fromJson(obj.getString("data"), new TypeToken<List<FindModel.Find>>() {
                                }.getType());
                                if (page == 1) {
                                    findList.clear();
                                }
                                findList.addAll(finds);
                                findAdapter.notifyDataSetChanged();
                                if (finds.size() > 0) {
                                    scrollView.setCanPullUp(true);
                                } else {
                                    scrollView.setCanPullUp(false);
                                }
                                break;
                        }
                        // This checks the adapter currently on listView. With 0 rows the refresh
                        // layout is hidden and the no-data panel appears; otherwise the reverse.
                        if (listView.getAdapter().getCount() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(obj.getString("message"));
                    }

                } catch (JSONException e) {
                    // Input that is not valid JSON, or that lacks status, data or message, is only
                    // logged, and the views keep the state set above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The list is replaced by the error panel, whose tv_refresh label retries through
                // onClick.
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter shadows the field and carries the tab of the row being removed. It sets type
     * the same way getList does and chooses which page entry the reload resets.
     */
    void delete(final int selectPosition, String id) {
        HashMap<String, String> map = getHashMap();
        map.put("relation_id", id);
        map.put("type", "" + (selectPosition + 1));
        showLoadingDialog();
        HttpHelper.postString(CollectAty.this, MyUrl.REMOVE_COLLECTION, map, "delete collect", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // checkJsonFormatShowToast decides whether the removal succeeded and shows its own
                // toast. Only on success is the tab reloaded from page 1, which makes the removed
                // row disappear.
                if (MyJsonUtil.checkJsonFormatShowToast(result, CollectAty.this.getApplicationContext())) {
                    pages[selectPosition] = 1;
                    getList(pages[selectPosition], selectPosition);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Gives every row's swipe menu a single red button, 90 dp wide with 14-size white text.
     * Tapping it reaches onMenuItemClick, which always asks before removing.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x00, 0x00)));
            // dp2px converts the 90 dp width into pixels for this screen.
            deleteItem.setWidth(ScreenUtils.dp2px(90, CollectAty.this));
            deleteItem.setTitleSize(14);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitle("删除");
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Resets all four tab labels and underlines to the unselected look, then highlights the one
     * for position. Cases 2 and 3 highlight news and help, tabs that onClick never selects.
     */
    void clearView(int position) {
        tvShop.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvFind.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvNews.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvHelp.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineShop.setVisibility(View.INVISIBLE);
        lineFind.setVisibility(View.INVISIBLE);
        lineNews.setVisibility(View.INVISIBLE);
        lineHelp.setVisibility(View.INVISIBLE);
        // Position 0 or 1 highlights one label. Any value outside 0 to 3 leaves all four gray with
        // no underline.
        switch (position) {
            case 0:
                tvShop.setTextColor(getResources().getColor(R.color.text_red));
                lineShop.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvHelp.setTextColor(getResources().getColor(R.color.text_red));
                lineHelp.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvFind.setTextColor(getResources().getColor(R.color.text_red));
                lineFind.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvNews.setTextColor(getResources().getColor(R.color.text_red));
                lineNews.setVisibility(View.VISIBLE);
                break;
        }
    }
}
