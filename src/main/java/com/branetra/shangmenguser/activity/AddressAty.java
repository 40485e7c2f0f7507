/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them set a default, delete,
 * edit or add an address. When opened with a positive "from" extra, it also returns the tapped
 * address to the caller. onCreate reads the extras, and initView wires the adapter, the item taps
 * and the refresh, then calls getAddress. getAddress posts the optional coordinates, refills the
 * shared list and switches between the list, the empty panel and the network-error panel. A
 * successful dealAddress and a RESULT_OK from AddressAddAty both call getAddress, so changes are
 * shown by reloading the whole list rather than by editing it in place.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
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
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.AddressAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.dialog.SingleDialog;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址列表
 */
public class AddressAty extends BaseActivity {
    AddressAdapter adapter;
    /**
     * This is the same instance the adapter holds. getAddress clears and refills it, then notifies
     * the adapter, so assigning a new list here would leave the adapter showing stale rows.
     */
    List<AddressInfo.Address> list;
    /**
     * Both coordinates come from the launching intent and may be null. They are sent to the
     * server, and used for the delivery-range check, only when present.
     */
    String longitude;
    String latitude;
    /**
     * 0 means browse only, and any positive value turns on pick-and-return. The value 11 also sets
     * the adapter's in-run flag.
     */
    int from;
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
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
        // getIntExtra falls back to 0 when the caller passes no "from" extra, which leaves item
        // taps doing nothing.
        from = getIntent().getIntExtra("from", 0);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_address_no);
        tvNoData.setText("主人！您还没填收货地址呢！");
        list = new ArrayList<>();
        adapter = new AddressAdapter(this, list);
        // Only from == 11 changes the adapter. Other positive values pick addresses the same way
        // but leave this flag unset.
        if (from == 11) {
            adapter.setInRun(true);
        }
        adapter.setClick(new AddressAdapter.MyClick() {
            @Override
            public void onCheck(final String id) {
                // The dialog asks for confirmation first, and only the sure button calls
                // dealAddress with type 1, the set-default request.
                new HintDialog("温馨提醒", "是否变更默认地址？", AddressAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealAddress(id, 1);
                    }
                }).show();
            }

            @Override
            public void onDelete(final String id) {
                new HintDialog("温馨提醒", "是否删除地址？", AddressAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        dealAddress(id, 2);
                    }
                }).show();
            }

            @Override
            public void onEdit(AddressInfo.Address address) {
                Intent intent = new Intent(getApplicationContext(), AddressAddAty.class);
                intent.putExtra("data", address);
                // This uses request code 1, the same as the add buttons. onActivityResult reloads
                // the list on RESULT_OK for either case.
                startActivityForResult(intent, 1);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In browse mode (from == 0) a row tap is ignored, and only the adapter's check,
                // delete and edit callbacks act.
                if (from > 0) {
                    // The range check runs only when latitude was supplied. For example, with
                    // coordinates given and a row whose over_distance is "2", a dialog appears and
                    // the screen stays open. Without latitude, the same row would be returned.
                    if (!TextUtils.isEmpty(latitude)) {
                        if ("2".equals(list.get(position).over_distance)) {
                            //超出配送距离
                            new SingleDialog("超出配送范围", "该地址超出商家配送范围，请重新选择", AddressAty.this).show();
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    // putExtra accepts this only because AddressInfo.Address is Serializable or
                    // Parcelable, and the caller reads it back under the key "address".
                    intent.putExtra("address", list.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getAddress();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Pull-up is turned off, so the empty onLoadMore is not reached and the server list is
        // fetched as a single page.
        scrollView.setCanPullUp(false);
        getAddress();
    }

    void getAddress() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only longitude is tested, and latitude is sent as it stands whenever longitude is
        // non-empty.
        if (!TextUtils.isEmpty(longitude)) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        HttpHelper.postString(this, MyUrl.USER_ADDRESS, params, "address list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The refresh indicator is stopped and the list panel shown before the body is
                // validated. If checkJsonFormat rejects the result, the previous rows stay on
                // screen.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    AddressInfo info = new Gson().fromJson(result, AddressInfo.class);
                    list.clear();
                    // info.data replaces the rows entirely, so a server reply with fewer
                    // addresses, such as after a delete, shrinks the list.
                    list.addAll(info.data);
                    adapter.notifyDataSetChanged();
                    // An empty result hides the list and the bottom tv_commit add button and shows
                    // the "no address" panel set up in initView.
                    if (list.size() == 0) {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        tvCommit.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        tvCommit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // A failed request hides both the list and the empty panel and shows the error
                // panel, whose tv_refresh calls getAddress again through onClick.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * 处理地址
     *
     * @param id   地址id
     * @param type 1 设为默认地址，其他 删除地址
     */
    void dealAddress(String id, final int type) {
        // type 1 posts to the default-address endpoint and any other value posts to delete, both
        // with the same address_id parameter. The list is reloaded only when the reply passes
        // checkJsonFormatShowToast, and a transport error shows a busy toast instead.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address_id", id);
        HttpHelper.postString(this, type == 1 ? MyUrl.USER_DEFAULT_ADDRESS : MyUrl.USER_DELETE_ADDRESS, params, "deal address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getAddress();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_add, R.id.tv_refresh})
    public void onClick(View view) {
        // tv_commit and tv_add both open AddressAddAty empty with request code 1, unlike onEdit,
        // which passes the address as "data".
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent(this, AddressAddAty.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_add:
                Intent intent1 = new Intent(this, AddressAddAty.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_refresh:
                getAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            getAddress();
        }
    }
}
