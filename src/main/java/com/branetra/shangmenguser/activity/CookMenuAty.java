/*
 * Paged list of recommended recipes. It requests page 1 on creation, appends later pages on
 * pull-up, and starts again from page 1 on pull-down or when the retry label is tapped; tapping a
 * row opens a detail screen. The page field, the list and the adapter are shared by the click and
 * refresh handlers and the request callbacks. getList takes the page as a parameter and writes the
 * field back only when a later page fails. Each reply decides whether the empty panel, the list or
 * the network-error panel is shown, and whether pulling up is still allowed.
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
import com.branetra.shangmenguser.adapter.CookMenuAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.CookMenuModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CookMenuAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;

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

    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Created in initView over the same list object that getList fills, so notifyDataSetChanged is
     * enough to show new rows.
     */
    CookMenuAdapter adapter;
    @InjectView(R.id.tv_no_data)
    TextView tv_no_data;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cook_menu);
        ButterKnife.inject(this);

        // initView must run before getList, because the success callback uses list and adapter.
        initView();
        getList(page);
    }

    public void initView() {
        // Sets the text of the empty-state panel, which is shown when the list ends up with no
        // rows.
        tv_no_data.setText("暂无推荐菜谱");
        list = new ArrayList<>();
        adapter = new CookMenuAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CookMenuDetailAty.class);
                // position indexes list directly because the adapter is built on that same list;
                // the recipe id reaches the detail screen as the "id" extra.
                intent.putExtra("id", list.get(position).id);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always restarts at page 1, so the success callback clears the list
                // before adding rows.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails.
                page++;
                getList(page);
            }
        });
    }


    /**
     * Number of the page most recently asked for, starting at 1; onLoadMore and the error callback
     * move it up and down.
     */
    int page = 1;

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    List<CookMenuModel.CookMenu> list;

    /**
     * The final page parameter is captured by the callbacks, which compare it with 1 and use it
     * for the rollback. It shadows the field of the same name, so the field is reached through
     * CookMenuAty.this.
     */
    public void getList(final int page) {
        String url = MyUrl.COOK_MENU_LIST;
        showLoadingDialog();

        HashMap hashMap = getHashMap();
        hashMap.put("page", "" + page);
        HttpHelper.postString(url, hashMap, "cook menu", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both indicators are stopped on every success, whichever gesture started the
                // request.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);

                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    CookMenuModel model = gson.fromJson(result, CookMenuModel.class);

                    // A reply without data returns here after the indicators have stopped, and the
                    // list stays as it was.
                    if (model == null || model.data == null)
                        return;

                    // Page 1 replaces the rows and any later page appends, e.g. a second page of
                    // 10 rows grows a 10-row list to 20.
                    if (page == 1)
                        list.clear();

                    list.addAll(model.data.list);
                    adapter.notifyDataSetChanged();


                    // Checks the whole list, not just this page, so an empty later page still
                    // leaves the earlier rows visible.
                    if (list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }

                    // An empty page turns pulling up off, since nothing further came back; a
                    // non-empty page turns it back on.
                    if (model.data.list.size() > 0) {
                        scrollView.setCanPullUp(true);
                    } else {
                        scrollView.setCanPullUp(false);
                    }

                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Page 1 needs no rollback. For a later page the field drops to one less than
                // requested, e.g. a failed page 3 leaves page at 2, so the next pull-up asks for
                // page 3 again.
                if (page > 1) {
                    CookMenuAty.this.page = page - 1;
                }
                showNetErrorToast();
                // Any failure, on the first or a later page, swaps the refresh layout for the
                // network-error panel, whose retry label restarts from page 1.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }


}
