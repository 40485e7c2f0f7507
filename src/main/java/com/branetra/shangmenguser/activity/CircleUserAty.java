/*
 * Shows one user's profile header and, below it, either that user's posts (type 1) or circle
 * updates (any other type) in a pull-to-refresh list fetched page by page. onCreate reads the user
 * and mode from the Intent extras, initView wires both lists, their adapters and the refresh
 * control, and getList then picks getFindList or getCircleList by type. The page field is shared
 * state: refresh, retry and returning results reset it to 1, load-more increments it, and a failed
 * later page steps it back. Like, comment and delete post to the server, and delete reloads the
 * list afterwards.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.UserCircleAdapter;
import com.branetra.shangmenguser.adapter.UserFindAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.FindCommentDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.CircleModel;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.model.UserCircleModel;
import com.branetra.shangmenguser.model.UserFindModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.RoundImageView;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenu;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuCreator;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuItem;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 他的动态页面
 */
public class CircleUserAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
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
    SwipeMenuListView listView;
    @InjectView(R.id.listView_circle)
    ListViewForScrollView listViewCircle;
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
    @InjectView(R.id.img_edit)
    ImageView imgEdit;
    @InjectView(R.id.tv_left)
    TextView tvLeft;

    /**
     * 1 marks the signed-in user's own page, which uses sessionid requests and the swipe
     * edit/delete menu. Any other value shows the user whose id is in uId.
     */
    int self;
    int type = 1;//1发布列表，其他为动态列表
    int circleType;//圈子类型
    /**
     * Target user id, sent only on the requests made when self is not 1.
     */
    String uId;
    /**
     * Both lists are created in initView and shared with their adapters. They are changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    List<FindModel.Find> findList;
    UserFindAdapter findAdapter;
    UserCircleAdapter circleAdapter;
    List<CircleModel.Circle> circleList;
    /**
     * 1-based page of the active list. Refresh and reloads set it to 1, and onLoadMore advances it
     * before the request.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_circle);
        ButterKnife.inject(this);
        // Extras are read before initView because initView branches on self and type, and getList
        // uses both to choose the endpoint.
        self = getIntent().getIntExtra("self", 0);//self(1我的，其他为他人）
        uId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        circleType = getIntent().getIntExtra("circleType", 1);
        initView();
        // First load, with page still at its initial 1.
        getList();
    }

    public void initView() {
        // Header values come from the launching Intent. A later successful list response may
        // overwrite the mobile number.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("head"), imgHead);
        tvName.setText(getIntent().getStringExtra("name"));
        tvMobile.setText(getIntent().getStringExtra("mobile"));
        // Type 2 hides the swipe-menu post list and shows the circle list instead. For other types
        // the post list stays visible.
        if (type == 2) {
            listView.setVisibility(View.GONE);
            listViewCircle.setVisibility(View.VISIBLE);
        }
        // Only the own page gets the swipe menu with edit and delete. imgEdit is hidden in both
        // branches.
        if (self == 1) {//我的动态
            imgEdit.setVisibility(View.GONE);
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    // Index follows the order in which creator adds items: 0 is edit and 1 is
                    // delete.
                    if (index == 0) {//编辑
                        Intent intent = new Intent(getApplicationContext(), FindEditAty.class);
                        // The whole post object goes to FindEditAty. This launch uses
                        // startActivity, so its result never reaches onActivityResult.
                        intent.putExtra("find", findList.get(position));
                        startActivity(intent);
                    } else {
                        new HintDialog("温馨提醒", "是否确认删除该信息？", CircleUserAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                // The captured position is read only when the dialog is confirmed,
                                // so it indexes whatever findList holds at that moment.
                                delete(findList.get(position).id, type);
                            }
                        }).show();
                    }
                }
            });
        } else {//他人动态
            imgEdit.setVisibility(View.GONE);
        }
        //发布
        findList = new ArrayList<>();
        // The adapter holds this same list instance, which getFindList later clears and appends
        // to.
        findAdapter = new UserFindAdapter(this, findList);
        listView.setAdapter(findAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                intent.putExtra("id", findList.get(position).id);
                startActivity(intent);
            }
        });
        //动态
        circleList = new ArrayList<>();
        circleAdapter = new UserCircleAdapter(circleList, this, self);
        listViewCircle.setAdapter(circleAdapter);
        listViewCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CircleDetailAty.class);
                // The detail screen gets this page's circleType plus the item id.
                intent.putExtra("type", circleType);
                intent.putExtra("fid", circleList.get(position).id);
                startActivity(intent);
            }
        });
        circleAdapter.setClick(new UserCircleAdapter.MyClick() {
            @Override
            public void onLike(CircleModel.Circle circle, ImageView likeImg, TextView textView) {
                // like updates likeImg and textView directly after the server accepts the toggle,
                // without rebuilding the list.
                like(circle, likeImg, textView);
            }

            @Override
            public void onComment(final CircleModel.Circle circle) {
                // Commenting needs a session. A guest is sent to LoginActivity with request code
                // 1, and a RESULT_OK from it reloads page 1 through onActivityResult.
                if (MySharedPrefrenceUtil.isLogin(CircleUserAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleUserAty.this, null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            comment(circle.id, content);
                        }
                    });
                } else {//未登录
                    startActivityForResult(new Intent(CircleUserAty.this, LoginActivity.class), 1);
                }
            }

            @Override
            public void onPlay(CircleModel.Circle circle) {
                Intent intent = new Intent(CircleUserAty.this, VideoPlayerActivity.class);
                intent.putExtra("url", circle.video);
                intent.putExtra("face", circle.coverUrl);
                startActivity(intent);
            }

            @Override
            public void onDelete(final CircleModel.Circle circle) {
                // Asks for confirmation first. delete receives the page's type, which picks the
                // circle-delete endpoint whenever type is not 1.
                new HintDialog("温馨提醒", "是否确认删除该信息？", CircleUserAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        delete(circle.id, type);
                    }
                }).show();
            }
        });
        //刷新控件
        refreshView.setHorFirst(true);
        // Pull-down restarts at page 1 and replaces the list. Pull-up requests the next page,
        // which the success handler appends.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If this page fails to load, onError steps page back, so the next pull-up asks
                // for the same page again. Example: page 2 is loaded, pull-up sets 3, the request
                // fails and page returns to 2.
                page++;
                getList();
            }
        });
    }

    /**
     * Builds the two swipe actions for each row of listView. The order they are added in defines
     * the index that onMenuItemClick reads.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "edit" item
            SwipeMenuItem editItem = new SwipeMenuItem(
                    getApplicationContext());
            // Each item is 60 dp wide, converted to pixels for this screen, with a white title at
            // size 14.
            editItem.setBackground(new ColorDrawable(Color.rgb(241,
                    205, 49)));
            // set item width
            editItem.setWidth(ScreenUtils.dp2px(60, CircleUserAty.this));
            // set item title
            editItem.setTitleSize(14);
            editItem.setTitleColor(getResources().getColor(R.color.white));
            editItem.setTitle("编辑");
            // add to menu
            menu.addMenuItem(editItem);


            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0,
                    0)));
            // set item width
            deleteItem.setWidth(ScreenUtils.dp2px(60, CircleUserAty.this));
            // set item title
            deleteItem.setTitleSize(14);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitle("删除");
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * The back, edit and retry clicks arrive here through the listeners set in
     * CircleUserAty$$ViewInjector.inject.
     */
    @OnClick({R.id.img_back, R.id.img_edit, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // Opens the creation screen for the current mode with request code 1, so returning
                // with RESULT_OK reloads the first page.
                if (type == 1) {
                    Intent intent = new Intent(this, FindEditAty.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, AddCircleAty.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_refresh:
                // The retry text inside the network-error view reloads from page 1.
                page = 1;
                getList();
                break;
        }
    }

    /**
     * Dispatches on type alone: 1 loads posts and any other value loads circle updates, both for
     * the current page.
     */
    public void getList() {
        if (type == 1) {
            getFindList(page);
        } else {
            getCircleList(page);
        }
    }

    public void getFindList(final int page) {
        // Both callbacks dismiss this loading dialog.
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        String url;
        // The own list is identified by the session id from shared preferences, and another user's
        // list by uId.
        if (self == 1) {
            url = MyUrl.FIND_MY;
            hashMap.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        } else {
            url = MyUrl.FIND_OTHER;
            hashMap.put("id", uId);
        }
        hashMap.put("page", page + "");
        HttpHelper.postString(url, hashMap, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both the refresh and the load-more indicators are finished on every reply, since
                // either gesture may have started this request. The error view is hidden first, so
                // a retry that succeeds brings the list back.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Only a response accepted by MyJsonUtil.checkJsonFormat is parsed. Otherwise the
                // list and header stay as they were.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserFindModel.Data data = gson.fromJson(result, UserFindModel.class).data;
                    if (data != null && data.list != null) {
                        // Page 1 replaces the list and later pages append to it. The test uses the
                        // captured page parameter, not the field.
                        if (page == 1)
                            findList.clear();
                        findList.addAll(data.list);
                        findAdapter.notifyDataSetChanged();
                        // An empty list after the update swaps the list area for the no-data view.
                        // A reply with data but no list leaves visibility untouched.
                        if (findList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                    }
                    // The header label shows the post count from the server, worded for the own
                    // page or another user's. Example: find_count 3 on another user's page gives
                    // "他的发布（3）".
                    if (data != null) {
                        String str1;
                        String str2;
                        if (self == 1) {
                            str1 = "我的发布（" + data.find_count + "）";
                            str2 = "我的动态（" + data.friends_count + "）";
                        } else {
                            str1 = "他的发布（" + data.find_count + "）";
                            str2 = "他的动态（" + data.friends_count + "）";
                        }
                        tvLeft.setText(str1);
                        // A non-empty mobile from the server replaces the one taken from the
                        // Intent.
                        if (!TextUtils.isEmpty(data.userMobile))
                            tvMobile.setText(data.userMobile);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Only pages after the first roll back. A failed page 3 sets the field to 2, while
                // a failed page 1 keeps 1. this.page is needed because the parameter shadows the
                // field.
                if (page > 1) {
                    CircleUserAty.this.page = page - 1;
                }
                showNetErrorToast();
                // Any failure hides the whole list area, including rows already loaded, behind the
                // network-error view. Its refresh text reloads from page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Follows getFindList for circle updates, with the same paging, rollback and visibility rules.
     */
    public void getCircleList(final int page) {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        String url;
        if (self == 1) {
            url = MyUrl.CIRCLE_MY;
            hashMap.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        } else {
            url = MyUrl.CIRCLE_OTHER;
            hashMap.put("id", uId);
            // Another user's circle list also sends circleType. The own list sends the session
            // alone.
            hashMap.put("type", circleType + "");
        }
        hashMap.put("page", page + "");
        HttpHelper.postString(url, hashMap, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    // Here the header is set before the list, the reverse of getFindList. Both
                    // steps read the same parsed data.
                    UserCircleModel.Data data = gson.fromJson(result, UserCircleModel.class).data;
                    if (data != null) {
                        String str1;
                        String str2;
                        if (self == 1) {
                            str1 = "我的发布（" + data.find_count + "）";
                            str2 = "我的动态（" + data.friends_count + "）";
                        } else {
                            str1 = "他的发布（" + data.find_count + "）";
                            str2 = "他的动态（" + data.friends_count + "）";
                        }
                        tvLeft.setText(str1);
                        if (!TextUtils.isEmpty(data.userMobile))
                            tvMobile.setText(data.userMobile);
                    }
                    if (data != null && data.list != null) {
                        if (page == 1)
                            circleList.clear();
                        circleList.addAll(data.list);
                        circleAdapter.notifyDataSetChanged();
                        if (circleList.size() > 0) {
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
                disLoadingDialog();
                if (page > 1) {
                    CircleUserAty.this.page = page - 1;
                }
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The request sends only the item id and circleType, not the wanted state. After an accepted
     * reply the item's praise flag and count are flipped locally and written into the row's views.
     */
    public void like(final CircleModel.Circle circle, final ImageView likeImg, final TextView textView) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("fid", circle.id);
        hashMap.put("type", circleType + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_LIKE, hashMap, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // praise 0 means not liked. Example: praise 0 with praise_count 4 becomes
                    // praise 1, the liked icon and the text "5". A second accepted tap returns it
                    // to 0 and "4".
                    if (circle.praise == 0) {
                        circle.praise = 1;
                        likeImg.setImageResource(R.mipmap.ic_circle_like);
                        circle.praise_count++;
                    } else {
                        circle.praise = 0;
                        likeImg.setImageResource(R.mipmap.ic_circle_normal);
                        circle.praise_count--;
                    }
                    textView.setText(circle.praise_count + "");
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
     * Posts a comment on circle item id with the page's circleType. The lists are not reloaded
     * afterwards.
     */
    public void comment(String id, String content) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("fid", id);
        hashMap.put("content", content);
        hashMap.put("type", circleType + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_COMMENT, hashMap, "cirle comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // No local state changes after an accepted comment.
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
     * Deletes a post when type is 1, sent as find_id, or a circle item for any other type, sent as
     * fid.
     */
    public void delete(String id, int type) {
        HashMap<String, String> hashMap = getHashMap();
        String url;
        if (type == 1) {
            url = MyUrl.FIND_DELETE;
            hashMap.put("find_id", id);
        } else {
            url = MyUrl.CIRCLE_DELETE;
            hashMap.put("fid", id);
        }
        showLoadingDialog();
        HttpHelper.postString(this, url, hashMap, "delete ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // On acceptance the list reloads through getList at the current value of page.
                // getList's own callbacks then call disLoadingDialog, so only the rejected path
                // dismisses the dialog here.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getList();
                } else
                    disLoadingDialog();
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            page = 1;
            getList();
        }
    }
}
