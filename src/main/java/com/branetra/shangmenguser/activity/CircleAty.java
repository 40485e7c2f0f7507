/*
 * Shows a paged list of circle posts for one of two feeds, with type 1 picked by the left tab and
 * type 2 by the right tab. It supports pull-to-refresh, load-more, likes and comments, and opens
 * the detail, user, video, compose and login screens. onCreate sets the layout, binds the views
 * and calls initView, which wires the adapter and listeners and then requests page 1. getList
 * sends page and type to the list endpoint; on success it replaces the list for page 1 or appends
 * to it for later pages. It then switches between the empty state and the list, and enables
 * pull-up loading only while fewer items are held than the reported total. The type and page
 * fields are shared by every request, so tab switches, refreshes and RESULT_OK returns all reset
 * page to 1 before calling getList.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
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

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.PullableListView;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CircleAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.FindCommentDialog;
import com.branetra.shangmenguser.model.CircleModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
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
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.listView)
    PullableListView listView;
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
    @InjectView(R.id.img_edit)
    ImageView imgEdit;

    /**
     * getList clears and appends to this same list, then calls notifyDataSetChanged on the adapter
     * that was built around it in initView.
     */
    List<CircleModel.Circle> list;
    CircleAdapter adapter;
    /**
     * Feed selector sent with every list, like and comment request. It starts at 1; the left tab
     * sets 1 and shows the edit button, the right tab sets 2 and hides it.
     */
    int type = 1;
    /**
     * Last page requested. onLoadMore increments it, refreshes and tab switches reset it to 1, and
     * getList's error path steps it back.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and initView relies on the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无信息！");
        // The list must exist before the adapter is constructed with it.
        list = new ArrayList<>();
        adapter = new CircleAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the current feed type and the tapped post's id, taken
                // from list at the clicked position.
                Intent intent = new Intent(getApplicationContext(), CircleDetailAty.class);
                intent.putExtra("type", type);
                intent.putExtra("fid", list.get(position).id);
                startActivity(intent);
            }
        });
        adapter.setClick(new CircleAdapter.MyClick() {
            @Override
            public void onHead(CircleModel.Circle data) {
                Intent intent = new Intent(CircleAty.this, CircleUserAty.class);
                // In feed 1 the profile id is consumer_id, otherwise merchant_id. The fixed extra
                // type=2 is separate from circleType, which carries the feed.
                if (type == 1) {
                    intent.putExtra("id", data.consumer_id);
                } else {
                    intent.putExtra("id", data.merchant_id);
                }
                intent.putExtra("type", 2);
                intent.putExtra("circleType", type);
                intent.putExtra("name", data.nickname);
                intent.putExtra("head", data.portrait.sm);
                startActivity(intent);
            }

            @Override
            public void onLike(CircleModel.Circle data, ImageView imageView, TextView textView) {
                like(data, imageView, textView);
            }

            @Override
            public void onComment(final CircleModel.Circle data) {
                // Commenting requires login. Otherwise login starts with request code 1, and a
                // RESULT_OK return reloads page 1 through onActivityResult.
                if (MySharedPrefrenceUtil.isLogin(CircleAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleAty.this, null);
                    dialog.show();
                    // The commit handler is attached after show(). Submitted text is posted
                    // against the post's id, which is captured from data.
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            comment(data.id, content);
                        }
                    });
                } else {
                    Intent intent = new Intent(CircleAty.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onPlay(CircleModel.Circle data) {
                Intent intent = new Intent(CircleAty.this, VideoPlayerActivity.class);
                intent.putExtra("url", data.video);
                intent.putExtra("face", data.coverUrl);
                startActivity(intent);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh always restarts from page 1, and getList then clears the
                // list before adding the reply's items.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request and is rolled back on error, but not on an
                // empty reply.
                page++;
                getList(page);
            }
        });
        // First load, done once the listeners are in place.
        getList(page);
    }

    /**
     * The parameter shadows the field. The callbacks use this final copy, so a reply is handled
     * for the page it asked for even if the field has changed since.
     */
    public void getList(final int page) {
        HashMap<String, String> map = getHashMap();
        map.put("page", page + "");
        map.put("type", type + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_LIST, map, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // Any reply, even one that fails the format check, hides the error panel and ends
                // both the refresh and load-more animations. A failing reply leaves the list
                // untouched.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    CircleModel data = gson.fromJson(result, CircleModel.class);
                    // A null list leaves the items, the empty-state panel and the pull-up setting
                    // as they were.
                    if (data.data.list != null) {
                        // Page 1 replaces the contents and later pages append. For example, 10
                        // items on page 1 plus 10 on page 2 gives 20.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                        // With total 25 and 20 items loaded, pull-up stays enabled for another
                        // page. At 25 loaded it is turned off.
                        if (list.size() < data.data.total) {
                            listView.setCanPullUp(true);
                        } else {
                            listView.setCanPullUp(false);
                        }

                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // A failed page 3 sets the field back to 2, so the next load-more asks for page 3
                // again. A failed page 1 leaves the field as it is.
                if (page > 1) {
                    CircleAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The list is hidden in favour of the error panel, whose tv_refresh button reloads
                // page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_left, R.id.img_edit, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The right tab highlights itself, selects feed 2, reloads from page 1 and hides the
            // compose button.
            case R.id.tv_right:
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setTextColor(getResources().getColor(R.color.text_red));
                tvRight.setBackgroundResource(R.drawable.bg_bank_right);
                // Colour 0 is fully transparent ARGB, which clears the other tab's highlight.
                tvLeft.setBackgroundColor(0);
                type = 2;
                page = 1;
                getList(page);
                imgEdit.setVisibility(View.GONE);
                break;
            case R.id.tv_left:
                tvLeft.setTextColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.text_red));
                tvLeft.setBackgroundResource(R.drawable.bg_bank_left);
                tvRight.setBackgroundColor(0);
                type = 1;
                page = 1;
                getList(page);
                imgEdit.setVisibility(View.VISIBLE);
                break;
            // Retry from the network-error panel restarts at page 1 of the current feed.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.img_edit:
                // Both branches use request code 1. onActivityResult ignores the code and reloads
                // on RESULT_OK from either screen.
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, AddCircleAty.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * The like state changes locally only after the server accepts. praise flips between 0 and 1,
     * the icon swaps, and praise_count moves by one, so 4 unliked becomes 5 liked. The views from
     * the adapter's onLike callback are updated directly rather than through notifyDataSetChanged.
     */
    public void like(final CircleModel.Circle data, final ImageView likeImg, final TextView textView) {
        HashMap<String, String> map = getHashMap();
        map.put("fid", data.id);
        map.put("type", type + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_LIKE, map, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    if (data.praise == 0) {
                        data.praise = 1;
                        likeImg.setImageResource(R.mipmap.ic_circle_like);
                        data.praise_count++;
                    } else {
                        data.praise = 0;
                        likeImg.setImageResource(R.mipmap.ic_circle_normal);
                        data.praise_count--;
                    }
                    textView.setText("" + data.praise_count);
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
     * Posts the text with the current feed type. On success only checkJsonFormatShowToast's own
     * handling runs, and the list is not reloaded.
     */
    public void comment(String fid, String content) {
        HashMap<String, String> map = getHashMap();
        map.put("fid", fid);
        map.put("content", content);
        map.put("type", type + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_COMMENT, map, "cirle comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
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
     * Sums the height of each item, measured with zero (unspecified) specs, plus one divider
     * between each pair of items. For example, 3 items of 100 px with a 2 px divider gives 304. A
     * new item view is built for every position because convertView is null.
     */
    public void setListHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View viewItem = adapter.getView(i, null, listView);
            viewItem.measure(0, 0);
            totalHeight += viewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With no items, totalHeight is 0 and the divider term comes out as minus one divider
        // height.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads page 1. Cancelled returns change nothing.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    long clickTime;

    @Override
    public void onBackPressed() {
        // Presses at t and t+2000 ms leave the screen. A press at t+3500 ms shows the hint again
        // and restarts the 3000 ms window.
        if ((System.currentTimeMillis() - clickTime) > 3000) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
