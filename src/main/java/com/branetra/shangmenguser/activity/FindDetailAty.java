/*
 * Shows one "find" post, with its pictures, attributes, author, comments and related posts,
 * identified by the "id" string extra in the starting Intent. onCreate binds views, reads the id,
 * wires pull-to-refresh and calls getDetail. getDetail posts to the detail URL; on success it
 * parses the reply with Gson into the shared data field and setView fills every section from it,
 * and on failure it swaps the content for a network-error panel whose refresh text retries. Clicks
 * come into onClick. Like, collect, comment and call first check login and otherwise open
 * LoginActivity, and onActivityResult reloads the post after any RESULT_OK. The fields
 * isCollection, isApproval and approval copy the server's values in setView and are then changed
 * locally after each successful like or collect request.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.FindAdapter;
import com.branetra.shangmenguser.adapter.FindCommentAdapter;
import com.branetra.shangmenguser.adapter.FindDetailAttrAdapter;
import com.branetra.shangmenguser.adapter.FindPicAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.FindCommentDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.FindDetailModel;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class FindDetailAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collect)
    ImageView imgCollect;//收藏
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
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.grid_pics)
    GridViewForScrollView gridPics;
    @InjectView(R.id.list_attrs)
    ListViewForScrollView listAttrs;
    @InjectView(R.id.ll_attrs)
    LinearLayout llAttrs;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.list_comments)
    ListViewForScrollView listComments;
    @InjectView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;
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
    @InjectView(R.id.img_like)
    ImageView imgLike;
    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.tv_call)
    TextView tvCall;
    /**
     * Last successfully parsed post; it stays null until the first detail request succeeds, which
     * is why several click cases check it before use.
     */
    FindDetailModel.Data data;
    FindAdapter adapter;
    List<FindModel.Find> list;

    /**
     * Post id from the launching Intent. It is sent with the detail, like, collect and comment
     * requests and passed on to the full comment list.
     */
    String id;
    /**
     * Uses the server's encoding, where 2 means already collected and any other value means not
     * collected. The value is passed straight to dealCollection to choose between adding and
     * removing.
     */
    int isCollection = 1;//是否收藏
    /**
     * Same encoding as isCollection: 2 means this user already liked the post. dealLike receives
     * it to decide which way the local count moves.
     */
    int isApproval = 1;//是否点赞
    /**
     * Local like count. It is loaded from data.approval and then adjusted by one after each
     * successful like toggle, without refetching.
     */
    int approval = 0;//点赞数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the injector looks up each
        // required view by id and fails if it is not there yet.
        setContentView(R.layout.activity_find_detail);
        ButterKnife.inject(this);
        // If the extra is missing, id is null and that null is what every later request puts into
        // its parameter map.
        id = getIntent().getStringExtra("id");
        initView();
        getDetail();
    }

    public void initView() {
        // Only pull-down refresh is used; pull-up is turned off, and onLoadMore is left empty to
        // match.
        scrollView.setCanPullUp(false);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down simply reruns the full detail request, which resets the refresh
                // header and rebuilds every section on success.
                getDetail();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    public void getDetail() {
        // The loading dialog is dismissed in both callbacks, so every path out of the request
        // closes it.
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("find_id", id);
        HttpHelper.postString(FindDetailAty.this, MyUrl.FIND_DETAIL, map, "find detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // A success after an earlier failure restores the content and hides the error
                // panel before parsing, so the switch back happens even if the reply body is
                // rejected.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The reply is parsed only when MyJsonUtil accepts it; otherwise the views keep
                // whatever an earlier load showed.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    FindDetailModel model = gson.fromJson(result, FindDetailModel.class);
                    data = model.data;
                    // A reply without a data object leaves the field null and the screen
                    // unchanged.
                    if (data != null)
                        setView();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // The refresh layout is also told to finish here, so a failed pull does not leave
                // the header in its refreshing state; the whole layout is then hidden behind the
                // error panel with its retry text.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only called with data non-null. Each list section gets a new adapter on every load, so a
     * refresh after a comment shows the server's current lists.
     */
    void setView() {
        if (data.relevance.size() > 0) {
            listView.setAdapter(new FindAdapter(FindDetailAty.this, data.relevance));
            // The listener reads the data field when the item is clicked, so position indexes
            // whatever list the latest load stored. It opens another instance of this same
            // activity for the related post.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                    intent.putExtra("id", data.relevance.get(position).id);
                    startActivity(intent);
                }
            });
        }
        // The attribute block is hidden as a whole when there are no attributes, rather than
        // showing an empty list under its header.
        if (data.attr.size() > 0) {
            llAttrs.setVisibility(View.VISIBLE);
            listAttrs.setAdapter(new FindDetailAttrAdapter(FindDetailAty.this, data.attr));
        } else
            llAttrs.setVisibility(View.GONE);

        // Comments are shown only when the list exists and has at least one entry; otherwise the
        // whole comment section is hidden.
        if (data.comment != null && data.comment.size() > 0) {
            llComment.setVisibility(View.VISIBLE);
            listComments.setAdapter(new FindCommentAdapter(FindDetailAty.this, data.comment));
            listComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Tapping a comment opens a reply dialog titled with that comment's nickname.
                    // Logged-out users are sent to log in with request code 1, and a successful
                    // login triggers a reload through onActivityResult.
                    if (MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                        final FindCommentDialog commentDialog = new FindCommentDialog(FindDetailAty.this, data.comment.get(position).nickname);
                        commentDialog.show();
                        commentDialog.setClick(new FindCommentDialog.MyClick() {
                            @Override
                            public void onCommit(String msg) {
                                // FindDetailAty.this.id is needed because the listener's own long
                                // id parameter hides the post id field. The clicked comment's id
                                // makes the request a reply instead of a top-level comment.
                                comment(msg, FindDetailAty.this.id, data.comment.get(position).id);
                            }
                        });
                    } else
                        startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 1);
                }
            });
        } else
            llComment.setVisibility(View.GONE);
        // The picture grid is hidden when the post has no pictures.
        if (data.pic.size() > 0) {
            gridPics.setVisibility(View.VISIBLE);
            gridPics.setAdapter(new FindPicAdapter(FindDetailAty.this, data.pic));
        } else
            gridPics.setVisibility(View.GONE);
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
        tvAddress.setText(data.address);
        // Glide loads the author's portrait into the circular avatar asynchronously, tied to this
        // activity.
        Glide.with(FindDetailAty.this).load(data.portrait).into(imgHead);
        tvUserName.setText(data.nickname);
        // The number is passed through StringUtil.mobileHide before display, while the stored
        // data.mobile stays as received for the call dialog.
        tvUserMobile.setText(StringUtil.mobileHide(data.mobile));
        tvCount.setText(data.desc);

        // The like and collect state is taken from the server on every load, which overwrites any
        // local change made since the previous load.
        approval = data.approval;
        tvLikeCount.setText(approval + "");
        isCollection = data.is_collection;
        // Example: is_collection 2 shows the checked icon and a later tap calls dealCollection(2),
        // which removes the collection. Any other value shows the normal icon.
        if (isCollection == 2)
            imgCollect.setImageResource(R.mipmap.ic_find_collect_checked);
        else
            imgCollect.setImageResource(R.mipmap.ic_find_collect_normal);

        isApproval = data.is_approval;
        if (isApproval == 2)
            imgLike.setImageResource(R.mipmap.ic_find_like_select);
        else
            imgLike.setImageResource(R.mipmap.ic_find_like_normal);
    }

    /**
     * ButterKnife binds each of these ids to this method. The generated injector attaches the same
     * forwarding listener to all of them, and the switch below tells them apart by id.
     */
    @OnClick({R.id.img_back, R.id.tv_address, R.id.img_head, R.id.img_like, R.id.tv_like_count, R.id.img_collect, R.id.img_report, R.id.tv_comment, R.id.tv_call, R.id.tv_refresh, R.id.tv_comment_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_report:
                // The report screen receives the whole parsed post as an extra, so it is only
                // opened once a load has succeeded.
                if (data != null) {
                    Intent intent = new Intent(FindDetailAty.this, AddReportAty.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                break;
            case R.id.img_like:
            case R.id.tv_like_count:
                // The current isApproval is passed as the type: 1 asks dealLike to count up, and 2
                // asks it to count down.
                if (MySharedPrefrenceUtil.isLogin(FindDetailAty.this))
                    dealLike(isApproval);
                else
                    startActivityForResult(new Intent(FindDetailAty.this, LoginActivity.class), 1);
                break;
            case R.id.img_collect:
                // Collect uses the same pattern as like, with the current state choosing the add
                // or remove URL.
                if (MySharedPrefrenceUtil.isLogin(FindDetailAty.this))
                    dealCollection(isCollection);
                else
                    startActivityForResult(new Intent(FindDetailAty.this, LoginActivity.class), 1);
                break;
            case R.id.img_head:
                // Opens the author's circle page, using the post's consumer_id together with the
                // author's name and portrait.
                if (data == null)
                    break;
                Intent intent = new Intent(FindDetailAty.this, CircleUserAty.class);
                intent.putExtra("id", data.consumer_id);
                intent.putExtra("type", 1);
                intent.putExtra("circleType", 1);
                intent.putExtra("name", data.nickname);
                intent.putExtra("head", data.portrait);
                startActivity(intent);
                break;
            case R.id.tv_address:
                if (data == null)
                    break;
                // A latitude or longitude of exactly 0 counts as no location. Both must be
                // non-zero for the map popup, otherwise a toast is shown.
                if (data.latitude != 0 && data.longitude != 0) {
                    MapPop popMap = new MapPop(FindDetailAty.this, new LatLng(data.latitude, data.longitude), data.address_name);
                    popMap.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                } else
                    showToast("用户定位为空");
                break;
            case R.id.tv_comment:
                if (MySharedPrefrenceUtil.isLogin(FindDetailAty.this)) {
                    // A null title tells the dialog this is a top-level comment, and the null
                    // comment id passed to comment() leaves out the comment_id parameter.
                    final FindCommentDialog commentDialog = new FindCommentDialog(FindDetailAty.this, null);
                    commentDialog.show();
                    commentDialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String msg) {
                            comment(msg, id, null);
                        }
                    });
                } else
                    startActivityForResult(new Intent(FindDetailAty.this, LoginActivity.class), 1);
                break;
            case R.id.tv_call:
                // The login check comes before the data check, so a logged-out tap goes to login
                // even before the post has loaded. An empty mobile number shows a toast that
                // includes the author's nickname.
                if (MySharedPrefrenceUtil.isLogin(FindDetailAty.this)) {
                    if (data == null)
                        break;
                    if (!TextUtils.isEmpty(data.mobile))
                        new CallDialog(FindDetailAty.this, data.mobile, 101).show();
                    else
                        showToast("用户" + data.nickname + "电话为空");
                } else
                    startActivityForResult(new Intent(FindDetailAty.this, LoginActivity.class), 1);
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
            case R.id.tv_comment_all:
                // Opening the full comment list needs only the post id, so it works with no login
                // and even before the detail has loaded.
                Intent i = new Intent(FindDetailAty.this, FindCommentAty.class);
                i.putExtra("id", id);
                startActivity(i);
                break;
        }
    }

    /**
     * 处理收藏信息
     *
     * @param type 1，收藏	2，取消收藏
     */
    public void dealCollection(final int type) {
        // The type picks which URL is called, and the parameters sent are the same either way: the
        // post id as relation_id and a fixed "2" type value.
        String url;
        if (type == 1)
            url = MyUrl.ADD_COLLECTION;
        else
            url = MyUrl.REMOVE_COLLECTION;
        HashMap<String, String> map = getHashMap();
        map.put("relation_id", id);
        map.put("type", "2");
        showLoadingDialog();
        // The icon and isCollection change only after a reply that MyJsonUtil accepts, so a
        // rejected or failed request leaves the screen showing the previous state.
        HttpHelper.postString(FindDetailAty.this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // After success the stored state flips. For example, type 1 sets isCollection
                    // to 2, so the next tap calls the remove URL.
                    if (type == 1) {
                        isCollection = 2;
                        imgCollect.setImageResource(R.mipmap.ic_find_collect_checked);
                    } else {
                        isCollection = 1;
                        imgCollect.setImageResource(R.mipmap.ic_find_collect_normal);
                    }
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
     * 处理点赞信息
     *
     * @param type 1，点赞	2，取消点赞
     */
    public void dealLike(final int type) {
        // Like and unlike go to the same URL with only the post id, so the direction comes from
        // the caller's type and affects only how the local state is updated.
        HashMap<String, String> map = getHashMap();
        map.put("find_id", id);
        showLoadingDialog();
        HttpHelper.postString(FindDetailAty.this, MyUrl.FIND_LIKE, map, "deal like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // Example: with approval 5 and type 1, a successful reply sets isApproval to 2
                    // and shows 6. The next tap passes 2, and on success the count drops back to
                    // 5.
                    if (type == 1) {
                        isApproval = 2;
                        imgLike.setImageResource(R.mipmap.ic_find_like_select);
                        approval++;
                        tvLikeCount.setText(approval + "");
                    } else {
                        isApproval = 1;
                        imgLike.setImageResource(R.mipmap.ic_find_like_normal);
                        approval--;
                        tvLikeCount.setText(approval + "");
                    }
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
     * 提交评论
     *
     * @param commentId 为null 直接评论
     */
    public void comment(String msg, String find_id, String commentId) {
        // Posts a comment or a reply. The find_id is passed in rather than read from the field,
        // but both callers pass this post's id.
        HashMap<String, String> map = getHashMap();
        map.put("content", msg);
        map.put("find_id", find_id);
        // TextUtils.isEmpty treats both null and "" as absent, so a top-level comment sends no
        // comment_id key at all.
        if (!TextUtils.isEmpty(commentId))
            map.put("comment_id", commentId);
        showLoadingDialog();
        HttpHelper.postString(FindDetailAty.this, MyUrl.FIND_COMMENT, map, "comment commit", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // A successful post reloads the whole detail instead of adding the comment
                // locally, so the comment list, count text and like state all come fresh from the
                // server.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext()))
                    getDetail();
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK reloads the post. After a login (request code 1)
        // this refreshes the per-user collect and like state, but the original tap is not
        // repeated.
        if (resultCode == Activity.RESULT_OK) {
            getDetail();
        }
    }
}
