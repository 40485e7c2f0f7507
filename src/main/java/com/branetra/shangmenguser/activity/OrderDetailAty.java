/*
 * Loads one order from the server and lays it out on screen, with buttons and panels that depend
 * on the order's status code and delivery kind. onCreate reads the order id from the intent and
 * calls getDetail, which posts it, parses the reply with Gson into the shared detail field and
 * calls setView to rebuild every section. Buttons act through dealOrder, which posts to one of
 * four endpoints and then either refetches or closes the screen. Screens started for a result also
 * cause a refetch when they return. The two countdown timers are shared state that setView
 * restarts and onDestroy cancels.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.adapter.OrderDetailAdapter;
import com.branetra.shangmenguser.adapter.OrderMonetAdapter;
import com.branetra.shangmenguser.adapter.OutStockAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.OrderDetailModel;
import com.branetra.shangmenguser.model.OrderParams;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONArray;

public class OrderDetailAty extends BaseActivity {
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_merchant)
    TextView tvMerchant;
    @InjectView(R.id.img_mark)
    ImageView imgMark;
    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.btn_delete)
    TextView btnDelete;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    @InjectView(R.id.ll_shop_click)
    LinearLayout llShopClick;
    @InjectView(R.id.img_code)
    ImageView imgCode;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.ll_shop_content)
    LinearLayout llShopContent;
    @InjectView(R.id.ll_shop_order)
    LinearLayout llShopOrder;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.list_money)
    ListViewForScrollView listMoney;
    @InjectView(R.id.tv_fee)
    TextView tvFee;
    @InjectView(R.id.ll_fee)
    LinearLayout llFee;
    @InjectView(R.id.tv_red)
    TextView tvRed;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_address)
    TextView tvUserAddress;
    @InjectView(R.id.tv_send)
    TextView tvSend;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_order_code)
    TextView tvOrderCode;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_pay_type)
    TextView tvPayType;
    @InjectView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @InjectView(R.id.tv_merchant_bottom)
    TextView tvMerchantBottom;
    @InjectView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @InjectView(R.id.img_daohang)
    ImageView imgDaohang;
    @InjectView(R.id.img_call)
    ImageView imgCall;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.ll_stock)
    LinearLayout llStock;
    @InjectView(R.id.ll_remark)
    LinearLayout llRemark;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.tv_stock)
    TextView tvStock;
    @InjectView(R.id.tv_remain)
    TextView tvRemain;
    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.tv_cut)
    TextView tvCut;
    @InjectView(R.id.ll_remain)
    LinearLayout ll_remain;
    @InjectView(R.id.tv_cut_remain)
    TextView tv_cut_remain;

    @InjectView(R.id.ll_diliverly)
    LinearLayout llDiliverly;
    @InjectView(R.id.ll_diliverlying)
    LinearLayout llDiliverlying;
    @InjectView(R.id.btn_diliver_mobile)
    TextView btn_diliver_mobile;
    @InjectView(R.id.btn_diliver_map)
    TextView btn_diliver_map;
    @InjectView(R.id.btn_diliver_complain)
    TextView btn_diliver_complain;
    @InjectView(R.id.tv_diliver_name)
    TextView tv_diliver_name;
    @InjectView(R.id.tv_diliver_mobile)
    TextView tv_diliver_mobile;
    @InjectView(R.id.img_diliver_head)
    CircleImagView img_diliver_head;

    /**
     * Order id taken from the intent's "id" extra; every refetch and every dealOrder request uses
     * it.
     */
    String id;
    OrderDetailAdapter adapter;
    /**
     * Null until the first successful fetch with data, so the click handlers that read it test for
     * null first. Each fetch with a valid reply replaces it.
     */
    OrderDetailModel.OrderDetail detail;
    /**
     * Tracks whether the shop goods section is expanded. It starts false and flips on each
     * ll_shop_click tap.
     */
    boolean showShop;
    /**
     * Counts down the time left to pay while status is 1. setView cancels it and sets it to null
     * before deciding whether to start a new one.
     */
    CountDownTimer payTimer;
    /**
     * Counts down expect_take_time while status is 2 and refetches the order when it runs out.
     */
    CountDownTimer takeTimer;
    @InjectView(R.id.tv_ready)
    TextView tvReady;
    /**
     * Optional extra; it is sent with the detail request only when non-empty.
     */
    String message_id;
    @InjectView(R.id.ll_que)
    LinearLayout llQue;
    @InjectView(R.id.ll_draw)
    LinearLayout ll_draw;
    @InjectView(R.id.tv_draw_time)
    TextView tv_draw_time;
    @InjectView(R.id.list_reasons)
    ListView listReasons;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, since the injector finds each
        // field's view in the content view and fails on any that is absent.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.inject(this);
        // getStringExtra yields null when the extra is missing, and that null is then placed under
        // order_id.
        id = getIntent().getStringExtra("id");
        message_id = getIntent().getStringExtra("message_id");
        // The top bar starts fully transparent and fades in as the content scrolls.
        rlTop.getBackground().setAlpha(0);
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int y) {
                // Alpha grows linearly over the first 200 units of y and then holds. For example,
                // y = 50 gives 0.25 and alpha 63, while y = 200 or more gives 255.
                float al = (float) y / 200;
                if (al >= 1) {
                    al = 1;
                }
                int alpha = (int) (255 * al);
                rlTop.getBackground().setAlpha(alpha);
            }
        });
        // The fetch starts only after injection, since its callbacks write to the bound views.
        getDetail(id);

    }

    /**
     * Posts order_id, plus message_id when present, to MyUrl.ORDER_DETAIL, with a loading dialog
     * shown until either callback runs. It is called on start, from the refresh button, after any
     * screen returns, when a timer ends and after dealOrder types 3 and 4. For that reason, all
     * display work is redone in setView on each reply.
     */
    void getDetail(String id) {
        showLoadingDialog();
        // Starts from the parameter map the base activity's getHashMap supplies, then adds the
        // order id to it.
        HashMap hashMap = getHashMap();
        hashMap.put("order_id", id);
        if (!TextUtils.isEmpty(message_id)) {
            hashMap.put("message_id", message_id);
        }
        HttpHelper.postString(this, MyUrl.ORDER_DETAIL, hashMap, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The error panel is hidden and the content shown as soon as any reply arrives,
                // even one that then fails the format check.
                llNetworkError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // A reply that fails checkJsonFormat leaves detail and the views as they were.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    OrderDetailModel model = new Gson().fromJson(result, OrderDetailModel.class);
                    // detail is overwritten before the null test. A reply without data therefore
                    // clears it, and the onClick handlers then see null; setView runs only when
                    // data is present.
                    detail = model.data;
                    if (detail != null) {
                        setView();
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // On failure the content is swapped for the network error panel, whose tv_refresh
                // button calls getDetail again.
                llNetworkError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds every section from detail. Because it reruns after each fetch, it first hides the
     * action buttons and the pay area, then turns on only what the current status and expense_type
     * need.
     */
    void setView() {
        // A new adapter is built from detail.list on every call.
        adapter = new OrderDetailAdapter(this, detail.list);
        // setShowAfter is turned on for statuses 2, 3 and 4, and setShowComment only for 4. Both
        // callbacks set just below are empty.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4) {
            adapter.setShowAfter(true);
        }
        if (detail.status == 4) {
            adapter.setShowComment(true);
        }
        adapter.setClcik(new OrderDetailAdapter.MyClcik() {
            @Override
            public void onComment(OrderDetailModel.Goods bean) {
            }

            @Override
            public void onAfter(OrderDetailModel.Goods bean) {
            }
        });
        listView.setAdapter(adapter);
        tvMerchant.setText(detail.shop_name);
        ImageLoader.getInstance().displayImage(detail.shop_icon, imgHead, MyApplication.getOptions());
        tvStatus.setText(detail.status_desc);
        // These four start hidden on every rebuild so that buttons from an earlier status do not
        // linger after a refetch.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        llPay.setVisibility(View.GONE);
        // expense_type 1 takes the delivery layout with address and fee rows. Any other value
        // takes the shop layout with the ll_draw time row.
        if (detail.expense_type == 1) {
            imgMark.setImageResource(R.mipmap.ic_order_send);
            llAddress.setVisibility(View.VISIBLE);
            llFee.setVisibility(View.VISIBLE);
            llShopOrder.setVisibility(View.GONE);
            ll_draw.setVisibility(View.GONE);
            // In this branch each status from 1 to 7 picks its own buttons; any other status
            // leaves them all hidden.
            switch (detail.status) {
                // Status 1: a cancel button that asks for confirmation before dealOrder type 1,
                // plus the pay area.
                case 1:
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    llPay.setVisibility(View.VISIBLE);
                    llPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // PayAty gets the order code inside a one-element JSON array string,
                            // so a code 123 becomes ["123"]. Request code 1 lets onActivityResult
                            // refetch on return.
                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(detail.code);
                            intent.putExtra("code", jsonArray.toString());
                            startActivityForResult(intent, 1);
                        }
                    });
                    break;
                // Status 2: cancel, plus ll_remain, which posts dealOrder type 4 at once with no
                // confirmation and refetches on success.
                case 2:
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    ll_remain.setVisibility(View.VISIBLE);
                    ll_remain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealOrder(4, id);
                        }
                    });
                    break;
                case 3:
                    // The after-sale button appears only when after_sale is 1 or 4. It passes the
                    // order id, paid amount, code and order time to AfterCommitAty.
                    if (detail.after_sale == 1 || detail.after_sale == 4) {
                        btnLeft.setVisibility(View.VISIBLE);
                        btnLeft.setText("申请售后");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                                intent.putExtra("order_id", detail.id);
                                intent.putExtra("price", detail.param.reality_amount);
                                intent.putExtra("order_code", detail.code);
                                intent.putExtra("order_time", detail.order.addtime);
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }
                    btnRight.setVisibility(View.VISIBLE);
                    // Confirming receipt posts dealOrder type 3, which refetches instead of
                    // closing the screen.
                    btnRight.setText("确认收货");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认已收货？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(3, id);
                                }
                            }).show();
                        }
                    });
                    break;
                case 4:
                    if (detail.after_sale == 1 || detail.after_sale == 4) {
                        btnLeft.setVisibility(View.VISIBLE);
                        btnLeft.setText("申请售后");
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                                intent.putExtra("order_id", detail.id);
                                intent.putExtra("price", detail.param.reality_amount);
                                intent.putExtra("order_code", detail.code);
                                intent.putExtra("order_time", detail.order.addtime);
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }
                    btnRight.setVisibility(View.VISIBLE);
                    // Status 4 opens the comment screen for a result, so the page refetches when
                    // that screen closes.
                    btnRight.setText("评价订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AddCommentAty.class);
                            intent.putExtra("order_id", detail.id);
                            startActivityForResult(intent, 1);
                        }
                    });
                    break;
                // Status 5 shows the separate delete button and a reorder button that opens the
                // shop by merchant_id without expecting a result.
                case 5:
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("再来一单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", detail.merchant_id);
                            startActivity(intent);
                        }
                    });
                    break;
                // Statuses 6 and 7 offer only delete, on the right button. Delete is type 2, which
                // closes this screen on success.
                case 6:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
                case 7:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
            }
        } else {
            // Shop layout: the address and fee rows are hidden, and ll_draw shows the delivery
            // arrive time.
            imgMark.setImageResource(R.mipmap.ic_order_shop);
            llAddress.setVisibility(View.GONE);
            llFee.setVisibility(View.GONE);
            ll_draw.setVisibility(View.VISIBLE);
            tv_draw_time.setText(detail.delivery.arrivetime);
            switch (detail.status) {
                case 1:
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new HintDialog("温馨提醒", "是否确认取消订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(1, id);
                                }
                            }).show();
                        }
                    });
                    llPay.setVisibility(View.VISIBLE);
                    llPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(detail.code);
                            intent.putExtra("code", jsonArray.toString());
                            startActivityForResult(intent, 1);
                        }
                    });

                    break;
                // Statuses 2 and 3 here only reveal llShopOrder and add no buttons.
                case 2:
                    llShopOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llShopOrder.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llShopOrder.setVisibility(View.VISIBLE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnLeft.setText("申请售后");
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AfterCommitAty.class);
                            intent.putExtra("order_id", detail.id);
                            intent.putExtra("price", detail.param.reality_amount);
                            intent.putExtra("order_code", detail.code);
                            intent.putExtra("order_time", detail.order.addtime);
                            startActivityForResult(intent, 1);
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("评价订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), AddCommentAty.class);
                            intent.putExtra("order_id", detail.id);
                            startActivityForResult(intent, 1);
                        }
                    });
                    // btnLeft was made visible above. This test hides it again unless after_sale
                    // is 1 or 4, the same rule the delivery branch uses.
                    if (detail.after_sale == 1 || detail.after_sale == 4) {
                        btnLeft.setVisibility(View.VISIBLE);
                    } else {
                        btnLeft.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    llShopOrder.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("再来一单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", detail.merchant_id);
                            startActivity(intent);
                        }
                    });
                    break;
                case 6:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
                case 7:
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setText("删除订单");
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new HintDialog("温馨提醒", "是否确认删除订单？", OrderDetailAty.this, new HintDialog.MyClick() {
                                @Override
                                public void onSureClick() {
                                    dealOrder(2, id);
                                }
                            }).show();
                        }
                    });
                    break;
            }
        }
        // An empty or null shipping_fee is shown as ￥0; otherwise the string is shown as given.
        if (TextUtils.isEmpty(detail.shipping_fee)) {
            tvFee.setText("￥0");
        } else {
            tvFee.setText("￥" + detail.shipping_fee);
        }
        // The discount list gets an adapter only when detail.param.active has entries.
        if (detail.param.active != null && detail.param.active.size() > 0) {
            OrderMonetAdapter monetAdapter = new OrderMonetAdapter(this, detail.param.active);
            listMoney.setAdapter(monetAdapter);
        }
        tvRed.setText("-￥" + detail.param.bonus);
        tvTotal.setText("总计：￥" + detail.param.reality_amount);
        // The paid amount and its hint appear for statuses 2 to 5. double2Str formats
        // reality_amount here, while tvTotal shows the raw value.
        if (detail.status == 2 || detail.status == 3 || detail.status == 4 || detail.status == 5) {
            tvPay.setText("￥" + StringUtil.double2Str(detail.param.reality_amount));
            tvPay.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
            tvPayHint.setVisibility(View.GONE);
        }

        tvUserName.setText(detail.delivery.contacts + "  " + detail.delivery.gender + "    " + detail.delivery.mobile);
        tvUserAddress.setText(detail.delivery.address);
        // For expense_type 1 this text is replaced further down by the shipping_type label.
        tvSend.setText(detail.delivery.delivery_service);
        tvOrderCode.setText(detail.order.code);
        tvOrderTime.setText(detail.order.addtime);
        tvPayType.setText(detail.order.pay_type);
        tvArriveTime.setText(detail.delivery.arrivetime);
        tvCode.setText(detail.verification_code);
        // The verification code text and bar code image are filled for every order, whatever its
        // layout.
        ImageLoader.getInstance().displayImage(detail.verification_bar_code, imgCode);
        tvMerchantAddress.setText(detail.shop_address);
        tvMerchantBottom.setText(detail.shop_name);

        if (!TextUtils.isEmpty(detail.remark)) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(detail.remark);
        } else {
            llRemark.setVisibility(View.GONE);
        }

        // The shortage panel stays hidden only when both its remark and value are empty. Otherwise
        // it shows the remark in edtRemark and the reasons list, whose check callback is empty.
        if (TextUtils.isEmpty(detail.shortage_handing.remark) && TextUtils.isEmpty(detail.shortage_handing.value)) {
            llStock.setVisibility(View.GONE);
        } else {
            llStock.setVisibility(View.VISIBLE);
            edtRemark.setText(detail.shortage_handing.remark);
            OutStockAdapter outAdapter = new OutStockAdapter(detail.shortage_handing.list, this, new OutStockAdapter.MyClick() {
                @Override
                public void onCheck(OrderParams.OrderMerchant.Reason bea) {

                }
            });
            listReasons.setAdapter(outAdapter);
        }

        // The countdown text and hint are cleared before the status tests below, so a status with
        // no countdown shows none.
        tvRemain.setVisibility(View.GONE);
        tvCut.setText("");
        if (payTimer != null) {
            payTimer.cancel();
            payTimer = null;
        }
        if (takeTimer != null) {
            takeTimer.cancel();
            takeTimer = null;
        }
        if (detail.status == 1) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("逾期未支付，订单将自动取消");
            // time_expire is in seconds, times 1000 for milliseconds. A new timer starts on every
            // rebuild with status 1, and earlier timers are cancelled above.
            payTimer = new CountDownTimer(detail.time_expire * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Ticks under one second are skipped so the text never reads zero. For
                    // example, l = 125000 gives 125 seconds, min 2 and second 5, shown as 2分5秒,
                    // while l = 45000 gives 45秒.
                    if (l >= 1000) {
                        int time = (int) (l / 1000);
                        String desc;
                        int min = time / 60;
                        int second = time % 60;
                        if (min > 0) {
                            desc = min + "分" + second + "秒";
                        } else {
                            desc = second + "秒";
                        }
                        tvCut.setText("(还剩" + desc + ")");
                    }
                }

                @Override
                public void onFinish() {
                    // When the payment countdown ends, the order is fetched again to show its new
                    // status.
                    getDetail(id);
                    tvCut.setText("");
                }
            }.start();
        }
        tv_cut_remain.setText("");
        if (detail.status == 2) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("若商家未接单，订单将自动取消");
            // With expect_take_time at 0 or below, no timer starts and only the hint appears.
            if (detail.expect_take_time > 0) {
                takeTimer = new CountDownTimer(detail.expect_take_time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        if (l >= 1000) {
                            int time = (int) (l / 1000);
                            String desc;
                            int min = time / 60;
                            int second = time % 60;
                            if (min > 0) {
                                desc = min + "分" + second + "秒";
                            } else {
                                desc = second + "秒";
                            }
                            tv_cut_remain.setText("(还剩" + desc + ")");
                        } else {
                            // A tick below one second cancels this timer and refetches at once
                            // rather than waiting for onFinish.
                            cancel();
                            getDetail(id);
                        }
                    }

                    @Override
                    public void onFinish() {
                        tv_cut_remain.setText("");
                        getDetail(id);
                    }
                }.start();
            }
        }

        // Status 4 replaces the hint text; statuses other than 1, 2 and 4 leave tvRemain hidden.
        if (detail.status == 4) {
            tvRemain.setVisibility(View.VISIBLE);
            tvRemain.setText("评价立得积分");
        }

        // The courier panel and its call and map buttons start hidden on every rebuild; the blocks
        // below turn on what applies.
        llDiliverly.setVisibility(View.GONE);
        llDiliverlying.setVisibility(View.GONE);
        tvReady.setVisibility(View.GONE);
        btn_diliver_mobile.setVisibility(View.GONE);
        btn_diliver_map.setVisibility(View.GONE);

        if (detail.expense_type == 1) {
            llDiliverly.setVisibility(View.VISIBLE);
            if (detail.status == 2) {
                tvReady.setVisibility(View.VISIBLE);
            }
            // shipping_type 1 is labelled as merchant delivery. Any other value is labelled as
            // platform delivery and may show the courier panel.
            if (detail.shipping_type == 1) {
                tvSend.setText("商家配送");
            } else {
                tvSend.setText("平台专送");
                // During status 3 with a named courier, the panel shows the portrait, name, phone
                // and both call and map buttons, with the complaint button hidden.
                if (detail.status == 3 && detail.delivery != null && !TextUtils.isEmpty(detail.delivery.delivery_name)) {
                    llDiliverlying.setVisibility(View.VISIBLE);
                    Glide.with(this).load(detail.delivery.delivery_portrait).into(img_diliver_head);
                    tv_diliver_name.setText(detail.delivery.delivery_name);
                    tv_diliver_mobile.setText(detail.delivery.delivery_mobile);
                    btn_diliver_mobile.setVisibility(View.VISIBLE);
                    btn_diliver_map.setVisibility(View.VISIBLE);
                    btn_diliver_complain.setVisibility(View.GONE);
                }
                // For statuses 4 and 5 the panel is shown even with no courier name, but only a
                // named courier fills it. The complaint button appears only for status 4 with
                // is_report "2".
                if (detail.status == 4 || detail.status == 5) {
                    llDiliverlying.setVisibility(View.VISIBLE);
                    if (detail.delivery != null && !TextUtils.isEmpty(detail.delivery.delivery_name)) {
                        Glide.with(this).load(detail.delivery.delivery_portrait).into(img_diliver_head);
                        tv_diliver_name.setText(detail.delivery.delivery_name);
                        tv_diliver_mobile.setText(detail.delivery.delivery_mobile);
                        btn_diliver_mobile.setVisibility(View.VISIBLE);
                        btn_diliver_map.setVisibility(View.GONE);
                        if (detail.status == 4 && "2".equals(detail.delivery.is_report)) {
                            btn_diliver_complain.setVisibility(View.VISIBLE);
                        } else {
                            btn_diliver_complain.setVisibility(View.GONE);
                        }
                    }
                }

                // These listeners are attached only for platform delivery. They read the detail
                // field when clicked, so they act on the most recently fetched order.
                btn_diliver_mobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty courier phone gives a toast instead of a call dialog.
                        if (!TextUtils.isEmpty(detail.delivery.delivery_mobile)) {
                            new CallDialog(OrderDetailAty.this, detail.delivery.delivery_mobile, 1).show();
                        } else {
                            showToast("配送员电话为空");
                        }
                    }
                });

                btn_diliver_map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), DiliverlyMapAty.class);
                        intent.putExtra("order_id", detail.id);
                        startActivity(intent);
                    }
                });

                btn_diliver_complain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), ComplainAty.class);
                        intent.putExtra("order_id", detail.id);
                        intent.putExtra("man_id", detail.delivery.deliveryman_id);
                        intent.putExtra("type", 2);
                        // ComplainAty is started for a result with type 2 and the courier id, so
                        // the page refetches when it returns.
                        startActivityForResult(intent, 1);
                    }
                });
            }

        }
        // type 2 hides ll_draw and the mark icon, overriding whatever the expense_type branch set.
        // onClick also uses type to choose between ShopDetailAty and TuangouShopDetailAty.
        if (detail.type == 2) {
            ll_draw.setVisibility(View.GONE);
            imgMark.setVisibility(View.GONE);
        } else {
            imgMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type picks the endpoint: 1 ORDER_CANCELL, 2 ORDER_DELETE, 3 ORDER_SURE, 4 ORDER_CALL; any
     * other value leaves the URL empty. The id parameter hides the field of the same name, which
     * is why the success path refetches with OrderDetailAty.this.id.
     */
    void dealOrder(final int type, String id) {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("order_id", id);
        String url = "";
        switch (type) {
            case 1:
                url = MyUrl.ORDER_CANCELL;
                break;
            case 2:
                url = MyUrl.ORDER_DELETE;
                break;
            case 3:
                url = MyUrl.ORDER_SURE;
                break;
            case 4:
                url = MyUrl.ORDER_CALL;
                break;
        }
        HttpHelper.postString(this, url, hashMap, "deal order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // checkJsonFormatShowToast gates the follow-up, so a rejected reply leaves the
                // screen as it is.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // Types 3 and 4 keep the order on screen, so it is refetched; types 1 and 2
                    // close the screen.
                    if (type == 3 || type == 4) {
                        getDetail(OrderDetailAty.this.id);
                    } else {
                        finish();
                    }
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
     * Clicks reach this method through the listeners the injector installs for these ids. Each id
     * needs a case here, or its click has no effect.
     */
    @OnClick({R.id.img_back, R.id.img_head, R.id.ll_shop_click, R.id.img_daohang, R.id.img_call, R.id.tv_refresh, R.id.img_shop, R.id.ll_shop, R.id.tv_stock, R.id.tv_sure, R.id.ll_que})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
            case R.id.img_shop:
            case R.id.ll_shop:
                // Before the first successful fetch, the shop icon and rows do nothing. Type 1
                // opens ShopDetailAty and any other type opens TuangouShopDetailAty, both by
                // merchant_id.
                if (detail != null) {
                    if (detail.type == 1) {
                        Intent intent = new Intent(this, ShopDetailAty.class);
                        intent.putExtra("id", detail.merchant_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, TuangouShopDetailAty.class);
                        intent.putExtra("id", detail.merchant_id);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.img_daohang:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                // The map popup needs both coordinates as non-empty strings, parsed with
                // Double.valueOf, and is anchored at the bottom of the screen.
                if (detail != null && !TextUtils.isEmpty(detail.latitude) && !TextUtils.isEmpty(detail.longitude)) {
                    MapPop mapPop = new MapPop(OrderDetailAty.this, new LatLng(Double.valueOf(detail.latitude), Double.valueOf(detail.longitude)), detail.shop_address);
                    mapPop.showAtLocation(imgDaohang, Gravity.BOTTOM, 0, 0);
                } else {
                    showToast("商家定位为空");
                }
                break;
            case R.id.img_call:
                if (detail == null) {
                    showToast("商家信息异常");
                    return;
                }
                if (!TextUtils.isEmpty(detail.merchant_mobile)) {
                    // The merchant phone goes to CallDialog with 101, where the courier call
                    // passes 1.
                    CallDialog dialog = new CallDialog(OrderDetailAty.this, detail.merchant_mobile, 101);
                    dialog.show();
                } else {
                    showToast("商家电话为空");
                }
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            case R.id.ll_shop_click:
                // Each tap flips showShop and swaps the arrow icon along with the section's
                // visibility.
                if (!showShop) {
                    showShop = true;
                    llShopContent.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_suggest);
                } else {
                    showShop = false;
                    llShopContent.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.ic_arrow_right);
                }
                break;
            case R.id.tv_stock:
                // tv_stock opens the ll_que panel and tv_sure closes it.
                llQue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                llQue.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any returning screen causes a refetch, whatever the request or result code, including a pay
     * or comment screen closed without action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDetail(this.id);
    }

    /**
     * Both timers are cancelled so that no tick or finish callback calls getDetail or writes to
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (payTimer != null) {
            payTimer.cancel();
        }
        if (takeTimer != null) {
            takeTimer.cancel();
        }
        super.onDestroy();
    }
}
