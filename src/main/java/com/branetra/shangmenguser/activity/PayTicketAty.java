/*
 * Shows the user's vouchers in a pull-to-refresh list, split into three tabs by status, and
 * fetches each page from the server with the status and page number. An intent extra "from" above
 * zero switches the screen into picking mode: the tabs are hidden and disabled, extra filter
 * extras are sent with the request, and tapping an item returns it as the activity result. The
 * fields status, page and list are shared state: tab clicks change status, getList reads it, and
 * the response handler fills list, which the adapter displays. Any click on a tab or retry resets
 * page to 1 before calling getList, so the old list is cleared when the response arrives.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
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
import com.branetra.shangmenguser.adapter.TicketAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTicketAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_normal)
    TextView tvNormal;
    @InjectView(R.id.line_normal)
    TextView lineNormal;
    @InjectView(R.id.tv_used)
    TextView tvUsed;
    @InjectView(R.id.line_used)
    TextView lineUsed;
    @InjectView(R.id.tv_inval)
    TextView tvInval;
    @InjectView(R.id.line_inval)
    TextView lineInval;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    /**
     * Sent to the server as the status parameter and passed to clearView to choose the highlighted
     * tab. Only tab clicks change it.
     */
    int status = 1; //1未使用2已使用3已过期
    /**
     * Shown code only ever sets this to 1. getList receives it as a parameter, which shadows this
     * field inside that method.
     */
    int page = 1;
    /**
     * The same list object is handed to the adapter, so it is filled or cleared in place and never
     * replaced. A new list would leave the adapter showing stale rows.
     */
    List<TicketModel.Ticket> list;
    TicketAdapter adapter;
    /**
     * Zero when the intent carries no "from" extra, which means normal browsing. Any positive
     * value means picking mode.
     */
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // Must follow setContentView, since view binding searches the layout that is already set.
        ButterKnife.inject(this);

        tvTitle.setText("代金券");

        from = getIntent().getIntExtra("from", 0);

        if(from > 0){// from>0为选择代金券，隐藏未使用、已使用、已过期
            llType.setVisibility(View.GONE);
            // Disabled views do not deliver clicks, so in picking mode status cannot leave its
            // default of 1.
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }

        initView();

        // First request for the default status 1 at page 1. clearView is not called, so the tab
        // highlight comes from the layout.
        getList(page);
    }

    void initView(){

        imgNoData.setImageResource(R.mipmap.img_ticket_no);
        tvNoData.setText("主人还没有可用优惠券哦！");

        list = new ArrayList<>();
        adapter = new TicketAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In browsing mode a tap does nothing. In picking mode only the status-1 group can
                // be returned, and any other group shows a toast instead.
                if (from > 0) {
                    if(status == 1){
                        Intent intent = new Intent();
                        // The tapped ticket goes back to the caller under the key "data" with
                        // RESULT_OK, and the screen closes.
                        intent.putExtra("data", list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        showToast("该代金券已失效，请选择未使用的代金券");
                    }
                }
            }
        });

        // Both pull down and pull up reload page 1, so each gesture replaces the whole list rather
        // than appending to it.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }
        });
        scrollView.setCanPullUp(false);
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_refresh, R.id.tv_normal, R.id.tv_used, R.id.tv_inval})
    public void onClick(View view) {
        // Each id listed in @OnClick reaches this method through the injector's listeners, and the
        // switch routes on that id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question://帮助
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "代金券说明");
                intent.putExtra("url", MyUrl.TICKET_DES);
                startActivity(intent);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            case R.id.tv_normal:
                status = 1;
                page = 1;
                // clearView runs before the request so the new tab is highlighted while loading.
                // The old rows stay visible until the response clears them.
                clearView(status);
                getList(page);
                ll_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已使用的代金券");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的代金券");
                ll_hint.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void getList(final int page) {

        HashMap<String, String> map = getHashMap();

        // The filter values come from the intent on every call. getStringExtra yields null for a
        // missing key, and the map accepts that null.
        if (from > 0 ) {
            map.put("condition", getIntent().getStringExtra("condition"));
            map.put("merchant_id", getIntent().getStringExtra("merchant_id"));
        }

        // Numbers are sent as strings because the request map only holds String values, so status
        // 2 and page 1 become "2" and "1".
        map.put("status", status + "");
        map.put("page", page + "");

        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.USER_GET_TICKET, map, "get ticket", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String string) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both spinners are stopped before any parsing, so they end even when the JSON
                // check below rejects the response.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Parsing only happens when checkJsonFormat passes. If it fails, list, adapter and
                // counts are left unchanged.
                if(MyJsonUtil.checkJsonFormat(string, getApplicationContext())){
                    TicketModel model = new Gson().fromJson(string, TicketModel.class);
                    TicketModel.Data data = model.data;

                    // Page 1 replaces the contents, so switching from status 1 with 5 rows to
                    // status 2 with 3 rows shows 3 rows, not 8. A later page would be appended
                    // instead.
                    if(page == 1){
                        list.clear();
                    }
                    if(data != null && data.list!=null){
                        list.addAll(data.list);
                    }
                    adapter.notifyDataSetChanged();

                    // An empty result hides the list container and shows the empty panel, whose
                    // image and text were set in initView.
                    if(list.size() > 0){
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    }else{
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    // The three tab labels are rewritten with the server's counts on every
                    // successful response, whichever tab is active.
                    if(data != null){
                        tvNormal.setText("未使用("+data.not_use+")");
                        tvUsed.setText("已使用("+data.use+")");
                        tvInval.setText("已过期("+data.out_date+")");
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // Swaps the list for the error panel, whose retry text calls getList for page 1
                // again.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets all three tabs to gray with their underlines hidden, then highlights only the one for
     * status. For example, status 2 turns the used tab red and shows lineUsed.
     */
    public void clearView(int status) {
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);
        // A status outside 1 to 3 matches no case, so every tab stays gray and no underline shows.
        switch (status) {
            case 1:
                tvNormal.setTextColor(getResources().getColor(R.color.text_red));
                lineNormal.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUsed.setTextColor(getResources().getColor(R.color.text_red));
                lineUsed.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvInval.setTextColor(getResources().getColor(R.color.text_red));
                lineInval.setVisibility(View.VISIBLE);
                break;
        }
    }

}
