/*
 * Shows the user's own find posts in a paged list that supports pull-to-refresh and pull-up
 * load-more. getList posts the page number to MyUrl.FIND_MY and parses the reply with Gson into
 * MyFind. It then either replaces (page 1) or appends to list, which is the same List object the
 * adapter renders, so notifyDataSetChanged is enough to redraw. The page field is shared by
 * refresh, load-more, the retry text and onActivityResult: refresh paths reset it to 1, load-more
 * advances it, and a failed request steps it back. Deletion goes through a confirmation dialog,
 * then deleteFind, and removes the item locally on success.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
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
import com.branetra.shangmenguser.adapter.MyFindAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.model.MyFind;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的发现
 */
public class MyFindAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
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
     * Holds every item loaded so far across pages; it is created once in initView and handed to
     * the adapter, so it must be changed in place rather than reassigned.
     */
    List<FindModel.Find> list;
    MyFindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_find);
        // Views must be injected before initView, which dereferences them immediately.
        ButterKnife.inject(this);

        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("主人！您还没有发布信息呢！");

        list = new ArrayList<>();
        adapter = new MyFindAdapter(this, list);
        adapter.setClick(new MyFindAdapter.MyClick() {
            @Override
            public void onEdit(FindModel.Find model) {
                Intent intent = new Intent(getApplicationContext(), FindEditAty.class);
                intent.putExtra("find", model);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDelete(final FindModel.Find model) {
                // deleteFind runs only when the user confirms in the dialog; dismissing it leaves
                // the list untouched.
                new HintDialog("温馨提醒", "是否确认删除该信息？", MyFindAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        deleteFind(model);
                    }
                }).show();
            }
        });
        listView.setAdapter(adapter);

        // position is used directly as an index into list, relying on the adapter being backed by
        // that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                intent.putExtra("id", list.get(position).id);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page counter advances before the request and is rolled back on error; only a
                // refresh resets it to 1.
                page++;
                getList(page);
            }
        });

        // page is already 1 here because its field initializer runs when the activity instance is
        // constructed, before onCreate.
        getList(page);
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_edit:
                Intent intent = new Intent(this, FindEditAty.class);
                // Creating a new post uses the same request code 1 as editing, and
                // onActivityResult reloads page 1 after either returns.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    int page = 1;

    /**
     * The parameter page shadows the field. The callbacks read this captured value to decide
     * between clearing and appending, and onError writes the field explicitly through
     * MyFindAty.this.
     */
    public void getList(final int page) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");

        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.FIND_MY, map, "my find list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // 0: finished successfully
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When the JSON check fails nothing in list changes, but the refresh and load-more
                // indicators have already been finished above.
                if (MyJsonUtil.checkJsonFormat(t, getApplicationContext())) {

                    List<FindModel.Find> tempList = new Gson().fromJson(t, MyFind.class).data.list;
                    if (tempList != null) {
                        // Page 1 replaces the list and later pages append. For example, a refresh
                        // returning 10 items leaves list at 10, and a following page 2 with 10
                        // more makes it 20.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // Pull-up stays enabled only while the latest page returned items; an
                        // empty page turns load-more off until a later response brings items
                        // again.
                        if (tempList.size() > 0) {
                            scrollView.setCanPullUp(true);
                        } else {
                            scrollView.setCanPullUp(false);
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Rolls back the increment done by onLoadMore. A failed page 3 sets the field to
                // 2, so the next pull-up requests page 3 again; a failed page 1 leaves the field
                // at 1.
                if (page > 1) {
                    MyFindAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The list is hidden and the network-error panel shown; tapping tv_refresh
                // requests page 1 again.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }


    public void deleteFind(final FindModel.Find find) {
        HashMap<String, String> map = getHashMap();
        map.put("find_id", find.id);

        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.FIND_DELETE, map, "delete find", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String t) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(t, getApplicationContext())) {
                    // Removes the item locally instead of reloading; the server reply is checked
                    // by checkJsonFormatShowToast first.
                    list.remove(find);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                // On failure list is untouched, so the item stays visible.
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result code, including a cancelled edit, and always
        // reloads from page 1.
        page = 1;
        getList(1);
    }
}
