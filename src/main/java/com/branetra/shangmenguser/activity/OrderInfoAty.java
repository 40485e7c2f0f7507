/*
 * Shows an order preview before checkout: it builds the preview from the server, or from a
 * response passed in the intent, renders the server's HTML in a WebView and keeps a list of
 * per-merchant order parameters that every delivery, coupon, time and price choice edits. Script
 * in the page calls JavaScriptObject.showType, which posts to the handler; the handler opens
 * pickers or child screens whose results update merchants, recompute totals with setPrice and push
 * text back into the page by running JavaScript. Loading the preview starts the default address
 * lookup, which in turn fetches shipping fees; commit posts the serialized merchants and leads to
 * payment.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.dialog.ShipFeeDialog;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.model.OrderParams;
import com.branetra.shangmenguser.model.RedBagModel;
import com.branetra.shangmenguser.model.ShipFeeModel;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoAty extends BaseActivity {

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
    @InjectView(R.id.webView)
    WebView webView;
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
    /**
     * Chosen delivery address, set either by getAddress from the server default or by
     * onActivityResult from the address picker; getFee reads it, and the commit button requires it
     * when any merchant uses delivery.
     */
    AddressInfo.Address address;
    /**
     * Raw JSON object string from the intent; getData and getFee copy each of its top-level keys
     * into their request parameters.
     */
    String goods;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.tv_shop_time)
    TextView tvShopTime;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    /**
     * Shop coordinates are kept as strings and parsed with Double.valueOf only when the navigation
     * popup is opened.
     */
    String lat, lng;
    String shopAddress;
    String shopMobile;
    /**
     * Mode of the first merchant's shop: the tab handlers refuse delivery only for 2 and refuse
     * in-store only for 1, so any other value allows both.
     */
    int shopType;
    /**
     * Per-merchant order parameters parsed from the preview; the UI changes fields such as
     * expense_type, fee, red, ticket and remark, and commit sends the whole list as JSON. Only
     * index 0 drives the tabs, the time and the shortage panel.
     */
    List<OrderParams.OrderMerchant> merchants;
    /**
     * Shortage-handling options shown in listReasons; the loaders clear and refill this instance
     * in place because the adapter was constructed with it.
     */
    List<OrderParams.OrderMerchant.Reason> list;
    OutStockAdapter stockAdapter;
    /**
     * First entry of the last successful shipping fee reply, shown by the fee dialog for message
     * 7; it stays null until getFee succeeds with at least one entry.
     */
    ShipFeeModel shipFee;
    /**
     * Expected-time text shown in tvTime and passed to the fee dialog; the delivery tabs reset it
     * to empty.
     */
    String shipTime;



    /**
     * The goods extra holds the request parameters, and a data extra is taken as an already
     * fetched preview response that is parsed without a network call. ButterKnife.inject must come
     * before initView, and initView before either loader, because both loaders use the list and
     * adapter it creates.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes when the keyboard opens, so the remark field can stay visible, and
        // the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_get_order);
        ButterKnife.inject(this);
        goods = getIntent().getStringExtra("goods");
        initView();
        if (getIntent().hasExtra("data")) initData(); else getData();
    }

    /**
     * Configures the WebView with JavaScript, the jsCxsm bridge and cache settings, then creates
     * the shortage-reason list and its adapter.
     */
    void initView() {
        WebSettings ws = webView.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptEnabled(true);
        // Page script reaches JavaScriptObject under the name jsCxsm; bridge calls arrive off the
        // main thread, which is why showType hands its work to handler.
        webView.addJavascriptInterface(new JavaScriptObject(this), "jsCxsm");
        // A plain WebViewClient keeps navigation inside this WebView instead of passing URLs to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        ws.setSupportZoom(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Cached content is used whenever present, even if stale, and the network only when
        // nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        String databasePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setDatabasePath(databasePath);
        ws.setAppCacheEnabled(true);
        ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        ws.setAppCacheMaxSize(Integer.MAX_VALUE);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
        // The lists start empty so that the adapter and the click handlers have non-null lists
        // before any preview arrives.
        merchants = new ArrayList<>();
        list = new ArrayList<>();
        stockAdapter = new OutStockAdapter(list, this, new OutStockAdapter.MyClick() {
            @Override
            public void onCheck(OrderParams.OrderMerchant.Reason reason) {
                // choose holds 1 for an unselected row and 2 for a selected one. A row at 1 gives
                // want 0, so its value is stored on the first merchant; a row at 2 gives want 1,
                // so the stored value is cleared. Every row is reset to 1 and the tapped row set
                // to 2 before the list redraws.
                int want = (reason.choose + 1) % 2;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).choose = 1;
                }
                reason.choose = 2;
                if (want == 1) {
                    merchants.get(0).shortage_handing.value = "";
                } else {
                    merchants.get(0).shortage_handing.value = reason.value;
                }
                stockAdapter.notifyDataSetChanged();
            }
        });
        listReasons.setAdapter(stockAdapter);
        // Registering a listener makes the panel clickable, so taps on it are consumed and do not
        // reach the views underneath.
        llQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Fetches the preview from SHOW_ORDER with the goods keys merged into the base parameters from
     * getHashMap; the refresh button calls it again after a network failure.
     */
    public void getData() {
        showLoadingDialog();
        HashMap params = getHashMap();
        try {
            JSONObject obj = new JSONObject(goods);
            for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                String value = obj.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            // Malformed goods JSON is only logged; the request is still posted with whatever keys
            // were copied before the failure.
            e.printStackTrace();
        }
        HttpHelper.postString(this, MyUrl.SHOW_ORDER, params,
                "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // On success the error panel is swapped back for the WebView, undoing what onError
                // showed.
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                try {
                    JSONObject obj = new JSONObject(result);
                    int statsu = obj.getInt("status");
                    if (statsu == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        // merchants is replaced by a new list, so selections made before a refresh
                        // are discarded.
                        merchants = new Gson().fromJson(data.getString("param"), new TypeToken<ArrayList<OrderParams.OrderMerchant>>(

                        ) {
                        }.getType());
                        // Totals are shown at once without shipping fees; getAddress runs
                        // asynchronously and leads to getFee, which fills each fee and calls
                        // setPrice again.
                        setPrice();
                        getAddress();
                        // Later setType, setValue and setShippingFee calls are run against the
                        // page loaded here.
                        webView.loadDataWithBaseURL("androidwebdata:",
                                data.getString("html"), "text/html", "utf-8", "");
                        if (merchants.size() > 0) {
                            list.clear();
                            list.addAll(merchants.get(0).shortage_handing_s);
                            stockAdapter.notifyDataSetChanged();
                            shopType = merchants.get(0).shop_type;
                            // Any shop type other than 2 preselects delivery by setting
                            // expense_type to 1 and highlighting the delivery tab; for type 2 this
                            // path keeps expense_type as parsed and leaves the tabs unchanged.
                            if (shopType != 2) {
                                merchants.get(0).expense_type = 1;
                                tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                                tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                                tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                                tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                                llType1.setVisibility(View.VISIBLE);
                                llType2.setVisibility(View.GONE);
                            }
                            // The first of today's slots is preferred; with no slot today the
                            // first other slot is taken, and an empty other list then throws
                            // IndexOutOfBoundsException, which the JSONException handler does not
                            // catch.
                            if (merchants.get(0).expect_arrive_time_s.today.size() > 0) {
                                shipTime = merchants.get(0).expect_arrive_time_s.today.get(0);
                            } else {
                                shipTime = merchants.get(0).expect_arrive_time_s.other.get(0);
                            }
                            Calendar calendar = Calendar.getInstance();
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int year = calendar.get(Calendar.YEAR);
                            // Month and day are not zero-padded: on the 5th of March the string is
                            // the year, then -3-5, a space and the slot.
                            merchants.get(0).expect_arrive_time = year + "-" + month + "-" + day + " " + shipTime;
                            tvTime.setText("预计" + shipTime + "送达");
                            OrderParams.ShopInfo shop_info = merchants.get(0).shop_info;
                            shopMobile = shop_info.mobile;
                            shopAddress = shop_info.address;
                            lat = shop_info.latitude;
                            lng = shop_info.longitude;
                            tvShopName.setText(shop_info.shop_name);
                            tvShopAddress.setText(shopAddress);
                            String time = "";
                            // Ranges are joined with single spaces and no trailing space. For
                            // example, two ranges 08:00–12:00 and 14:00–20:00 give "08:00 - 12:00
                            // 14:00 - 20:00", and the week text follows on a new line.
                            for (int i = 0; i < shop_info.time.size(); i++) {
                                OrderParams.SETime seTime = shop_info.time.get(i);
                                time += seTime.business_time_start + " - " + seTime.business_time_end;
                                if (i != shop_info.time.size() - 1) {
                                    time += " ";
                                }
                            }
                            tvShopTime.setText(time + "\n" + shop_info.week);
                        }

                    } else {
                        // A status other than 1 shows the server message and closes the screen, as
                        // does a parse error below.
                        showToast(obj.getString("message"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                    finish();
                }
            }

            // On a network failure the screen stays open, and the WebView is replaced by the error
            // panel, whose refresh button calls getData again.
            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same parsing as the getData success path, but it reads the response from the data extra, so
     * no loading dialog or error panel is involved.
     */
    public void initData() {
        String result = getIntent().getStringExtra("data");
        try {
            JSONObject obj = new JSONObject(result);
            int statsu = obj.getInt("status");
            if (statsu == 1) {
                JSONObject data = obj.getJSONObject("data");
                merchants = new Gson().fromJson(data.getString("param"), new TypeToken<ArrayList<OrderParams.OrderMerchant>>(

                ) {
                }.getType());
                setPrice();
                getAddress();
                webView.loadDataWithBaseURL("androidwebdata:",
                        data.getString("html"), "text/html", "utf-8", "");
                if (merchants.size() > 0) {
                    list.clear();
                    list.addAll(merchants.get(0).shortage_handing_s);
                    stockAdapter.notifyDataSetChanged();
                    shopType = merchants.get(0).shop_type;
                    // Both branches set the mode here: type 2 selects in-store (expense_type 2)
                    // and highlights that tab, and any other type selects delivery (1).
                    if (shopType != 2) {
                        merchants.get(0).expense_type = 1;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                    } else {
                        merchants.get(0).expense_type = 2;
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                    }
                    if (merchants.get(0).expect_arrive_time_s.today.size() > 0) {
                        shipTime = merchants.get(0).expect_arrive_time_s.today.get(0);
                    } else {
                        shipTime = merchants.get(0).expect_arrive_time_s.other.get(0);
                    }
                    Calendar calendar = Calendar.getInstance();
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    merchants.get(0).expect_arrive_time = year + "-" + month + "-" + day + " " + shipTime;
                    tvTime.setText("预计" + shipTime + "送达");
                    OrderParams.ShopInfo shop_info = merchants.get(0).shop_info;
                    shopMobile = shop_info.mobile;
                    shopAddress = shop_info.address;
                    lat = shop_info.latitude;
                    lng = shop_info.longitude;
                    tvShopName.setText(shop_info.shop_name);
                    tvShopAddress.setText(shopAddress);
                    String time = "";
                    for (int i = 0; i < shop_info.time.size(); i++) {
                        OrderParams.SETime seTime = shop_info.time.get(i);
                        time += seTime.business_time_start + " - " + seTime.business_time_end;
                        if (i != shop_info.time.size() - 1) {
                            time += " ";
                        }
                    }
                    tvShopTime.setText(time + "\n" + shop_info.week);
                }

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
     * Handles the twelve ids bound by the view injector; the tapped view's id selects the case.
     */
    @OnClick({R.id.img_back, R.id.ll_address, R.id.tv_commit, R.id.img_right, R.id.img_daohang,
            R.id.tv_to_home, R.id.tv_to_shop, R.id.img_call, R.id.tv_sure, R.id.tv_cancell, R.id.tv_refresh
            , R.id.tv_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm stores the trimmed remark on the first merchant's shortage handling and
            // hides the panel; the chosen reason value was already set by the adapter callback.
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                if (merchants != null && merchants.size() > 0) {
                    merchants.get(0).shortage_handing.remark = edtRemark.getText().toString().trim();
                }
                break;
            // Cancel clears the chosen reason value but keeps any remark saved earlier.
            case R.id.tv_cancell:
                if (merchants != null && merchants.size() > 0) {
                    merchants.get(0).shortage_handing.value = "";
                }
                llQue.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getData();
                break;
            case R.id.img_call:
                if (TextUtils.isEmpty(shopMobile)) {
                    showToast("商家电话为空");
                } else {
                    new CallDialog(this, shopMobile, 101).show();
                }
                break;
            // All three address entries open AddressAty with from=1, and the chosen address comes
            // back through onActivityResult under request code 1.
            case R.id.tv_hint:
            case R.id.ll_address:
            case R.id.img_right:
                Intent intent = new Intent(this, AddressAty.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_commit:
                // Every merchant is checked. Any expense_type of 0 blocks submission, and any 1
                // requires an address with an id. For example, types 1 and 2 need an address,
                // while types 2 and 2 commit without one.
                boolean hasPost = false;
                boolean hasNoType = false;
                for (int i = 0; i < merchants.size(); i++) {
                    if (merchants.get(i).expense_type == 0) {
                        hasNoType = true;
                    }
                    if (merchants.get(i).expense_type == 1) {
                        hasPost = true;
                    }
                }
                if (hasNoType) {
                    showToast("请选择消费方式");
                } else if (hasPost) {
                    if (address == null || TextUtils.isEmpty(address.id)) {
                        showToast("请选择收货地址");
                    } else {
                        commit();
                    }
                } else {
                    commit();
                }
                break;
            // Delivery is refused only when shopType is 2. Switching clears the chosen time, sets
            // expense_type to 1 so that setPrice adds the shipping fee, and tells the page through
            // setType.
            case R.id.tv_to_home:
                if (merchants.size() > 0) {
                    if (shopType != 2) {
                        tvToHome.setTextColor(getResources().getColor(R.color.text_red));
                        tvToHome.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToShop.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToShop.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.VISIBLE);
                        llType2.setVisibility(View.GONE);
                        shipTime = "";
                        merchants.get(0).expect_arrive_time = shipTime;
                        merchants.get(0).expense_type = 1;
                        setPrice();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("text", "送货上门");
                            obj.put("type", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // jsStringLiteral quotes the JSON text, so the page function receives a
                        // string rather than an object literal.
                        String js = "javascript:setType(" + jsStringLiteral(obj.toString()) + ")";
                        MyLog.out("js =" + js);
                        webView.loadUrl(js);
                    } else {
                        showToast("商家暂不支持送货上门");
                    }
                }
                break;
            // Mirrors tv_to_home, but is refused only when shopType is 1; with expense_type 2,
            // setPrice leaves the shipping fee out of the total.
            case R.id.tv_to_shop:
                if (merchants.size() > 0) {
                    if (shopType != 1) {
                        tvToShop.setTextColor(getResources().getColor(R.color.text_red));
                        tvToShop.setBackgroundResource(R.drawable.bg_red_radios);
                        tvToHome.setTextColor(getResources().getColor(R.color.text_gray_9));
                        tvToHome.setBackgroundResource(R.drawable.bg_gray9_radios);
                        llType1.setVisibility(View.GONE);
                        llType2.setVisibility(View.VISIBLE);
                        shipTime = "";
                        merchants.get(0).expect_arrive_time = shipTime;
                        merchants.get(0).expense_type = 2;
                        setPrice();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("text", "到店消费");
                            obj.put("type", 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String js = "javascript:setType(" + jsStringLiteral(obj.toString()) + ")";
                        MyLog.out("js =" + js);
                        webView.loadUrl(js);
                    } else {
                        showToast("商家暂不支持到店自取");
                    }
                }
                break;
            // Only empty coordinates are caught here; a non-numeric string makes Double.valueOf
            // throw NumberFormatException.
            case R.id.img_daohang:
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    showToast("商家定位为空");
                } else {
                    MapPop mapPop = new MapPop(this, new LatLng(Double.valueOf(lat), Double.valueOf(lng)), shopAddress);
                    // llType2 only supplies the window for the popup, and Gravity.BOTTOM places
                    // the popup at the bottom of that window.
                    mapPop.showAtLocation(llType2, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the whole merchants list as a JSON array in param, plus address_id when an address
     * with an id is set.
     */
    void commit() {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        if (address != null && !TextUtils.isEmpty(address.id)) {
            hashMap.put("address_id", address.id);
        }
        String param = new Gson().toJson(merchants);
        hashMap.put("param", param);
        HttpHelper.postString(this, MyUrl.COMMIT_ORDER, hashMap,
                "commit order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    showToast(obj.getString("message"));
                    int statsu = obj.getInt("status");
                    if (statsu == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        // The server message is already shown for any status. A total of zero or
                        // less means nothing is left to pay, so the screen returns RESULT_OK
                        // without opening payment.
                        if (data.getDouble("total_amount") <= 0) {
                            showToast("订单支付成功");
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        // Otherwise PayAty receives the order code and order type 1, and this
                        // screen finishes with RESULT_OK right after starting it.
                        Intent intent = new Intent(getApplicationContext(), PayAty.class);
                        intent.putExtra("code", data.getString("code"));
                        intent.putExtra("orderType", 1);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the loading dialog was already dismissed
                    // and the screen stays open.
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
     * Precondition: address is non-null, because address.id is read without a check; both callers
     * check it first. Posts the goods keys plus address_id to GET_FEE.
     */
    void getFee() {
        showLoadingDialog();
        HashMap params = getHashMap();
        try {
            JSONObject obj = new JSONObject(goods);
            for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                String value = obj.getString(key);
                params.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("address_id", address.id);
        HttpHelper.postString(this, MyUrl.GET_FEE, params,
                "get fee", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    int statsu = obj.getInt("status");
                    if (statsu == 1) {
                        // The full response text is handed to the page unchanged, quoted as a
                        // JavaScript string.
                        String js = "javascript:setShippingFee(" + jsStringLiteral(result) + ")";
                        webView.loadUrl(js);
                        List<ShipFeeModel> shipFee = new Gson().fromJson(obj.getString("data"),
                                new TypeToken<List<ShipFeeModel>>() {
                                }.getType());
                        // Only the first fee entry is kept for the fee dialog; the loop below
                        // still applies every entry.
                        if (shipFee.size() > 0) {
                            OrderInfoAty.this.shipFee = shipFee.get(0);
                        }
                        // Fees are matched to merchants by merchant_id. A merchant with no
                        // matching entry keeps its previous fee, and when two entries share an id
                        // the later one wins.
                        for (int i = 0; i < shipFee.size(); i++) {
                            String merchant_id = shipFee.get(i).merchant_id;
                            float shipping_fee = shipFee.get(i).shipping_fee;
                            for (int j = 0; j < merchants.size(); j++) {
                                if (merchants.get(j).merchant_id.equals(merchant_id)) {
                                    merchants.get(j).fee = shipping_fee;
                                }
                            }

                        }
                        // Recomputing the price applies the new fees only to merchants whose
                        // expense_type is 1.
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

    /**
     * Loads the default address. On success with an id it fills the address row and chains into
     * getFee; otherwise the hint row stays visible. A network error only closes the loading
     * dialog.
     */
    public void getAddress() {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GET_DEFAULT_ADDRESS, getHashMap(),
                "default address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    int statsu = obj.getInt("status");
                    if (statsu == 1) {
                        // This path shows mobile and address_desc, while onActivityResult reads
                        // _mobile, _address_str and _address from the picked address.
                        address = new Gson().fromJson(obj.getString("data"), AddressInfo.Address.class);
                        if (address != null && !TextUtils.isEmpty(address.id)) {
                            tvHint.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            // A gender of "1" selects the first title; any other value, null
                            // included, selects the second.
                            tvName.setText(address.consignee + "  " +
                                    ("1".equals(address.gender) ? "先生" : "女士") + "        " +
                                    address.mobile);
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
                disLoadingDialog();
            }
        });
    }

    /**
     * Over every merchant it adds amount and lunch box fee, plus the shipping fee only for
     * delivery (expense_type 1), and separately sums all discounts. For example, amount 30, lunch
     * box 2 and fee 5 with type 1 give a total of 37; red 3 and ticket 5 give a cut of 8, so tvCut
     * shows 8 and tvTotal shows ￥29.
     */
    void setPrice() {
        // total is a double and cut a float, so discounts add up in float precision before the
        // subtraction.
        double total = 0.0f;
        float cut = 0.0f;
        for (int i = 0; i < merchants.size(); i++) {
            OrderParams.OrderMerchant merchant = merchants.get(i);
            if (merchant.expense_type == 1) {
                total = merchant.amount + total + merchant.lunch_box_fee + merchant.fee;
            } else {
                total = merchant.amount + total + merchant.lunch_box_fee;
            }
            cut = merchant.red + cut + merchant.ticket + merchant.full_cut + merchant.first_order_reduce
                    + merchant.postCard_amount;
        }
        // When the discounts reach or exceed the total, the payable amount is clamped to ￥0 while
        // the full discount is still displayed.
        if (cut < total) {
            tvCut.setText(StringUtil.double2Str(cut));
            tvTotal.setText("￥" + StringUtil.double2Str(total - cut));
        } else {
            tvCut.setText(StringUtil.double2Str(cut));
            tvTotal.setText("￥0");
        }
    }

    /**
     * Request 1 comes from the address picker, and 101 and 102 come from the red packet and coupon
     * screens started by the handler. Each branch checks its own code, so only one applies to a
     * given result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The field is overwritten even when the extra is null, but only a non-null address
            // updates the display and fetches fees again.
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                tvHint.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(address.consignee + "  " +
                        ("1".equals(address.gender) ? "先生" : "女士") + "        " +
                        address._mobile);
                tvAddress.setText(address._address_str + address._address);
                getFee();
            }
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            RedBagModel.RedBag redBag = (RedBagModel.RedBag) data.getSerializableExtra("data");
            if (redBag != null) {
                // The red packet applies to every merchant whose id equals sId, the merchant the
                // page last reported through showType.
                for (int i = 0; i < merchants.size(); i++) {
                    if (sId.equals(merchants.get(i).merchant_id)) {
                        merchants.get(i).bonus_id = redBag.id;
                        // Float.valueOf throws NumberFormatException if money is not numeric.
                        merchants.get(i).red = Float.valueOf(redBag.money);
                    }
                }
                setPrice();
                JSONObject obj = new JSONObject();
                try {
                    // The page receives the amount with a minus sign in front, through setValue.
                    obj.put("text", "-" + redBag.money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
            }
        }
        // Same flow as the red packet, but it stores coupon_id and ticket instead.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            TicketModel.Ticket ticket = (TicketModel.Ticket) data.getSerializableExtra("data");
            if (ticket != null) {
                for (int i = 0; i < merchants.size(); i++) {
                    if (sId.equals(merchants.get(i).merchant_id)) {
                        merchants.get(i).coupon_id = ticket.id;
                        merchants.get(i).ticket = Float.valueOf(ticket.money);
                    }
                }
                setPrice();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("text", "-" + ticket.money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                MyLog.out("js = +js");
                webView.loadUrl(js);
            }
        }
        // Request 10001 always finishes this screen and forwards RESULT_OK only when the child
        // returned it.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Picker entry for one day: showDate is the label the picker draws, and upDate is the
     * year-month-day string written into expect_arrive_time.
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
     * Builds a linked two-column picker of today and tomorrow with the first merchant's time
     * slots; a selection updates expect_arrive_time, the page and tvTime.
     */
    void chooseTime() {
        if (merchants == null || merchants.size() == 0) {
            showToast("获取消费时间失败");
            return;
        }
        final List<MyDay> days = new ArrayList<>();
        final List<List<String>> hours = new ArrayList<>();
        final OrderParams.OrderMerchant.Hours expect_arrive_time_s = merchants.get(0).expect_arrive_time_s;
        if (expect_arrive_time_s == null || expect_arrive_time_s.today == null) {
            showToast("获取消费时间失败");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        String soon;
        // The first row of today reads "pick up now" for in-store (type 2) and "send now"
        // otherwise.
        if (merchants.get(0).expense_type == 2) {
            soon = "立即提取";
        } else {
            soon = "立即送出";
        }
        days.add(new MyDay("今日", year + "-" + month + "-" + day));
        List<String> today = new ArrayList<>();
        // The copy leaves the merchant's own list untouched. For example, slots [10:00, 10:30,
        // 11:00] become [immediate label, 10:30, 11:00], which keeps every index aligned with the
        // original list.
        today.addAll(expect_arrive_time_s.today);
        if (today.size() > 0) {
            today.remove(0);
        }
        today.add(0, soon);
        hours.add(today);
        // lastDays is 0 only on the last day of the month, when tomorrow falls in the next month.
        int lastDays = max - day;
        if (lastDays < 1) {
            // On the last day of December the year advances and the month becomes 12 % 12 + 1 = 1;
            // in any other month the month simply goes up by one.
            if (month == 12) {
                year++;
            }
            // Last day of the month: tomorrow is the first of the next month
            month = month % 12 + 1;
            days.add(new MyDay("明日", year + "-" + month + "-" + 1));
            // Tomorrow lists the other slots in both branches.
            hours.add(expect_arrive_time_s.other);
        } else {
            days.add(new MyDay("明日", year + "-" + month + "-" + (day + 1)));
            hours.add(expect_arrive_time_s.other);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        MyDay day = days.get(options1);
                        // Thanks to that alignment, today's row k maps to
                        // expect_arrive_time_s.today.get(k), so row 0 gives the earliest slot.
                        // With no slot today only the immediate row exists, and the first other
                        // slot is used. Tomorrow's rows are read straight from hours.
                        String hour = options1 == 0 ? (expect_arrive_time_s.today.size() > 0 ? expect_arrive_time_s.today.get(options2) : expect_arrive_time_s.other.get(0)) : hours.get(options1).get(options2);
                        if (merchants.size() > 0) {
                            merchants.get(0).expect_arrive_time = day.upDate + " " + hour;
                        }
                        JSONObject obj = new JSONObject();
                        try {
                            String soon;
                            if (merchants.get(0).expense_type == 2) {
                                soon = "立即提取";
                            } else {
                                soon = "立即送出";
                            }
                            // Today's first row shows the immediate label with the earliest slot
                            // as the estimate; any other choice shows the day label and the slot.
                            if (options1 == 0 && options2 == 0) {
                                obj.put("text", soon + "（预计:" + hour + "）");
                            } else {
                                obj.put("text", day.showDate + "  " + hour);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String js = "javascript:setValue(" + jsStringLiteral(obj.toString()) + ")";
                        MyLog.out("js = +js");
                        webView.loadUrl(js);
                        // Here shipTime holds the day label plus the slot, unlike the loaders,
                        // which store the slot alone.
                        shipTime = day.showDate + " " + hour;
                        tvTime.setText("预计" + shipTime + "送达");
                    }
                });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(days, hours);
        pvOptions.show();
    }

    /**
     * Lists the modes the shop allows: 1 gives delivery only, 2 in-store only and 3 both; any
     * other value leaves the list empty.
     */
    void chooseType(final int shop_type) {
        List<String> data = new ArrayList<>();
        if (shop_type == 1) {
            data.add("送货上门");
        } else if (shop_type == 2) {
            data.add("到店消费");
        } else if (shop_type == 3) {
            data.add("送货上门");
            data.add("到店消费");
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        try {
                            for (int i = 0; i < merchants.size(); i++) {
                                if (sId.equals(merchants.get(i).merchant_id)) {
                                    // An in-store-only shop has a single row at index 0, so its
                                    // type is forced to 2; otherwise the row index plus one maps
                                    // to 1 for delivery or 2 for in-store.
                                    if (shop_type == 2) {
                                        merchants.get(i).expense_type = 2;
                                    } else {
                                        merchants.get(i).expense_type = options1 + 1;
                                    }
                                }
                            }
                            setPrice();
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("text", data.get(options1));
                                obj.put("type", options1 + 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String js = "javascript:setType(" + jsStringLiteral(obj.toString()) + ")";
                            MyLog.out("js =" + js);
                            webView.loadUrl(js);
                        } catch (Exception exc) {
                            // Any exception in the selection handling is logged and swallowed, so
                            // the picker callback does not propagate it.
                            MyLog.out("showBusTypeDialog dismiss = " + exc);
                        }
                    }
                });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Shared styling for both pickers, covering button texts, sizes and colours, with the first
     * option of each column preselected.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setTitleSize(16)
                .setTitleColor(0xFFF4F4F4)
                .setSubmitColor(0xFF2E52E6)
                .setCancelColor(0xFF2E52E6)
                .setTitleBgColor(0xFFFAFAFA)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(16)
                .setTextColorCenter(0xFF666666) //设置选中项字体的颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true);//点击背的地方消失
    }

    /**
     * Turns any text into a double-quoted JavaScript string literal for the javascript: URLs, with
     * null becoming an empty literal. JSONObject.quote escapes quotes, backslashes and control
     * characters. U+2028 and U+2029 are escaped as well, because older JavaScript treats them as
     * line terminators inside string literals.
     */
    private static String jsStringLiteral(String value) {
        return JSONObject.quote(value == null ? "" : value)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Merchant id from the page's latest showType call; the handler cases use it to find which
     * merchant an action targets. It is written on the bridge thread and read on the main thread.
     */
    String sId;
    // Runs the actions requested by the page script on the main thread
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the type number the page passed: 1 opens the mode picker, 2 the red
            // packet screen, 3 the coupon screen, 4 stores a remark, 5 shows the shortage panel, 6
            // opens the time picker and 7 the fee dialog. Other numbers are ignored.
            switch (msg.what) {
                case 1:
                    // The value stays 0 when no merchant matches sId, and chooseType then gets an
                    // empty list.
                    int shop_type = 0;
                    for (int i = 0; i < merchants.size(); i++) {
                        if (sId.equals(merchants.get(i).merchant_id)) {
                            shop_type = merchants.get(i).shop_type;
                        }
                    }
                    chooseType(shop_type);
                    break;
                case 6:
                    chooseTime();
                    break;
                case 2:
                    Intent intent = new Intent(getApplicationContext(), PayRedBagAty.class);
                    intent.putExtra("from", 1);
                    // The matched merchant's amount is sent as the condition text; with no match
                    // an empty string is sent.
                    String amount = "";
                    for (int i = 0; i < merchants.size(); i++) {
                        if (sId.equals(merchants.get(i).merchant_id)) {
                            amount = merchants.get(i).amount + "";
                        }
                    }
                    intent.putExtra("condition", amount);
                    startActivityForResult(intent, 101);
                    break;
                case 3:
                    Intent intent1 = new Intent(getApplicationContext(), PayTicketAty.class);
                    intent1.putExtra("from", 1);
                    String amount1 = "";
                    for (int i = 0; i < merchants.size(); i++) {
                        if (sId.equals(merchants.get(i).merchant_id)) {
                            amount1 = merchants.get(i).amount + "";
                        }
                    }
                    intent1.putExtra("condition", amount1);
                    intent1.putExtra("merchant_id", sId);
                    startActivityForResult(intent1, 102);
                    break;
                case 4:
                    for (int i = 0; i < merchants.size(); i++) {
                        if (sId.equals(merchants.get(i).merchant_id)) {
                            // msg.obj carries the mark text from showType, stored as the remark of
                            // the matching merchant.
                            merchants.get(i).remark = (String) msg.obj;
                        }
                    }
                    break;
                case 5:
                    llQue.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    // shipFee stays null until getFee succeeds with at least one entry.
                    if (shipFee == null) {
                        showToast("暂无运费信息");
                    } else {
                        new ShipFeeDialog(OrderInfoAty.this, new ShipFeeDialog.MyClick() {
                            @Override
                            public void onRuleClick() {
                                Intent intent = new Intent(getApplicationContext(), WebAty.class);
                                intent.putExtra("title", "计价规则");
                                intent.putExtra("url", MyUrl.FEE_DES);
                                startActivity(intent);
                            }
                        }, shipFee, shipTime).show();
                    }
                    break;
            }
        }
    };

    public class JavaScriptObject {
        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void showType(int type, String id, String mark) {
            MyLog.out("show  type= " + type + "   id = " + id + " mark = " + mark);
            // sId is stored before the empty check, so an empty id still overwrites it while
            // nothing is posted.
            OrderInfoAty.this.sId = id;
            if (!TextUtils.isEmpty(OrderInfoAty.this.sId)) {
                Message message = new Message();
                message.what = type;
                message.obj = mark;
                handler.sendMessage(message);
            }
        }
    }

}
