/*
 * Comment tab of a delivery shop page: it loads the shop's scores, tag counts and a paged list of
 * comments, and shows them in a pull-to-refresh scroll view. initData casts the host to
 * ShopDetailAty and takes the merchant id from it; the loading dialog, the request map and the
 * error toast also come from the host. onCreateView runs initData, initView and the first getList
 * in that order, because getList needs mActivity, id and the adapters. A pull-down or the retry
 * button resets page to 1, a pull-up increments it, and a failed later page rolls it back.
 */
package com.branetra.shangmenguser.fragment;

import com.branetra.shangmenguser.MyUrl;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.adapter.CommentContentAdapter;
import com.branetra.shangmenguser.adapter.CommentMarkAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.CommentModel;
import com.branetra.shangmenguser.model.ShopCommentModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外卖商家详情的评论标签，宿主必须是ShopDetailAty
 */
public class ShopCommentsFragment extends Fragment {

    TextView tvAllScore;
    MyRatingBar starShop;
    MyRatingBar starGoods;
    CustomListView listMarks;
    ListViewForScrollView listView;
    PullableScrollview scrollView;
    PullToRefreshLayout refreshView;
    LinearLayout llNetworkError;
    LinearLayout llNoData;
    LinearLayout llMark;
    ImageView imgNoData;
    TextView tvNoData;

    CommentContentAdapter contentAdapter;
    CommentMarkAdapter markAdapter;
    /**
     * Current page, starting at 1; page 1 replaces the list, and later pages append to it.
     */
    int page = 1;
    /**
     * 每页的条数，满一页才可以上拉加载
     */
    int pageSize = 10;
    /**
     * Merchant id taken from the host activity and sent as merchant_id with every request.
     */
    String id;
    ShopDetailAty mActivity;
    /**
     * Comments gathered across all loaded pages; backs contentAdapter.
     */
    List<CommentModel> list;
    /**
     * Tag labels, each formatted as name(count), shown by markAdapter.
     */
    List<String> mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_comment, null);
        tvAllScore = (TextView) view.findViewById(R.id.tv_all_score);
        starShop = (MyRatingBar) view.findViewById(R.id.star_shop);
        starGoods = (MyRatingBar) view.findViewById(R.id.star_goods);
        listMarks = (CustomListView) view.findViewById(R.id.list_marks);
        listView = (ListViewForScrollView) view.findViewById(R.id.listView);
        scrollView = (PullableScrollview) view.findViewById(R.id.scrollView);
        refreshView = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
        llNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        llMark = (LinearLayout) view.findViewById(R.id.ll_mark);
        imgNoData = (ImageView) view.findViewById(R.id.img_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a network error starts again from the first page.
                page = 1;
                getList(page);
            }
        });
        initData();
        initView();
        getList(page);
        return view;
    }

    protected void initData() {
        // Throws ClassCastException if another activity hosts this fragment.
        mActivity = (ShopDetailAty) getActivity();
        id = mActivity.getId();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_comment_no);
        tvNoData.setText("店铺还没有收到评论呢！");
        starGoods.setIntegerMark(false);
        starGoods.setCanClick(false);
        starShop.setCanClick(false);
        starShop.setIntegerMark(false);
        mark = new ArrayList<>();
        // Seeded with one empty entry; the first successful response that carries data clears it.
        mark.add("");
        markAdapter = new CommentMarkAdapter(getActivity(), mark);
        listMarks.setAdapter(markAdapter);
        listMarks.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        list = new ArrayList<>();
        contentAdapter = new CommentContentAdapter(getActivity(), list);
        listView.setAdapter(contentAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is incremented before the request; onError restores it if the page
                // fails.
                page++;
                getList(page);
            }
        });
    }

    /**
     * 加载一页商家评论和评分
     */
    public void getList(final int page) {
        mActivity.showLoadingDialog();
        // The host supplies the base request map; merchant and page are added to it.
        HashMap<String, String> hashMap = mActivity.getHashMap();
        hashMap.put("merchant_id", id);
        hashMap.put("page", page + "");

        HttpHelper.postString(mActivity, MyUrl.COMMENT_LIST, hashMap, "shop comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                mActivity.disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both finish calls are made whichever gesture started the load, so the active
                // indicator stops.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // If the response fails the format check, the indicators stop but the content
                // stays unchanged.
                if (MyJsonUtil.checkJsonFormat(result, mActivity)) {
                    ShopCommentModel.Data data = new Gson().fromJson(result, ShopCommentModel.class).data;
                    if (data != null) {
                        starGoods.setStarMark(data.product);
                        starShop.setStarMark(data.service);
                        tvAllScore.setText("" + data.total_score);
                        // Tags are replaced on every page rather than appended.
                        mark.clear();
                        if (data.desc != null) {
                            for (int i = 0; i < data.desc.size(); i++) {
                                ShopCommentModel.Tags tags = data.desc.get(i);
                                mark.add(tags.tags + "(" + tags.count + ")");
                            }
                        }
                        markAdapter.notifyDataSetChanged();
                        // Hides the tag row when the server sent no tags.
                        if (mark.size() == 0) {
                            llMark.setVisibility(View.GONE);
                        } else {
                            llMark.setVisibility(View.VISIBLE);
                        }
                        // Checks the parameter, not the field: a first-page load replaces the
                        // list, and later pages append to it.
                        if (page == 1) {
                            list.clear();
                        }
                        if (data.list != null) {
                            // Pull-up is allowed only after a full page: 10 comments enable
                            // loading the next page, while 7 mean the end has been reached.
                            scrollView.setCanPullUp(data.list.size() >= pageSize);
                            list.addAll(data.list);
                        } else {
                            scrollView.setCanPullUp(false);
                        }
                        contentAdapter.notifyDataSetChanged();
                        // When there are no comments at all, the no-data view takes the place of
                        // the refresh layout.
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
                mActivity.showNetErrorToast();
                mActivity.disLoadingDialog();
                // Rolls the field back so the next pull-up requests the same page again: a failed
                // page 3 sets page to 2, and the next pull-up asks for 3.
                if (page > 1) {
                    ShopCommentsFragment.this.page = page - 1;
                }
                // The error view with its retry button replaces the whole content, even when
                // earlier pages had loaded.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }
}
