/*
 * Shows one circle post with its author, text, pictures or video, likes and comments, and lets the
 * user like, collect, comment and reply. onCreate reads type and fid from the Intent, binds the
 * views, prepares the empty comment list and the refresh listener, then calls getDetail. getDetail
 * posts fid and type and, on a valid response, stores the parsed record in detail and repaints
 * every section. like, comment and replyComment each post one action and, on success, call
 * getDetail again so the screen reflects the server's state, while dealCollection flips the
 * collect flag and icon locally. detail and list are the state shared across these methods; list
 * is the adapter's backing list and is refilled in place.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CircleCommentAdapter;
import com.branetra.shangmenguser.adapter.CirclePicAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.FindCommentDialog;
import com.branetra.shangmenguser.model.CircleDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.GridViewForScrollView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子详情
 */
public class CircleDetailAty extends BaseActivity {


    /**
     * Defaults to 1 when the Intent has no extra. It is sent as "type" with every request except
     * the collection calls, and it also chooses which owner id the avatar tap passes on.
     */
    int type;//1、用户圈子，2、商家圈子
    /**
     * Read from the Intent extra "fid". getDetail and comment send it as "fid", while like sends
     * detail.id instead.
     */
    String fid;

    /**
     * Each view field is filled by ButterKnife.inject in onCreate and stays null until then.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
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
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.grid_pics)
    GridViewForScrollView gridPics;
    @InjectView(R.id.img_top)
    ImageView imgTop;
    @InjectView(R.id.fl_video)
    FrameLayout flVideo;
    @InjectView(R.id.tv_watch)
    TextView tvWatch;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_like)
    ImageView imgLike;
    @InjectView(R.id.img_comment)
    ImageView imgComment;
    @InjectView(R.id.ll_likes_content)
    LinearLayout llLikesContent;
    @InjectView(R.id.ll_likes)
    LinearLayout llLikes;
    @InjectView(R.id.list_comments)
    ListViewForScrollView listComments;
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
    @InjectView(R.id.tv_likes)
    TextView tvLikes;
    @InjectView(R.id.img_pic)
    ImageView imgPic;


    /**
     * Null until the first detail response parses with a non-null data object. The like, collect
     * and avatar handlers guard against that, but dealCollection dereferences it directly.
     */
    CircleDetailModel.CircleDetail detail;
    /**
     * The same instance is handed to the adapter in initView. getDetail clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current comments.
     */
    List<CircleDetailModel.Comment> list;
    CircleCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before inject can find views, views must be
        // bound before initView touches them, and type and fid must be read before getDetail sends
        // them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_detail);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 1);
        fid = getIntent().getStringExtra("fid");

