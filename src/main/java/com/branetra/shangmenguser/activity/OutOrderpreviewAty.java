/*
 * Shows an order preview for one shop before submission and keeps a running price as the buyer
 * picks delivery or pickup, an address, a time slot, a red bag, a coupon and how out-of-stock
 * items are handled. onCreate reads the cart extras and the preview JSON from the Intent. initView
 * wires the shortage-reason list and the shop remark. initData parses the JSON into merchant,
 * fills the screen and requests the default address, whose answer can trigger the shipping-fee
 * request. Each choice writes into the shared merchant model and calls setPrice to redraw the
 * total, and commit posts the collected fields, then either finishes at once when nothing is left
 * to pay or opens the payment screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.OutStockAdapter;
import com.branetra.shangmenguser.adapter.PreviewGoodsAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.dialog.ShipFeeDialog;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.model.OrderParams;
import com.branetra.shangmenguser.model.OrderShopModel;
import com.branetra.shangmenguser.model.RedBagModel;
import com.branetra.shangmenguser.model.ShipFeeModel;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on helpers it inherits rather than defines, such as getHashMap for request parameters,
 * showToast and the loading-dialog pair; every network call here opens the dialog first and closes
 * it in both callbacks.
 */
public class OutOrderpreviewAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_que)
    LinearLayout llQue;
    @InjectView(R.id.ll_type1)
    LinearLayout llType1;
    @InjectView(R.id.ll_type2)
    LinearLayout llType2;
    @InjectView(R.id.list_reasons)
    ListView listReasons;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.tv_to_home)
    TextView tvToHome;
    @InjectView(R.id.tv_to_shop)
    TextView tvToShop;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.tv_shop_time)
    TextView tvShopTime;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @InjectView(R.id.tv_time_show)
    TextView tvTimeShow;
    @InjectView(R.id.tv_ship_fee)
    TextView tvShipFee;
    @InjectView(R.id.tv_box_fee)
    TextView tvBoxFee;
    @InjectView(R.id.tv_active)
    TextView tvActive;
    @InjectView(R.id.tv_first)
    TextView tvFirst;
    @InjectView(R.id.ll_first)
    LinearLayout llFirst;
    @InjectView(R.id.ll_fee)
    LinearLayout llFee;
    @InjectView(R.id.tv_red_bag)
    TextView tvRedBag;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.ll_ticket)
    LinearLayout llTicket;
    @InjectView(R.id.tv_post_card)
    TextView tvPostCard;
    @InjectView(R.id.ll_post_card)
    LinearLayout llPostCard;
    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.edt_shop)
    EditText edtShop;


    /**
     * Stays null until the default-address request or the address picker supplies one; getFee
     * reads its id, and commit sends that id only when it is non-empty.
     */
    AddressInfo.Address address;
    OutStockAdapter stockAdapter;
    /**
     * The same list instance is handed to stockAdapter, so it is cleared and refilled in place;
     * replacing it would leave the adapter showing the old list.
     */
    List<OrderParams.OrderMerchant.Reason> list;
    /**
     * Parsed preview model that also collects every buyer choice (expense type, time, bonus,
     * coupon, remarks, shortage handling); setPrice and commit read all of them from here.
     */
    OrderShopModel merchant;
    String shopMobile;
    String shopAddress;
    String lat, lng;
    /**
     * A value of 1 allows delivery only and 2 allows pickup only, as the tv_to_shop and tv_to_home
     * checks show; any other value allows both.
     */
    int shopType;
    /**
     * Readable slot, such as 今日 followed by a time, shown in tvTime and handed to ShipFeeDialog.
     */
    String shipTime;
    /**
     * JSON object text whose keys and values are copied one by one into the fee request.
     */
    String goods;
    String carIds;
    /**
     * Null until a fee request returns at least one entry; while it is null, tv_ship_fee shows a
     * toast instead of the dialog.
     */
    ShipFeeModel shipFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout above the soft keyboard so the remark fields stay
        // reachable, and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_preview_order);
        // Must come before initView, which sets an adapter on listReasons and a watcher on
        // edtShop.
        ButterKnife.inject(this);
        // Both extras are read before initData because its address request chains into getFee,
        // which parses goods; commit later sends carIds.
        goods = getIntent().getStringExtra("goods");
        carIds = getIntent().getStringExtra("carIds");
        initView();
        // initView must run first: it creates list and stockAdapter, which initData refills.
        initData();

    }

    void initView() {
        list = new ArrayList<>();
        // The callback edits list directly and then refreshes the adapter, so the rows show the
        // new choose values on redraw.
        stockAdapter = new OutStockAdapter(list, this, new OutStockAdapter.MyClick() {
            @Override
            public void onCheck(OrderParams.OrderMerchant.Reason reason) {
                // choose holds 1 for an unmarked row and 2 for the marked one, so want is 0 when
                // the tapped row was 1 and 1 when it was 2. Every row is reset to 1 and the tapped
                // one marked 2. The selected value becomes the row's value if the row was
                // unmarked, or "0" if it was tapped while already marked.
                int want = (reason.choose + 1) % 2;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).choose = 1;
                }
                reason.choose = 2;
                if (want == 1) {
                    merchant.shortage_handing_selected.value = "0";
                } else {
                    merchant.shortage_handing_selected.value = reason.value;
                }
                stockAdapter.notifyDataSetChanged();
            }
        });
        listReasons.setAdapter(stockAdapter);
        // A listener, even an empty one, makes the overlay clickable, so taps on it are consumed
        // instead of reaching the views beneath it.
        llQue.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

            }
        });
        edtShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only initData fills merchant, so the remark is dropped while merchant is null;
                // otherwise every edit overwrites merchant.remark with the trimmed text.
                if (merchant != null) {
                    merchant.remark = edtShop.getText().toString().trim();
                }
            }
        });
    }

    public void initData() {
        // The data extra holds the preview response. Status 1 carries the model as a JSON string
        // under data. Any other status carries a message, which is shown before the screen closes.
        // Malformed JSON lands in the catch and also closes the screen.
        String result = getIntent().getStringExtra("data");
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("status") == 1) {
                merchant = new Gson().fromJson(obj.getString("data"), OrderShopModel.class);
                // Starts the default-address request right away; its answer arrives later and may
                // chain into getFee, while the rest of this method fills the screen synchronously.
                getAddress();
                if(merchant != null){
                    list.clear();
                    list.addAll(merchant.shortage_handing);
                    stockAdapter.notifyDataSetChanged();
                    // The selection starts as "0", which commit treats as no choice unless a
                    // remark is also entered.
                    merchant.shortage_handing_selected = new OrderShopModel.OutStock();
                    merchant.shortage_handing_selected.value = "0";
                    tvTitle.setText(merchant.shop.shop_name);
                    PreviewGoodsAdapter adapter = new PreviewGoodsAdapter(this, merchant.products);
                    listGoods.setAdapter(adapter);
                    if (merchant.postCard != null && !TextUtils.isEmpty(merchant.postCard.deduct_amount)) {
                        // The post-card deduction is capped at the shipping fee: fee 4 with
                        // deduct_amount 6 gives 4, and fee 8 gives 6. getFee repeats this once the
                        // real fee is known.
                        merchant.postCard_amount = merchant.fee < Float.valueOf(merchant.postCard.deduct_amount) ? merchant.fee : Float.valueOf(merchant.postCard.deduct_amount);
                    }
                    tvBoxFee.setText("￥" + merchant.lunch_box_fee);
                    // A positive fullcut amount is both recorded as full_cut for setPrice and
                    // shown; for example, max_money 30 and money 5 give 满30减5. Zero shows 暂无活动 and
                    // leaves full_cut unchanged.
                    if (Float.valueOf(merchant.fullcut.money) > 0) {
                        merchant.full_cut = Float.valueOf(merchant.fullcut.money);
                        tvActive.setText("满" + merchant.fullcut.max_money + "减" + merchant.fullcut.money);
                    } else {
                        tvActive.setText("暂无活动");
                    }
                    if (Float.valueOf(merchant.firstOrder) > 0) {
                        merchant.first_order_reduce = Float.valueOf(merchant.firstOrder);
                        tvFirst.setText("首单立减" + merchant.firstOrder + "元");
                        llFirst.setVisibility(View.VISIBLE);
                    } else {
                        llFirst.setVisibility(View.GONE);
                    }
                    // Only the counts of bonuses and coupons are shown here; the actual choice
                    // comes back through onActivityResult.
                    if (merchant.tBonus.size() > 0) {
                        tvRedBag.setText(merchant.tBonus.size() + "个可用");
                    } else {
                        tvRedBag.setText("暂无可用");
                    }
                    // The coupon row appears only when able_cash_coupon is the string "2".
                    if ("2".equals(merchant.shop.able_cash_coupon)) {
                        llTicket.setVisibility(View.VISIBLE);
                        if (merchant.tCoupon.size() > 0) {
                            tvTicket.setText(merchant.tCoupon.size() + "个可用");
                        } else {
                            tvTicket.setText("暂无可用");
                        }
                    } else {
                        llTicket.setVisibility(View.GONE);
                    }
                    //设置配送或者消费时间
                    Calendar calendar = Calendar.getInstance();
                    // Uses the first slot left today, or the first slot in other when today has
                    // none.
                    String timeStr = merchant.expect_arrive_time.today.size() > 0 ? merchant.expect_arrive_time.today.get(0) : merchant.expect_arrive_time.other.get(0);
                    shipTime = "今日 " + timeStr;
                    // Calendar.MONTH is zero-based, hence the +1; numbers are not padded, so the
                    // stored value looks like year-3-5 followed by the slot.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    merchant.expect_arrive_time_selected = year + "-" + month + "-" + day + " " + timeStr;

                    shopType = merchant.shop.shop_type;
                    // A pickup-only shop forces expense_type 2, which makes setPrice leave out the
                    // fee and post-card deduction, and hides their rows; any other type starts on
                    // delivery.
                    if (shopType == 2) {
                        merchant.expense_type = 2;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                        tvTimeTitle.setText("自提时间");
                        tvTimeShow.setText("立即提取(预计：" + timeStr + ")");
                        llFee.setVisibility(View.GONE);
                        llPostCard.setVisibility(View.GONE);
                    } else {
                        merchant.expense_type = 1;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        tvTime.setText("预计" + shipTime + "送达");
                        tvTimeTitle.setText("送达时间");
                        tvTimeShow.setText("立即送出(预计：" + timeStr + ")");
                        llFee.setVisibility(View.VISIBLE);
                        // Delivery shows the post-card row only for a positive deduct_amount, the
                        // same test the tv_to_home case uses.
                        if (merchant.postCard != null && !TextUtils.isEmpty(merchant.postCard.deduct_amount)
                                && Double.valueOf(merchant.postCard.deduct_amount) > 0) {
                            llPostCard.setVisibility(View.VISIBLE);
                            tvPostCard.setText("-￥" + merchant.postCard.deduct_amount);
                        } else {
                            llPostCard.setVisibility(View.GONE);
                        }

                    }
                    OrderShopModel.ShopInfo shop_info = merchant.shop;
                    shopMobile = shop_info.mobile;
                    shopAddress = shop_info.address;
                    lat = shop_info.latitude;
                    lng = shop_info.longitude;
                    tvShopName.setText(shop_info.shop_name);
                    tvShopAddress.setText(shopAddress);
                    String time = "";
                    // Joins business hours with a single space and no trailing one; for example,
                    // ranges 09:00-12:00 and 14:00-20:00 give "09:00 - 12:00 14:00 - 20:00",
                    // followed by a new line and the week text.
                    for (int i = 0; i < shop_info.time.size(); i++) {
                        OrderShopModel.SETime seTime = shop_info.time.get(i);
                        time += seTime.business_time_start + " - " + seTime.business_time_end;
                        if (i != shop_info.time.size() - 1) {
                            time = time + " ";
                        }
                    }
                    tvShopTime.setText(time + "\n" + shop_info.week);
                }
                // Draws the first totals from the preview amounts; getFee and each later choice
                // call setPrice again.
                setPrice();
            } else {
                showToast(obj.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("获取订单预览信息异常");
            finish();
        }
    }

    /**
     * 计算配送费
     */
    void getFee() {
        // Called only once address is set: by getAddress after a default with an id arrives, and
        // by onActivityResult after the picker returns one. This matters because address.id is
        // read below.
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        JSONObject obj = null;
        try {
            // Malformed goods JSON is only printed; the request still goes out with the keys
            // copied so far.
            obj = new JSONObject(goods);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = obj.getString(key);
                params.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("address_id",address.id);
        HttpHelper.postString(this, MyUrl.GET_FEE, params, "get fee", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        List<ShipFeeModel> shipFees = new Gson().fromJson(obj.getString("data"), new TypeToken<List<ShipFeeModel>>() {
                        }.getType());
                        // Only the first entry is used; an empty list leaves shipFee and
                        // merchant.fee as they were, though prices are still redrawn.
                        if (shipFees.size() > 0) {
                            shipFee = shipFees.get(0);
                            tvShipFee.setText("￥" + shipFee.shipping_fee);
                            merchant.fee = shipFee.shipping_fee;
                            if (merchant.postCard != null && !TextUtils.isEmpty(merchant.postCard.deduct_amount)) {
                                // The post-card cap depends on the fee, so it is recomputed
                                // whenever the fee changes.
                                merchant.postCard_amount = merchant.fee < Float.valueOf(merchant.postCard.deduct_amount) ? merchant.fee : Float.valueOf(merchant.postCard.deduct_amount);
                            }
                        }
                        setPrice();
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    public void getAddress() {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        // The shop's coordinates go with the request; onClick passes the same pair to the address
        // picker.
        hashMap.put("latitude", merchant.shop.latitude);
        hashMap.put("longitude", merchant.shop.longitude);
        HttpHelper.postString(this, MyUrl.GET_DEFAULT_ADDRESS, hashMap, "default address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        address = new Gson().fromJson(obj.getString("data"), AddressInfo.Address.class);
                        // Without a default address the hint stays visible, address may remain set
                        // without an id, and no fee is requested.
                        if (address != null && !TextUtils.isEmpty(address.id)) {
                            tvHint.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            // Gender "1" shows 先生 and any other value shows 女士.
                            tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address.mobile);
                            tvAddress.setText(address.address_desc);
                            getFee();
                        }

                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // Failure only closes the dialog; the hint stays and the buyer can still pick an
                // address by hand.
                disLoadingDialog();
            }
        });
    }

    @OnClick({R.id.img_daohang, R.id.img_call, R.id.img_back, R.id.tv_to_home, R.id.tv_to_shop, R.id.tv_ship_fee,
            R.id.tv_time_show, R.id.tv_hint, R.id.tv_commit, R.id.ll_address, R.id.tv_stock, R.id.tv_sure, R.id.tv_cancell,
            R.id.tv_red_bag,R.id.tv_ticket,R.id.img_right, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // expense_type 0 means no mode chosen, 1 means delivery, which needs an address
                // with an id, and 2 means pickup, which needs none.
                boolean hasPost = merchant.expense_type == 1;
                boolean noType = merchant.expense_type == 0 ;
                if(noType){
                    showToast("请选择消费方式");
                }else if(hasPost && (address == null || TextUtils.isEmpty(address.id))){
                    showToast("请选择收货地址");
                }else{
                    commit();
                }

                break;
            case R.id.img_daohang:
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    showToast("商家定位为空");
                } else {
                    // lat and lng are parsed only here; once non-empty, both must be numeric
                    // strings.
                    MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(lat), Double.valueOf(lng)), shopAddress);
                    //以底部中间为起点
                    mapPop.showAtLocation(llType2, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_hint:
            case R.id.ll_address:
            case R.id.img_right:
                // onActivityResult matches request code 1, then shows the picked address and
                // requests a new fee.
                Intent intentAdd = new Intent(this, AddressAty.class);
                intentAdd.putExtra("from", 1);
                intentAdd.putExtra("latitude",merchant.shop.latitude);
                intentAdd.putExtra("longitude",merchant.shop.longitude);
                startActivityForResult(intentAdd, 1);
                break;
            case R.id.tv_to_home:
                if (merchant != null) {
                    if (shopType != 2) {
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        // expense_type is set before setPrice so the total switches to the
                        // delivery formula, with fee and post-card deduction.
                        merchant.expense_type = 1;
                        setPrice();
                        //设置配送或者消费时间
                        String time = merchant.expect_arrive_time.today.size() > 0 ? merchant.expect_arrive_time.today.get(0) : merchant.expect_arrive_time.other.get(0);
                        shipTime = "今日 " + time;
                        tvTime.setText("预计" + shipTime + "送达");
                        Calendar calendar = Calendar.getInstance();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        int year = calendar.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + month + "-" + day + " " + time;
                        tvTimeTitle.setText("送达时间");
                        tvTimeShow.setText("立即送出(预计：" + time + ")");
                        if (merchant.postCard != null && !TextUtils.isEmpty(merchant.postCard.deduct_amount)
                                && Double.valueOf(merchant.postCard.deduct_amount) > 0) {
                            llPostCard.setVisibility(View.VISIBLE);
                            tvPostCard.setText("-￥" + merchant.postCard.deduct_amount);
                        } else {
                            llPostCard.setVisibility(View.GONE);
                        }
                        llFee.setVisibility(View.VISIBLE);
                    } else {
                        showToast("商家暂不支持送货上门");
                    }
                }
                break;
            case R.id.tv_to_shop:
                if (merchant != null) {
                    if (shopType != 1) {
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                        // Switching to pickup drops the fee and post-card deduction from the total
                        // through the same setPrice call; the time label and selected time are
                        // rebuilt as in initData.
                        merchant.expense_type = 2;
                        setPrice();
                        //设置配送或者消费时间
                        String time = merchant.expect_arrive_time.today.size() > 0 ? merchant.expect_arrive_time.today.get(0) : merchant.expect_arrive_time.other.get(0);
                        shipTime = "今日 " + time;
                        tvTime.setText("预计" + shipTime + "送达");
                        Calendar calendar = Calendar.getInstance();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        int year = calendar.get(Calendar.YEAR);
                        merchant.expect_arrive_time_selected = year + "-" + month + "-" + day + " " + time;
                        tvTimeTitle.setText("自提时间");
                        tvTimeShow.setText("立即提取(预计：" + time + ")");
                        llPostCard.setVisibility(View.GONE);
                        llFee.setVisibility(View.GONE);
                    } else {
                        showToast("商家暂不支持到店自取");
                    }
                }
                break;
            case R.id.img_call:
                if (!TextUtils.isEmpty(shopMobile)) {
                    new CallDialog(this, shopMobile, 101).show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            case R.id.tv_cancell:
                if(merchant != null){
                    // Cancel resets only the value to "0"; a remark saved earlier by tv_sure
                    // stays.
                    merchant.shortage_handing_selected.value = "0";
                }
                llQue.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                if (merchant != null) {
                    // Confirm keeps whatever value onCheck chose and stores the trimmed remark
                    // beside it.
                    merchant.shortage_handing_selected.remark = edtRemark.getText().toString().trim();
                }
                break;
            case R.id.tv_ticket:
                Intent intent2 = new Intent(getApplicationContext(),PayTicketAty.class);
                intent2.putExtra("from",1);
                // goods_amount is sent as its string form, so 25.5 gives "25.5"; request code 102
                // returns the chosen coupon, and code 101 below returns the chosen red bag.
                intent2.putExtra("condition",merchant.goods_amount+"");
                intent2.putExtra("merchant_id",merchant.merchant_id);
                startActivityForResult(intent2,102);
                break;
            case R.id.tv_stock:
                llQue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_red_bag:
                Intent intent1 = new Intent(getApplicationContext(),PayRedBagAty.class);
                intent1.putExtra("from",1);
                intent1.putExtra("condition",merchant.goods_amount+"");
                startActivityForResult(intent1,101);
                break;
            case R.id.tv_time_show:
                chooseTime();
                break;
            case R.id.tv_ship_fee:
                if(shipFee != null){
                    // The dialog gets the latest fee entry and the readable shipTime; its rule
                    // link opens WebAty on the fee description page.
                    new ShipFeeDialog(this, new ShipFeeDialog.MyClick() {
                        @Override
                        public void onRuleClick() {
                            Intent webIntent = new Intent(getApplicationContext(), WebAty.class);
                            webIntent.putExtra("title", "计价规则");
                            webIntent.putExtra("url", MyUrl.FEE_DES);
                            startActivity(webIntent);
                        }
                    },shipFee,shipTime).show();
                }else{
                    showToast("暂无运费信息");
                }
                break;
        }
    }

    void commit(){
        showLoadingDialog();
        HashMap<String,String> hashMap = getHashMap();
        // address_id and remark are added only when present, so pickup orders need no address.
        if (address != null && !TextUtils.isEmpty(address.id)) {
            hashMap.put("address_id", address.id);
        }
        hashMap.put("cart_id",carIds);
        hashMap.put("merchant_id",merchant.merchant_id);
        hashMap.put("coupon_id",merchant.coupon_id);
        hashMap.put("bonus_id",merchant.bonus_id);
        if(!TextUtils.isEmpty(merchant.remark)){
            hashMap.put("remark",merchant.remark);
        }
        hashMap.put("expense_type", "" + merchant.expense_type);
        hashMap.put("expect_arrive_time", merchant.expect_arrive_time_selected);
        // The shortage choice is sent as JSON unless it is both value "0" and without a remark;
        // "0" with a remark is still sent.
        if(merchant.shortage_handing_selected!=null &&
                !("0".equals(merchant.shortage_handing_selected.value) && TextUtils.isEmpty(merchant.shortage_handing_selected.remark))){
            hashMap.put("shortage",new Gson().toJson(merchant.shortage_handing_selected));
        }
        HttpHelper.postString(this, MyUrl.DONE_ORDER, hashMap, "commit order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    showToast(obj.getString("message"));
                    if (obj.getInt("status") == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        // A total of zero or less means nothing is left to pay, so the screen
                        // closes with RESULT_OK without opening payment.
                        if(data.getDouble("total_amount")<=0){
                            showToast("订单支付成功");
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        // Otherwise the order code goes to PayAty, and this screen also closes
                        // with RESULT_OK.
                        Intent intent = new Intent(getApplicationContext(), PayAty.class);
                        intent.putExtra("code", data.getString("code"));
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Delivery adds goods, lunch box and fee, then subtracts the red bag, coupon, full cut,
     * first-order and post-card amounts; pickup leaves out the fee and post card. For example, 30
     * + 2 + 5 with cuts 3 + 0 + 5 + 0 + 2 gives 37 - 10, shown as ￥27.
     */
    void setPrice() {
        double total = 0;
        float cut = 0;
        if(merchant.expense_type == 1){
            total = merchant.goods_amount + total + merchant.lunch_box_fee + merchant.fee;
            cut += merchant.red + merchant.ticket + merchant.full_cut + merchant.first_order_reduce + merchant.postCard_amount;
        }else{
            total = merchant.goods_amount + total + merchant.lunch_box_fee;
            cut += merchant.red + merchant.ticket + merchant.full_cut + merchant.first_order_reduce ;
        }
        // A cut that reaches the total shows ￥0 rather than a negative price, while tvCut still
        // shows the full cut.
        if (cut < total) {
            tvCut.setText(StringUtil.double2Str(cut));
            tvTotal.setText("￥" + StringUtil.double2Str(total - cut));
        }else{
            tvCut.setText(StringUtil.double2Str(cut));
            tvTotal.setText("￥0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns fields named with underscores (_mobile, _address_str, _address),
            // unlike the mobile and address_desc used for the default address.
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(address.consignee + "  " + ("1".equals(address.gender) ? "先生" : "女士") + "        " + address._mobile);
                tvAddress.setText(address._address_str + address._address);
                getFee();
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            RedBagModel.RedBag redBag = (RedBagModel.RedBag) data.getSerializableExtra("data");
            if (redBag != null) {
                // Stores the red bag id for commit and its money for setPrice, then redraws the
                // total.
                merchant.bonus_id = redBag.id;
                merchant.red = Float.valueOf(redBag.money);
                setPrice();
                tvRedBag.setText("-￥" + redBag.money);
            }
        }
        if (requestCode == 102 && resultCode == RESULT_OK) {
            TicketModel.Ticket ticket = (TicketModel.Ticket) data.getSerializableExtra("data");
            if (ticket != null) {
                merchant.coupon_id = ticket.id;
                merchant.ticket = Float.valueOf(ticket.money);
                tvTicket.setText("-￥" + ticket.money);
                setPrice();
            }
        }
        // Request 10001 always closes this screen, and passes RESULT_OK on only when the child
        // returned it.
        if(requestCode == 10001){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    void chooseTime() {
        // Both guards show the same toast and leave the current time unchanged.
        if (merchant == null || merchant.expect_arrive_time == null) {
            showToast("获取消费时间失败");
        } else {
            final OrderShopModel.Hours expect_arrive_time_s = merchant.expect_arrive_time;
            if (expect_arrive_time_s == null || expect_arrive_time_s.today == null) {
                showToast("获取消费时间失败");
            } else {
                final List<MyDay> days = new ArrayList<>();
                final List<List<String>> hours = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int year = calendar.get(Calendar.YEAR);
                String soon;
                if (merchant.expense_type == 2) {
                    soon = "立即提取";
                } else {
                    soon = "立即送出";
                }
                // The first column holds 今日 and 明日; each MyDay keeps the label to show and the
                // unpadded date to send.
                days.add(new MyDay("今日", year + "-" + month + "-" + day));
                List<String> today = new ArrayList<>();
                today.addAll(expect_arrive_time_s.today);
                // The first today slot is swapped for the 立即 label so indices still line up with
                // expect_arrive_time_s.today: picker row k maps to today.get(k), and row 0 stands
                // for the first slot.
                if (today.size() > 0) {
                    today.remove(0);
                }
                today.add(0, soon);
                hours.add(today);

                // On the last day of the month, tomorrow is the 1st of the next month; month % 12
                // + 1 turns 12 into 1 and the year goes up, so month 12 day 31 gives next year,
                // month 1, day 1.
                int lastDays = max - day;
                if (lastDays < 1) {
                    if (month == 12) {
                        year++;
                    }
                    month = month % 12 + 1;
                    days.add(new MyDay("明日", year + "-" + month + "-" + 1));
                    hours.add(expect_arrive_time_s.other);
                } else {
                    days.add(new MyDay("明日", year + "-" + month + "-" + (day + 1)));
                    hours.add(expect_arrive_time_s.other);
                }

                // 条件选择器
                OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        final MyDay day = days.get(options1);
                        String hour;
                        if (options1 == 0) {
                            // For 今日 the row index reads the original today list, which the
                            // aligned picker list mirrors; with no slots today, the only row is
                            // the 立即 label and the first other slot is used.
                            hour = expect_arrive_time_s.today.size() > 0 ? expect_arrive_time_s.today.get(options2) : expect_arrive_time_s.other.get(0);
                        } else {
                            hour = hours.get(options1).get(options2);
                        }
                        if (merchant != null) {
                            merchant.expect_arrive_time_selected = day.upDate + " " + hour;
                        }
                        String soon;
                        if (merchant.expense_type == 2) {
                            soon = "立即提取";
                        } else {
                            soon = "立即送出";
                        }
                        String timeStr;
                        // Only the first row of 今日 keeps the 立即 wording; any other choice shows
                        // the day label and slot.
                        if (options1 == 0 && options2 == 0) {
                            timeStr = soon + "（预计:" + hour + "）";
                        } else {
                            timeStr = day.showDate + "  " + hour;
                        }
                        tvTimeShow.setText(timeStr);
                        // shipTime uses the day label, as in 明日 10:00, so the fee dialog and
                        // tvTime follow the new choice.
                        shipTime = day.showDate + " " + hour;
                        tvTime.setText("预计" + shipTime + "送达");
                    }
                });
                setBaseProt(builder);
                builder.setTitleText("");
                OptionsPickerView pvOptions = builder.build();
                // days and hours must stay the same length, one hour list per day, for the linked
                // wheels to line up.
                pvOptions.setPicker(days, hours);
                pvOptions.show();
            }
        }
    }

    /**
     * Lists the consumption modes a shop type allows: 1 gives delivery, 2 gives in-store, 3 gives
     * both, and other values give an empty list.
     */
    void chooseType(int shop_type) {
        final List<String> data = new ArrayList<>();
        if (shop_type == 1) {
            data.add("送货上门");
        } else if (shop_type == 2) {
            data.add("到店消费");
        } else if (shop_type == 3) {
            data.add("送货上门");
            data.add("到店消费");
        }

        // 条件选择器
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Picker item for the day column: showDate is the label the wheel displays, and upDate is the
     * year-month-day string stored in expect_arrive_time_selected.
     */
    class MyDay implements IPickerViewData {

        public String showDate;
        public String upDate;

        public MyDay(String showDate, String upDate) {
            this.showDate = showDate;
            this.upDate = upDate;
        }

        @Override
        public String getPickerViewText() {
            return showDate;
        }
    }

    /**
     * Both pickers pass their builder through here before build(), so they share button text,
     * sizes, colours and a first-item starting selection.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFF4F4F4)//标题文字颜色
                .setSubmitColor(0xFF2E52E6)//确定按钮文字颜色
                .setCancelColor(0xFF2E52E6)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }

}
