/*
 * Shows a paged list of messages of one category, loaded from the server, with swipe-to-delete and
 * a tap that opens the detail screen matching each message's type. The intent's type extra picks
 * the category and the title. getList posts the category and page number, then replaces the list
 * for page 1 or appends to it; the shared list instance feeds the adapter. Pull-to-refresh, the
 * refresh text, onResume, a confirmed delete and an OK result from a detail screen all restart at
 * page 1, while load-more advances the page field, which getList rolls back when the request
 * fails.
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
import com.branetra.shangmenguser.activity.run.RunOrderDetailAty;
import com.branetra.shangmenguser.adapter.OrderMsgAdapter;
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

public class OrderMsgListAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.listView)
    SwipeMenuListView listView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Same instance handed to the adapter in initView. It is only cleared and appended to, never
     * replaced, so notifyDataSetChanged sees the changes.
     */
    List<MsgModel.Msg> list;
    OrderMsgAdapter adapter;
    /**
     * 1-based number of the last page requested; getList's onError moves it back by one after a
     * failed load of page 2 or higher.
     */
    int page = 1;
    /**
     * Category sent with every list request. It defaults to 1 when the intent has no type extra,
     * and only 3 selects the other title.
     */
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        // Injection must follow setContentView, because the view lookups search the inflated
        // layout.
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 1);
        // No load is started here; onResume runs after onCreate and fetches page 1.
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
        adapter = new OrderMsgAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = null;
                // Routes by the message's own type, not the screen's type. Type 1 opens
                // MsgDetailAty with the message id. Types 3, 4 and 5 open OrderDetailAty,
                // AfterDetaliAty and RunOrderDetailAty with the order id plus the message id. Any
                // other type opens nothing.
                MsgModel.Msg msg = list.get(position);
                if (msg.type == 1) {
                    intent = new Intent(getApplicationContext(), MsgDetailAty.class);
                    intent.putExtra("id", list.get(position).id);
                } else if (msg.type == 3) {
                    //订单详情
                    intent = new Intent(getApplicationContext(), OrderDetailAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else if (msg.type == 4) {
                    //售后订单详情
                    intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else if (msg.type == 5) {
                    intent = new Intent(getApplicationContext(), RunOrderDetailAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                }
                if (intent != null) {
                    // Request code 1 isn't checked on return; onActivityResult reloads page 1 for
                    // any request that ends with RESULT_OK.
                    startActivityForResult(intent, 1);
                }

            }
        });
        // The creator field is already set here, because field initializers run when the activity
        // object is built, before onCreate.
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu swipeMenu, int index) {
                // position is captured when the menu item is tapped, but the message id is read
                // from list only when the user confirms.
                HintDialog dialog = new HintDialog("温馨提醒", "是否确认删除消息？", OrderMsgListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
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
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and rolled back on error, but not on an
                // empty page.
                page++;
                getList(page);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter shadows the field. The callbacks use the requested page, and only onError
     * writes the field back through OrderMsgListAty.this.
     */
    void getList(final int page) {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("type", type + "");
        hashMap.put("page", page + "");
        HttpHelper.postString(this, MyUrl.MSG_LIST, hashMap, "msg list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both finish calls are made whichever gesture started the request, so the header
                // and footer animations end even for loads started by onResume or the refresh
                // text. They run before the JSON check, so a rejected response still ends them.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    Gson gson = new Gson();
                    MsgModel model = gson.fromJson(json, MsgModel.class);
                    if (model != null && model.data != null) {
                        // Page 1 replaces the contents and later pages append. If page 1 brings 10
                        // messages and page 2 brings 10 more, the list holds 20; an empty later
                        // page adds nothing and keeps the rows already shown. A response with no
                        // data leaves the list and the no-data view as they were.
                        if (page == 1) list.clear();
                        list.addAll(model.data);
                        adapter.notifyDataSetChanged();
                        // The empty view and the list swap visibility, so the empty state shows
                        // only when page 1 came back with no messages.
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
                // Example: load-more moved page from 2 to 3 and the request failed, so the field
                // goes back to 2 and the next load-more asks for page 3 again. A failed page-1
                // load leaves it at 1.
                if (page > 1) {
                    OrderMsgListAty.this.page = page - 1;
                }
                showNetErrorToast();
                // The error view replaces the list until a later successful load hides it again.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * After a delete the list is reloaded from page 1 instead of removing the row locally.
     */
    public void deleteMsg(String id) {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("message_id", id);
        HttpHelper.postString(this, MyUrl.MSG_DELETE, hashMap, "delete msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // When the check passes, the loading dialog stays up because getList shows it
                // again and its own callbacks dismiss it. Otherwise it is dismissed here.
                if (MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext())) {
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

    /**
     * Builds one delete item for every row's swipe menu: a pure red background, a width of 90 dp
     * converted to pixels for this screen, and a white title of size 14.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu swipeMenu) {
            // create "delete" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(0xFE,
                    0x00, 0x00)));
            // set item width
            openItem.setWidth(ScreenUtils.dp2px(90,
                    OrderMsgListAty.this));
            // set item title
            openItem.setTitleSize(14);
            openItem.setTitleColor(getResources().getColor(R.color.white));
            openItem.setTitle("删除");
            // add to menu
            swipeMenu.addMenuItem(openItem);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; a detail screen returning RESULT_OK makes the list reload from
        // page 1.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }
}
