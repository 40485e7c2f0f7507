/*
 * Inflates a layout of order-related views and binds the 27 annotated view fields through
 * ButterKnife. The binding step routes nine clickable views to the single onClick method. initView
 * attaches the adapter field to the goods list and only works once onCreate has run the binding.
 */
package com.branetra.shangmenguser.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.OrderSureAdapter;
import com.branetra.shangmenguser.view.ListViewForScrollView;

public class ShopOrderSureAty extends BaseActivity {
    /**
     * Each annotated field is filled by ShopOrderSureAty$$ViewInjector.inject from the view with
     * the matching id, and is set back to null by its reset.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_send_home)
    TextView tvSendHome;
    @InjectView(R.id.tv_to_shop)
    TextView tvToShop;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.ll_send_address)
    LinearLayout llSendAddress;
    @InjectView(R.id.ll_send_home)
    LinearLayout llSendHome;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.img_msg)
    ImageView imgMsg;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_day)
    TextView tvDay;
    @InjectView(R.id.ll_to_shop)
    LinearLayout llToShop;
    @InjectView(R.id.tv_shop_name_list)
    TextView tvShopNameList;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.tv_post_fee)
    TextView tvPostFee;
    @InjectView(R.id.tv_red_bag)
    TextView tvRedBag;
    @InjectView(R.id.ll_red_bag)
    LinearLayout llRedBag;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.ll_ticket)
    LinearLayout llTicket;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    OrderSureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        // Binding must come after setContentView because the injector searches the just-inflated
        // layout. Called earlier, every required lookup would throw.
        ButterKnife.inject(this);
    }

    /**
     * Depends on listGoods having been bound, so it must run after ButterKnife.inject in onCreate;
     * before that, listGoods is still null.
     */
    public void initView() {
        listGoods.setAdapter(adapter);
    }

    /**
     * These ids must match the views given click listeners in the injector. Each listed id reaches
     * this one method with the clicked view as its argument.
     */
    @OnClick({R.id.img_back, R.id.tv_send_home, R.id.tv_to_shop, R.id.ll_send_address, R.id.img_msg, R.id.img_daohang, R.id.ll_red_bag, R.id.ll_ticket, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
