/*
 * Shows a paged list of messages of one kind, taken from the "type" intent extra, which is sent as
 * the "type" request parameter when posting to MyUrl.MSG_LIST. The shared field page and the list
 * that backs the adapter drive every load: page 1 replaces the rows, and a higher page appends to
 * them. A full reload runs on each onResume, on a retry tap, after a successful delete and when a
 * started screen returns RESULT_OK. Pull-up raises page, and a failed request lowers it again.
 * Tapping a row opens a detail screen chosen by the message's own type, and swiping a row offers a
 * delete that first asks for confirmation.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.branetra.shangmenguser.adapter.SysMsgAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.MsgModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenu;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuCreator;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuItem;
import com.branetra.shangmenguser.view.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMsgListAty extends BaseActivity {

    /**
     * Page requested most recently. Full reloads set it back to 1, load-more adds 1, and the error
     * path undoes that increment.
     */
    int page = 1;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    SwipeMenuListView listView;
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
     * The adapter is built on this same list object, so it is only cleared and appended in place
     * and is never replaced. Item and menu positions index straight into it.
     */
    List<MsgModel.Msg> list;
    SysMsgAdapter adapter;
    /**
     * Read once in onCreate, defaulting to 1. It sets the title: 3 gives the order title, and
     * every other value gives the system title.
     */
    int type; //1 系统消息 3订单消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        // Must come after setContentView, because the views are looked up in the layout inflated
        // there.
        ButterKnife.inject(this);

        type = getIntent().getIntExtra("type", 1);
        // The list and adapter exist before the first load, because onResume, which calls getList,
        // runs after onCreate.
        initView();
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_msg_no);
        tvNoData.setText("主人！还没有收到消息呢！");
        if (type == 3) {
            tvTitle.setText("订单消息");
        } else {
            tvTitle.setText("系统消息");
        }

        list = new ArrayList<>();
        adapter = new SysMsgAdapter(list, SystemMsgListAty.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The screen opened depends on the row's own type. With type 3, OrderDetailAty
                // gets order_id as "id" plus the message id. With type 4, AfterDetaliAty gets the
                // same two extras. Any other type opens MsgWebAty with only the message id as
                // "id".
                MsgModel.Msg msg = list.get(position);
                Intent intent;
                if (msg.type == 3) {
                    intent = new Intent(getApplicationContext(), OrderDetailAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else if (msg.type == 4) {
                    intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else {
                    intent = new Intent(getApplicationContext(), MsgWebAty.class);
                    intent.putExtra("id", list.get(position).id);
                }
                // onActivityResult reloads whenever RESULT_OK comes back, without looking at this
                // request code.
                startActivityForResult(intent, 1);
            }
        });

        // Every row gets the single delete item built by creator, so the menu index is never
        // checked below.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                HintDialog dialog = new HintDialog("温馨提醒", "是否确认删除消息？", SystemMsgListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // The row's message id is looked up only when the user confirms, so it is
                        // read from the list at that moment.
                        deleteMsg(list.get(position).id);
                    }
                });
                dialog.show();
            }
        });

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Setting page to 1 makes the success callback clear the list before adding the
                // rows.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request and lowered again on error, but not on an
                // empty result.
                page++;
                getList(page);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first start and on every return to the screen, so the list always restarts
        // at page 1.
        page = 1;
        getList(page);
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Retry from the network-error view is a full reload, the same as a pull-down.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * Builds a red delete item 90dp wide with a white 14-size title. It is the only entry in each
     * row's menu.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0, 0x00)));
            deleteItem.setWidth(ScreenUtils.dp2px(90, SystemMsgListAty.this));
            deleteItem.setTitleSize(14);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitle("删除");
            menu.addMenuItem(deleteItem);
        }
    };


    /**
     * The parameter hides the field. The callbacks use the value captured here, not whatever page
     * holds by the time the response arrives.
     */
    void getList(final int page) {
        showLoadingDialog();
        // The base parameter map comes from getHashMap, and type and page are added as strings.
        HashMap map = getHashMap();
        map.put("type", type + "");
        map.put("page", page + "");

        HttpHelper.postString(this, MyUrl.MSG_LIST, map, "msg list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Any successful response ends both the refresh and the load-more indicators as
                // SUCCEED and hides the error view before the body is checked. If the body check
                // fails, the rows stay as they were.
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    MsgModel model = new Gson().fromJson(result, MsgModel.class);
                    if (model != null && model.data != null) {
                        // Page 1 replaces the rows and later pages append. For example, 10 rows
                        // already loaded plus a page 2 holding 10 more gives 20 rows.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(model.data);
                        adapter.notifyDataSetChanged();

                        // The empty view is shown only when the merged list has no rows at all, so
                        // a load-more that returns nothing leaves the existing rows on screen.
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
                disLoadingDialog();
                // If page 3 fails, the field goes back to 2, so the next pull-up asks for page 3
                // again. A failed page 1 leaves the field at 1.
                if (page > 1) {
                    SystemMsgListAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The error view, which contains the retry text, takes the place of the list.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Asks the server to delete one message by id, then reloads from page 1.
     */
    public void deleteMsg(String id) {
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("message_id", id);

        HttpHelper.postString(this, MyUrl.MSG_DELETE, map, "delete msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // On success the dialog is left open here, because getList shows it again and its
                // callbacks dismiss it. On a failed check, only the dialog is closed and the list
                // is left as is.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    page = 1;
                    getList(page);
                } else {
                    disLoadingDialog();
                }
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
        // RESULT_OK from any screen started here triggers a page-1 reload. Any other result code
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }
}
