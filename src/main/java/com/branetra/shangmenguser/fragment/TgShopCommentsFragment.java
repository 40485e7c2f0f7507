/*
 * Shows the reviews of one merchant, page by page, inside the group-buy shop detail screen.
 * onCreateView binds the views, reads the merchant id from the hosting TuangouShopDetailAty, sets
 * up both adapters and requests page 1. getList posts merchant_id and page; on success it fills
 * the rating bars, score, tag list and comment list, then shows the list or the no-data view. The
 * page field is shared by pull-to-refresh, load-more, the retry button and the error callback,
 * which moves it back when a later page fails.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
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

public class TgShopCommentsFragment extends Fragment {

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
    @InjectView(R.id.tv_all_score)
    TextView tvAllScore;
    @InjectView(R.id.star_shop)
    MyRatingBar starShop;
    @InjectView(R.id.star_goods)
    MyRatingBar starGoods;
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
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_mark)
    LinearLayout llMark;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    CommentContentAdapter contentAdapter;
    CommentMarkAdapter markAdapter;
    /**
     * Next page to request, counted from 1; pageSize is only compared with the size of a returned
     * page to decide whether more pages may exist.
     */
    int page = 1;
    int pageSize = 10;
    String id;
    TuangouShopDetailAty mActivity;
    /**
     * list backs contentAdapter and mark backs markAdapter; both are cleared and refilled in
     * place, so the adapters keep seeing the same list objects.
     */
    List<CommentModel> list;
    List<String> mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before initView touches them, and initData sets mActivity
        // and id before getList uses both.
        View view=inflater.inflate(R.layout.fragment_shop_comment,null);
        ButterKnife.inject(this,view);
        initData();
        initView();
        getList(page);
        return view;
    }

    protected void initData() {
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        mActivity = (TuangouShopDetailAty) getActivity();
        id=mActivity.getId();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_comment_no);
        tvNoData.setText("店铺还没有收到评论呢！");
        starGoods.setIntegerMark(false);
        starGoods.setCanClick(false);
        starShop.setCanClick(false);
        starShop.setIntegerMark(false);
        mark=new ArrayList<>();
        // mark starts with one empty entry; the first successful response clears it and puts the
        // real tags in.
        mark.add("");
        markAdapter=new CommentMarkAdapter(getActivity(),mark);
        listMarks.setAdapter(markAdapter);
        listMarks.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        list=new ArrayList<>();
        contentAdapter=new CommentContentAdapter(getActivity(),list);
        listView.setAdapter(contentAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Requesting page 1 makes the success callback clear list before adding, so a
                // refresh replaces the comments instead of appending to them.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request and is rolled back on error.
                page++;
                getList(page);
            }
        });
    }

    /**
     * The parameter shadows the field: the callbacks judge the response by the page actually
     * requested, while the field is what later gestures continue from.
     */
    public void getList(final int page) {
        mActivity.showLoadingDialog();
        HashMap hashMap=mActivity.getHashMap();
        hashMap.put("merchant_id",id);
        hashMap.put("page",page+"");

        HttpHelper.postString(mActivity, MyUrl.GROUP_COMMENT_LIST, hashMap, "shop comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is dismissed before the null check, so it does not stay up
                // when the view is already gone.
                mActivity.disLoadingDialog();
                // refreshView is null once onDestroyView has reset the bindings, so a response
                // arriving after that updates nothing.
                if (refreshView == null) {
                    return;
                }
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both finish calls are made because the same callback serves a pull-down refresh
                // and a pull-up load.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // When the format check fails, nothing below runs and the current list stays on
                // screen.
                if (MyJsonUtil.checkJsonFormat(result,mActivity)) {
                    ShopCommentModel shopCommentModel = new Gson().fromJson(result, ShopCommentModel.class);
                    ShopCommentModel.Data data=shopCommentModel.data;
                    if (data!=null) {
                        starGoods.setStarMark(data.product);
                        starShop.setStarMark(data.service);
                        tvAllScore.setText("" + data.total_score);
                        mark.clear();
                        // Each tag is shown with its count; for example, a tag "nice" with count 5
                        // becomes "nice(5)".
                        for (int i=0;i<data.desc.size();i++){
                            ShopCommentModel.Tags tags=data.desc.get(i);
                            mark.add(tags.tags+"("+tags.count+")");
                        }
                        markAdapter.notifyDataSetChanged();
                        if (mark.size()==0){
                            llMark.setVisibility(View.GONE);
                        }else {
                            llMark.setVisibility(View.VISIBLE);
                        }
                        if (page==1){
                            list.clear();
                        }
                        // A full page of 10 or more items means more may follow, so pull-up stays
                        // enabled; for example, 7 items on page 3 marks the end and disables it.
                        if (data.list.size()>=pageSize){
                            scrollView.setCanPullUp(true);
                        }else {
                            scrollView.setCanPullUp(false);
                        }
                        list.addAll(data.list);
                        if (data.list.size()>0){
                            contentAdapter.notifyDataSetChanged();
                        }
                        // The empty view replaces the refresh layout only when the whole
                        // accumulated list is empty, not just this page.
                        if (list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }else {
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
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again; for example, a failed request for page 3 sets the field back to 2. A
                // failed page 1 leaves the field at 1.
                if (page>1){
                    TgShopCommentsFragment.this.page=page-1;
                }
                if (refreshView == null) {
                    return;
                }
                // The error view replaces the list; its tv_refresh button retries through onClick.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the callbacks above rely on that to detect a destroyed
        // view.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_refresh)
    public void onClick() {
        // A retry from the network-error view always restarts at page 1, so a successful reply
        // discards earlier pages.
        page=1;
        getList(page);
    }
}