        initView();
        getDetail();
    }

    /**
     * Sets up the empty-comments placeholder, the comment adapter with its reply handler, and the
     * refresh listener. It must run before the first getDetail, because that call's success path
     * fills list and uses adapter.
     */
    public void initView() {

        // This image and text only appear when a loaded post has no comments; see the visibility
        // switch at the end of getDetail.
        imgNoData.setImageResource(R.mipmap.img_comment_no);
        tvNoData.setText("来抢沙发吧！");

        list = new ArrayList<CircleDetailModel.Comment>();
        adapter = new CircleCommentAdapter(this, list);
        listComments.setAdapter(adapter);

        // A tap on a comment's reply action opens the comment dialog prefilled with that comment's
        // nickname. Committing sends the comment id, and the nickname becomes parent_name in
        // replyComment.
        adapter.setClick(new CircleCommentAdapter.MyClick() {
            @Override
            public void onComment(final CircleDetailModel.Comment comment) {
                if (MySharedPrefrenceUtil.isLogin(CircleDetailAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleDetailAty.this, comment.nickname);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            replyComment(comment.id, content, comment.nickname);
                        }
                    });
                } else {
                    // A user who is not logged in gets the login screen with request code 1
                    // instead of the dialog.
                    startActivityForResult(new Intent(CircleDetailAty.this, LoginActivity.class), 1);
                }
            }
        });


        // Both pull gestures are switched off on the scroll content. When a refresh is triggered,
        // the listener below reloads through getDetail; loading more does nothing, because all
        // comments arrive in the single detail response.
        scrollView.setCanPullUp(false);
        scrollView.setCanPullDown(false);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getDetail();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

        });

    }

    /**
     * Every tap bound by ButterKnife lands here and is dispatched on the view id.
     */
    @OnClick({R.id.img_back, R.id.img_like, R.id.img_head, R.id.img_collete, R.id.img_comment, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_collete:

                if (detail != null) {
                    // The current flag decides the direction: 1 leads dealCollection to call the
                    // add URL, and any other value leads to the remove URL.
                    dealCollection(detail.is_collection);
                } else {
                    showToast("信息数据异常");
                }
                break;

            case R.id.img_like:

                if (detail != null) {
                    // imgLike is passed in, but like does not change it; the new icon comes from
                    // the reload that like triggers on success.
                    like(detail, imgLike);
                } else {
                    showToast("信息数据异常");
                }
                break;

            // Like the like and collect branches, a tap before the first successful load shows a
            // data-error toast.
            case R.id.img_head:

                if (detail == null) {
                    showToast("信息数据异常");
                    break;
                }
                Intent intent = new Intent(CircleDetailAty.this, CircleUserAty.class);
                // A user circle (type 1) passes consumer_id and any other type passes merchant_id.
                // The opened screen always receives type 2, and the circle's own type goes in
                // circleType.
                if (type == 1) {
                    intent.putExtra("id", detail.consumer_id);
                } else {
                    intent.putExtra("id", detail.merchant_id);
                }
                intent.putExtra("type", 2);
                intent.putExtra("circleType",type);
                intent.putExtra("name", detail.nickname);
                // The larger sm portrait is sent here, while the header itself loads the xs size.
                intent.putExtra("head", detail.portrait.sm);
                startActivity(intent);

                break;

            case R.id.img_back:

                finish();
                break;

            case R.id.img_comment:

                if (MySharedPrefrenceUtil.isLogin(this)) {
                    // A null second argument opens the dialog for a new top-level comment rather
                    // than a reply.
                    FindCommentDialog dialog = new FindCommentDialog(this, null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            // The comment goes to fid from the Intent, not to detail.id.
                            comment(fid, content);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                }
                break;

            // tv_refresh sits in the network-error block that onError shows; tapping it retries
            // the load.
            case R.id.tv_refresh:

                getDetail();
                break;
        }
    }

    /**
     * The loading dialog is shown first and dismissed on both the success and the error path. Each
     * like, comment, reply or manual refresh ends up here, so this method is the single place the
     * screen is repainted from the server.
     */
    public void getDetail() {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("fid", fid);
        params.put("type", type+"");

        HttpHelper.postString(this, MyUrl.CIRCLE_DETAIL, params, "circle detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();

                // The error block is swapped back and the pull states are finished even when the
                // JSON check below fails, so a pull never stays stuck.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                // When the check fails, nothing is repainted and detail keeps its previous value.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    CircleDetailModel model = new Gson().fromJson(result, CircleDetailModel.class);

                    // detail is overwritten even when data is null. The views then keep their old
                    // content, but the like, collect and avatar taps show the data-error toast.
                    detail = model.data;
                    if (detail != null) {
                        Glide.with(getApplicationContext()).load(detail.portrait.xs).into(imgHead);
                        tvName.setText(detail.nickname);
                        tvTime.setText(detail.addtime);
                        tvContent.setText(detail.content);
                        tvWatch.setText("浏览" + detail.browse_number + "次");
                        tvAddress.setText(detail.address);
                        // Only a praise value of 1 shows the liked icon; any other value shows the
                        // normal one.
                        if (detail.praise == 1) {
                            imgLike.setImageResource(R.mipmap.ic_circle_like);
                        } else {
                            imgLike.setImageResource(R.mipmap.ic_circle_normal);
                        }
                        // The image count picks the layout. With 3 images, the grid shows all
                        // three through CirclePicAdapter; with exactly 1, imgPic shows its sm size
                        // and a tap opens PicActivity at index 0; with 0, both are hidden.
                        if (detail.image.size() > 1) {
                            imgPic.setVisibility(View.GONE);
                            gridPics.setVisibility(View.VISIBLE);
                            gridPics.setAdapter(new CirclePicAdapter(CircleDetailAty.this, detail.image));
                        } else if (detail.image.size() > 0) {
                            imgPic.setVisibility(View.VISIBLE);
                            gridPics.setVisibility(View.GONE);
                            Glide.with(CircleDetailAty.this).load(detail.image.get(0).sm).into(imgPic);
                            // The listener reads detail when tapped, so it always lists the og
                            // URLs of the most recently loaded record.
                            imgPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> imgList = new ArrayList<String>();
                                    for (int i = 0; i < detail.image.size(); i++) {
                                        imgList.add(detail.image.get(i).og);
                                    }
                                    Intent intent = new Intent(getApplicationContext(), PicActivity.class);
                                    intent.putExtra("index", 0);
                                    intent.putStringArrayListExtra("pics", imgList);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            imgPic.setVisibility(View.GONE);
                            gridPics.setVisibility(View.GONE);
                        }

                        // The video frame is shown only for a non-empty video URL. Its listener is
                        // attached either way, but a GONE view receives no taps.
                        if (!TextUtils.isEmpty(detail.video)) {
                            flVideo.setVisibility(View.VISIBLE);
                        } else {
                            flVideo.setVisibility(View.GONE);
                        }
                        flVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CircleDetailAty.this, VideoPlayerActivity.class);
                                intent.putExtra("url", detail.video);
                                intent.putExtra("face", detail.coverUrl);
                                startActivity(intent);
                            }
                        });
                        // The default image is set first, so the previous or empty cover is not
                        // shown while Glide loads coverUrl.
                        imgTop.setImageResource(R.mipmap.ic_img_default);
                        Glide.with(CircleDetailAty.this).load(detail.coverUrl).into(imgTop);

                        // count arrives as a string and is parsed here. For example, "0" hides the
                        // liker row, while "5" shows it with text built from that count; the text
                        // is set in both cases.
                        if (Integer.valueOf(detail.praiseList.count) > 0) {
                            llLikesContent.setVisibility(View.VISIBLE);
                        } else {
                            llLikesContent.setVisibility(View.GONE);
                        }
                        tvLikes.setText("等" + detail.praiseList.count + "个人觉得很赞");

                        // An is_collection value of 2 means collected. This is the same encoding
                        // dealCollection writes back after a successful call.
                        if (detail.is_collection == 2) {
                            imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                        } else {
                            imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                        }

                        // Clearing first stops repeated reloads from appending duplicate avatars.
                        // Each liker gets an 18 dp square avatar with a 6 dp right margin,
                        // converted to pixels with dp2px, and shows a placeholder until Glide
                        // loads the xs portrait.
                        llLikes.removeAllViews();
                        for (int i = 0; i < detail.praiseList.list.size(); i++) {
                            CircleImagView imagView = new CircleImagView(CircleDetailAty.this);
                            int width = ScreenUtils.dp2px(18, CircleDetailAty.this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                            lp.setMargins(0, 0, ScreenUtils.dp2px(6, CircleDetailAty.this), 0);
                            imagView.setLayoutParams(lp);
                            imagView.setImageResource(R.mipmap.ic_head_30);
                            Glide.with(CircleDetailAty.this).load(detail.praiseList.list.get(i).portrait.xs).into(imagView);
                            imagView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });

                            llLikes.addView(imagView);
                        }

                        // The backing list is refilled in place and the adapter is told to redraw.
                        list.clear();
                        list.addAll(detail.commentList);
                        adapter.notifyDataSetChanged();

                        // An empty list swaps the comment list for the placeholder set up in
                        // initView.
                        if (list.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            listComments.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            listComments.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // The whole refresh layout is replaced by the network-error block, whose tv_refresh
            // lets the user retry.
            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点赞
     */
    public void like(CircleDetailModel.CircleDetail circle, final ImageView likeImg) {
        // The request carries no like or unlike flag, only the post id from circle.id and the
        // type; the resulting praise state is read from the getDetail that follows success.
        HashMap<String, String> params = getHashMap();
        params.put("fid", circle.id);
        params.put("type",  type+"");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CIRCLE_LIKE, params, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // getDetail runs only when the response passes the JSON check, so a rejected like
                // leaves the screen as it was.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getDetail();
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
     * 评论
     */
    public void comment(String id, String content) {
        // The post id, the text and the type are sent; on success the full detail is reloaded so
        // the new comment appears in the list.
        HashMap<String, String> params = getHashMap();
        params.put("fid", id);
        params.put("content", content);
        params.put("type",  type+"");
        showLoadingDialog();
        // The tag string matches like's; only the URL and parameters differ.
        HttpHelper.postString(this, MyUrl.CIRCLE_COMMENT, params, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getDetail();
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
     * 回复评论
     */
    public void replyComment(String cid, String content, String parent) {
        // A reply is addressed by comment id rather than post id, and it also sends the replied-to
        // nickname as parent_name.
        HashMap<String, String> params = getHashMap();
        params.put("comment_id", cid);
        params.put("reply", content);
        params.put("parent_name", parent);
        params.put("type",type+"");
        showLoadingDialog();
        // As in comment, the detail reload on success is what shows the new reply.
        HttpHelper.postString(this, MyUrl.REPLY_COMMENT, params, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getDetail();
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
     * Sends relation_id and a fixed type of "3" (not the circle type) to the add or remove URL. On
     * success it flips state locally without reloading. For example, collection 1 calls the add
     * URL, then sets is_collection to 2 and shows the checked icon; collection 2 calls remove and
     * sets it back to 1.
     */
    public void dealCollection(final int collection) {
        String url = "";
        if (collection == 1) {
            url = MyUrl.ADD_COLLECTION;
        } else {
            url = MyUrl.REMOVE_COLLECTION;
        }
        HashMap<String, String> params = getHashMap();
        // detail.id is read when the request is built; the only caller checks that detail is
        // non-null first.
        params.put("relation_id", detail.id);
        params.put("type", "3");
        showLoadingDialog();
        HttpHelper.postString(CircleDetailAty.this, url, params, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // The captured argument, not the current detail.is_collection, decides which
                    // way the flag flips.
                    if (collection == 1) {
                        detail.is_collection = 2;
                        imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                    } else {
                        detail.is_collection = 1;
                        imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure, the flag and icon are left unchanged.
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }
}
