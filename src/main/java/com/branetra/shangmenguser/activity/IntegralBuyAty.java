/*
 * Screen for redeeming one points-mall item with a chosen delivery address. The address and item
 * come from the launching intent, a one-row list lets the user change the quantity, and the user's
 * current points balance is fetched from the server. compileCount recomputes total as item points
 * times count and switches between an error text and the buy bar. Submitting requires an address,
 * enough points and a confirmation dialog. Address picking uses AddressAty with request code 1,
 * and after a successful order OrderSuccessAty with request code 10001 closes this screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.IntegralBuyAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.model.IntegeralOrder;
import com.branetra.shangmenguser.model.IntegralDetailModel;
import com.branetra.shangmenguser.model.UserInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralBuyAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.tv_error)
    TextView tvError;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.ll_buy)
    LinearLayout llBuy;


    /**
     * Null until supplied by the intent or the address picker; the commit branch refuses to submit
     * while it is null.
     */
    AddressInfo.Address address;
    IntegralBuyAdapter adapter;

    /**
     * Item read from the "bean" extra; onCreate finishes the screen when it is absent, so later
     * methods dereference it directly.
     */
    IntegralDetailModel.IntegralDetail data;
    /**
     * count starts at 1 to match the initial row's number; remain stays 0 until getInfo succeeds
     * and total stays 0 until compileCount first runs.
     */
    int count = 1, remain,total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_buy);
        ButterKnife.inject(this);

        address = (AddressInfo.Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            tvHint.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            // A gender of "1" shows 先生; any other value, null included, shows 女士.
            tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address.mobile);
            tvAddress.setText(address.address + address.street);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }
        data = (IntegralDetailModel.IntegralDetail) getIntent().getSerializableExtra("bean");
        // Stops before the list is built because the row and compileCount both read fields of
        // data.
        if (data == null) {
            showToast("积分商品信息异常");
            finish();
            return;
        }

        // The list always holds exactly this one row, whose starting number 1 agrees with count.
        List<IntegeralOrder> list = new ArrayList<>();
        IntegeralOrder integeral = new IntegeralOrder();
        integeral.number = 1;
        integeral.title = data.title;
        integeral.integral = data.integral;
        integeral.imgurl = data.imgurl;
        list.add(integeral);
        // Both callbacks adopt the quantity the adapter reports and recompute; the passed TextView
        // and integral string are not used here.
        adapter = new IntegralBuyAdapter(this, list, new IntegralBuyAdapter.MyClick() {
            @Override
            public void onAddClick(int number, TextView tvNumber, String integral) {
                count = number;
                compileCount();
            }

            @Override
            public void onMinClick(int number, TextView tvNumber, String integral) {
                count = number;
                compileCount();
            }
        });
        listView.setAdapter(adapter);

        // The balance is requested after the views exist; its success path makes the first
        // compileCount call.
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.ll_hint, R.id.tv_commit, R.id.ll_address, R.id.img_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_hint://选择收货地址
            // All three views open the same picker with "from" set to 1, and onActivityResult
            // handles request code 1.
            case R.id.ll_address:
            case R.id.img_arrow:
                Intent intent = new Intent(this, AddressAty.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_commit://提交礼品订单
                if(address==null){
                    showToast("请选择收货地址");
                    return;
                }
                // Compares the total from the most recent compileCount call with the last loaded
                // balance.
                if(total>remain){
                    showToast("积分不足");
                    return;
                }
                new HintDialog("温馨提醒", "确定使用" + total + "积分兑换？", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        commit();
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends the item id, the current count and the address id; it relies on onClick having checked
     * that address is set.
     */
    public void commit() {
        showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("id", data.id);
        param.put("number", count+"");
        param.put("address_id", address.id);
        HttpHelper.postString(this, MyUrl.MALL_ORDER, param, "buy mall", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // If checkJsonFormat rejects the reply, the loading dialog is already gone and the
                // screen stays as it is.
                if(!MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), OrderSuccessAty.class);
                intent.putExtra("from",1);
                // Request code 10001 makes onActivityResult finish this screen once the success
                // screen returns.
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    public void getInfo() {
        showLoadingDialog();
        Map<String, String> pam = new HashMap<>();
        // The request is identified only by the session id kept in shared preferences.
        pam.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString(MyUrl.USER_INFO, pam, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if(!MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    return;
                }
                // If the reply has no data object, remain and the views stay unchanged.
                UserInfo.User user = new Gson().fromJson(result, UserInfo.class).data;
                if (user == null) {
                    return;
                }
                // The fresh balance goes both to shared preferences and to remain, and the
                // recompute then shows the buy bar or the error for it.
                MySharedPrefrenceUtil.setIntegeral(getApplicationContext(),user.integral);
                remain = user.integral;
                //剩余积分可能改变 复写到内存
                compileCount();
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("网络异常 获取积分信息失败");
            }
        });
    }

    public void compileCount(){
        // Example: an item of 200 points with count 3 gives total 600; with remain 500 the error
        // shows and the buy bar hides, with remain 800 tvTotal shows 600. tvTotal is only
        // rewritten in the affordable branch, so it keeps its previous figure while hidden.
        total = data.integral*count;
        if(total>remain){
            tvError.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
        } else{
            tvTotal.setText(total+"");
            tvError.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker's result is read into address; the display here uses the _mobile,
            // _address_str and _address fields of that object.
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
                tvAddress.setText(address._address_str + address._address);
            }
        }
        // This screen finishes whatever the success screen returned, and reports RESULT_OK to its
        // own caller only when that result was RESULT_OK.
        if(requestCode == 10001){
            if(resultCode== RESULT_OK){
                //购买成功
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
