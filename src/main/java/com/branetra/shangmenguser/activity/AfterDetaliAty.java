/*
 * Shows a single after-sales record. onCreate reads the extras code and id from the launching
 * Intent, binds the views, and calls getDetail, which posts them to the AFTER_DETAIL endpoint. A
 * successful reply is parsed with Gson, and its data part goes into the shared field data; setData
 * renders that field into the views, and onClick later reads it for navigation, phone calls and
 * resubmission. Tapping refresh, or returning from the resubmit screen with RESULT_OK, runs
 * getDetail again, which replaces data with the server's latest copy.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.AfterDetailAdapter;
import com.branetra.shangmenguser.adapter.FindPicAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.AfterDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.google.gson.Gson;

import java.util.HashMap;

public class AfterDetaliAty extends BaseActivity {

    /**
     * Comes from the Intent extra "code". Every fetch, refreshes included, reuses this value.
     */
    String code;
    /**
     * Stays null until a reply with a non-null data part arrives, which is why the onClick
     * branches check it before use.
     */
    AfterDetailModel.AfterDetail data;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_after_code)
    TextView tvAfterCode;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.tv_reply)
    TextView tvReply;
    @InjectView(R.id.tv_deal_status)
    TextView tvDealStatus;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_plant)
    TextView tvPlant;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_again)
    TextView tvAgain;
    @InjectView(R.id.grid_imgs)
    GridView gridPics;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Comes from the Intent extra "id" and is sent as the service_id parameter. The local int id
     * in onClick shadows this field.
     */
    String id;
    String message_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because inject looks up every bound id in
        // it.
        setContentView(R.layout.activity_after_detail);
        ButterKnife.inject(this);

        code = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");

        message_id = getIntent().getStringExtra("message_id");

        imgHead.setRectAdius(8);

        getDetail(code);

    }

    /**
     * The parameter shadows the field code, but every caller passes that field. A null or empty
     * code or id is left out of the request map entirely.
     */
    void getDetail(String code) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(id)) {
            map.put("service_id", id);
        }

        HttpHelper.postString(this, MyUrl.AFTER_DETAIL, map, "after detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                // The loading dialog is dismissed on both success and error, so it never stays on
                // screen after a reply.
                disLoadingDialog();
                // If the format check fails, nothing is parsed, data keeps its previous value and
                // the views are left unchanged.
                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    AfterDetailModel model = new Gson().fromJson(json, AfterDetailModel.class);
                    // A reply without a data part sets the field to null, so the views keep their
                    // old content while the onClick actions report missing data.
                    data = model.data;
                    if (data != null) {
                        setData();
                    }
                }
            }

            @Override
            public void onError(String ex) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Reads data.base, data.shop and data.service without null checks, so the reply must contain
     * all three.
     */
    void setData() {
        tvAfterCode.setText(data.code);
        tvStatus.setText(data.status_name);
        tvDealStatus.setText(data.status_name);
        tvOrderCode.setText(data.order_code);
        tvTime.setText(data.base.addtime);
        tvShopName.setText(data.shop.shop_name);
        tvAmount.setText("￥" + StringUtil.double2Str(data.refund_amount));

        AfterDetailAdapter adapter = new AfterDetailAdapter(getApplicationContext(), data.product);
        listGoods.setAdapter(adapter);

        // The HTML starts with a closing font tag, then wraps the reason in green (#70ad47) and
        // appends the remark uncoloured. For example, reason "Damaged" with remark "box torn"
        // shows "Damaged" in green followed directly by "box torn".
        String reason = "</font><font color = '#70ad47'>" + data.service.reason + "</font>" + data.service.remark;
        tvReason.setText(Html.fromHtml(reason));

        // When complete_remark is empty, tvReply keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.service.complete_remark)) {
            tvReply.setText(data.service.complete_remark);
        }

        // Only status 4 shows the button that opens the resubmission screen; any other status
        // hides it.
        if (data.status == 4) {
            tvAgain.setVisibility(View.VISIBLE);
        } else {
            tvAgain.setVisibility(View.GONE);
        }
        // A null or empty picture list hides the grid instead of showing an empty one.
        if (data.pic != null && data.pic.size() > 0) {
            gridPics.setVisibility(View.VISIBLE);
            gridPics.setAdapter(new FindPicAdapter(this, data.pic));
        } else {
            gridPics.setVisibility(View.GONE);
        }
    }


    /**
     * The injector's listeners also route every listed view here, and the switch picks the action
     * by the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.tv_refresh, R.id.ll_order, R.id.tv_again, R.id.tv_store, R.id.tv_plant,
            R.id.img_daohang, R.id.img_msg})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_daohang:
                // Both coordinates are parsed with Double.valueOf, so they must be numeric strings
                // as well as non-empty.
                if (data != null && !TextUtils.isEmpty(data.shop.latitude)&&!TextUtils.isEmpty(data.shop.longitude)){
                    MapPop pop=new MapPop(this,new LatLng(Double.valueOf(data.shop.latitude),Double.valueOf(data.shop.longitude)),data.shop.address);
                    pop.showAtLocation(imgDaohang, Gravity.BOTTOM,0,0);
                }else {
                    showToast("商家定位为空");
                }
                break;
            case R.id.tv_again:
                if (data == null) {
                    showToast("售后信息异常");
                } else {
                    // The order details go to AfterCommitAty with request code 1. onActivityResult
                    // refreshes on RESULT_OK without checking that code.
                    Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                    intent.putExtra("order_id", data.order_id);
                    intent.putExtra("price", data.refund_amount);
                    intent.putExtra("order_code", data.order_code);
                    intent.putExtra("order_time", data.addtime);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_store:
                if (data != null && !TextUtils.isEmpty(data.shop.store_tel)) {
                    new CallDialog(this, data.shop.store_tel, 101).show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            case R.id.tv_plant:
                if (data != null && !TextUtils.isEmpty(data.shop.service_tel)) {
                    new CallDialog(this, data.shop.service_tel, 101).show();
                } else {
                    showToast("平台电话为空");
                }
                break;
            // Retries the same fetch with the code taken from the launching Intent.
            case R.id.tv_refresh:
                getDetail(code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getDetail(code);
        }
    }

}
