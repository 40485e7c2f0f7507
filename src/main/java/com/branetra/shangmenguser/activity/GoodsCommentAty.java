/*
 * Shows paged comments for a merchant and product, together with a row of tag counts, 10 comments
 * per page. onCreate reads the two ids from the launching intent, initView connects adapters to
 * the shared mark and list collections, and the first page is requested at once. Pull-down reloads
 * page 1, pull-up moves to the next page, and the retry button starts over at page 1. Every path
 * goes through getList, whose success callback rebuilds the tags and replaces or appends comments,
 * and whose error callback rolls the page back and shows the network-error panel.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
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

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CommentContentAdapter;
import com.branetra.shangmenguser.adapter.CommentMarkAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.CommentModel;
import com.branetra.shangmenguser.model.ShopCommentModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCommentAty extends BaseActivity {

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
    @InjectView(R.id.list_marks)
    CustomListView listMarks;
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
    @InjectView(R.id.ll_mark)
    LinearLayout llMark;

    /**
     * Both adapters get the same list objects that getList later clears and fills in place,
     * followed by notifyDataSetChanged.
     */
    CommentMarkAdapter markAdapter;
    CommentContentAdapter contentAdapter;
    /**
     * Holds display strings such as "good(5)", built from tag name and count.
     */
    List< String> mark;
    List< CommentModel> list;
    String merchant_id;
    String product_id;
    /**
     * page is 1-based and is the page most recently requested. pageSize is never sent to the
     * server; it only decides whether pull-up stays enabled.
     */
    int page = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        // Both ids come straight from intent extras and are passed unchanged into every request.
        this.merchant_id = getIntent().getStringExtra("merchant_id");
        this.product_id = getIntent().getStringExtra("product_id");
        initView();
        getList(page);
    }

    public void initView() {
        mark = new ArrayList< String>();
        // Starts with one empty entry, which the first successful response with data clears and
        // replaces.
        mark.add("");
        markAdapter = new CommentMarkAdapter(this, mark);
        listMarks.setAdapter(markAdapter);
        listMarks.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView< ?> adapterView, View view,
                                    int position, long id) {
            }
        });
        list = new ArrayList< CommentModel>();
        contentAdapter = new CommentContentAdapter(this, list);
        listView.setAdapter(contentAdapter);
        // onLoadMore increments the field before requesting, so a failed load is undone by the
        // rollback in onError.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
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
     * The parameter shadows the field. The callbacks read the page value captured at request time,
     * and the field is written explicitly through GoodsCommentAty.this.page.
     */
    public void getList(final int page) {
        showLoadingDialog();
        HashMap< String, String> hashMap = getHashMap();
        hashMap.put("merchant_id", merchant_id);
        hashMap.put("page", "" + page);
        hashMap.put("product_id", product_id);
        HttpHelper.postString(this, MyUrl.COMMENT_LIST, hashMap, "shop comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both finish calls run on every success, so whichever indicator started the
                // request, pull-down or pull-up, is stopped.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // If the JSON check fails, or data is null, nothing is changed beyond the loading
                // and visibility updates above.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    ShopCommentModel info = gson.fromJson(result, ShopCommentModel.class);
                    ShopCommentModel.Data data = info.data;
                    if (data != null) {
                        // Tags are rebuilt in full on every page, including later pages.
                        mark.clear();
                        for (int i = 0; i < data.desc.size(); i++) {
                            ShopCommentModel.Tags tags = data.desc.get(i);
                            // For example, tag "good" with count 5 becomes "good(5)".
                            mark.add(tags.tags + "(" + tags.count + ")");
                        }
                        markAdapter.notifyDataSetChanged();
                        // An empty desc leaves mark empty, which hides the tag section.
                        if(mark.size()>0){
                            llMark.setVisibility(View.VISIBLE);
                        }else{
                            llMark.setVisibility(View.GONE);
                        }
                        // Page 1 replaces the comments; any later page appends to them.
                        if (page == 1) {
                            list.clear();
                        }
                        // A full page, for example 10 items, leaves pull-up on. A short one, such
                        // as 7 items, is taken as the last page and turns pull-up off.
                        if (data.list.size() >= pageSize) {
                            scrollView.setCanPullUp(true);
                        } else {
                            scrollView.setCanPullUp(false);
                        }
                        list.addAll(data.list);
                        // The adapter is notified only when this page added items.
                        if (data.list.size() > 0) {
                            contentAdapter.notifyDataSetChanged();
                        }
                        // Visibility depends on the total loaded so far, not on this page alone.
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
                // The rollback means a failed request for page 3 puts the field back to 2, so the
                // next pull-up asks for page 3 again. A failure on page 1 leaves the field
                // unchanged.
                if (page > 1) {
                    GoodsCommentAty.this.page = page - 1;
                }
                // The list is hidden and the error panel is shown, whose retry text leads to
                // onClick.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both ids are also bound in the injector, which forwards their clicks here.
     */
    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Retry resets to page 1, so a successful response replaces any comments already
            // loaded.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

}
