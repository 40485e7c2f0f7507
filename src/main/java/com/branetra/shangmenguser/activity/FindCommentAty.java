/*
 * Shows the comments on the item whose id arrives as the intent extra "id", in a paged
 * pull-to-refresh list, and lets the user post a comment or a reply. onCreate binds the views,
 * builds the adapter over the shared list and loads page 1 through getList. A pull-down or the
 * network-error retry resets page to 1, and a pull-up advances it. getList clears the list only
 * for page 1, so later pages append. Tapping the comment box or a row opens FindCommentDialog; its
 * commit goes to comment, which reloads page 1 on success.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.branetra.shangmenguser.adapter.FindCommentAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.FindCommentDialog;
import com.branetra.shangmenguser.model.FindComment;
import com.branetra.shangmenguser.model.FindCommentModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindCommentAty extends BaseActivity {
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
    @InjectView(R.id.edt_comment)
    TextView edtComment;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.ll_comment_commit)
    LinearLayout llCommentCommit;

    /**
     * getList changes this list in place rather than replacing it, then calls notifyDataSetChanged
     * on the adapter built over it.
     */
    List<FindComment> list;
    FindCommentAdapter adapter;
    String id;
    InputMethodManager imm;
    boolean isReply;

    /**
     * Last requested page, counted from 1. After a failed load more, getList's onError steps it
     * back, so the next pull-up asks for the same page again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_comment);
        ButterKnife.inject(this);
        // id must be read before getList, which sends it as find_id. initView must also come
        // before getList, because the response callback fills list and adapter.
        id = getIntent().getStringExtra("id");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        getList(page);
    }

    void initView() {
        list = new ArrayList<>();
        adapter = new FindCommentAdapter(this, list);
        listView.setAdapter(adapter);
        // The listener's long parameter id shadows the activity field, hence
        // FindCommentAty.this.id in the commit callback. The tapped row's nickname is passed to
        // the dialog. Its comment id becomes comment_id, so the post is a reply to that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final FindCommentDialog dialog = new FindCommentDialog(FindCommentAty.this, list.get(position).nickname);
                dialog.show();
                dialog.setClick(new FindCommentDialog.MyClick() {
                    @Override
                    public void onCommit(String comment) {
                        FindCommentAty.this.comment(comment, FindCommentAty.this.id, list.get(position).id);
                    }
                });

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
                // page is raised before the request and lowered again if the request fails.
                page++;
                getList(page);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.edt_comment, R.id.tv_commit, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                MyLog.out("isReply = " + isReply);
                break;
            case R.id.edt_comment:
                // A null name here and a null comment_id below make this a top-level comment,
                // because comment omits comment_id when it is empty.
                final FindCommentDialog dialog = new FindCommentDialog(this, null);
                dialog.show();
                dialog.setClick(new FindCommentDialog.MyClick() {
                    @Override
                    public void onCommit(String comment) {
                        FindCommentAty.this.comment(comment, id, null);
                    }
                });
                break;
            // Retry from the network-error panel. It reloads page 1, and a successful response
            // hides the panel again.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter shadows the field. The request and the page == 1 check use the value
     * passed in, while onError writes the field through FindCommentAty.this. The loading dialog
     * shown here is dismissed in both callbacks.
     */
    public void getList(final int page) {
        Map<String, String> map = getHashMap();
        map.put("page", page + "");
        map.put("find_id", id);
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.FIND_COMMENT_LIST, map, "find comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both finish calls are made because the same callback serves a pull-down refresh
                // and a pull-up load more, and nothing records which one started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    FindCommentModel model = new Gson().fromJson(result, FindCommentModel.class);
                    if (model != null) {
                        // Example: a refresh with 10 rows shown and 5 returned leaves 5 rows. A
                        // load more of page 2 with 10 rows shown and 5 returned leaves 15.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(model.data);
                        adapter.notifyDataSetChanged();
                        // This check runs on the merged list. An empty later page therefore keeps
                        // the rows already shown, and only an empty page 1 swaps in the no-data
                        // panel.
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
                // Rolls back the increment made in onLoadMore: a failed request for page 3 sets
                // the field back to 2. A failure on page 1 leaves it at 1.
                if (page > 1) {
                    FindCommentAty.this.page = page - 1;
                }
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Any failure, even of a load more, hides the whole list and shows the error
                // panel, whose retry restarts from page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * comment_id is sent only when non-empty. A null value gives a top-level comment on find_id,
     * and a row's id gives a reply to that row. When the response passes the JSON check, page 1 is
     * reloaded so the new comment appears; otherwise nothing is reloaded.
     */
    public void comment(String comment, String find_id, String comment_id) {
        Map<String, String> map = getHashMap();
        map.put("content", comment);
        map.put("find_id", find_id);
        if (!TextUtils.isEmpty(comment_id)) {
            map.put("comment_id", comment_id);
        }
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.FIND_COMMENT, map, "comment commit", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    page = 1;
                    getList(page);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
}
