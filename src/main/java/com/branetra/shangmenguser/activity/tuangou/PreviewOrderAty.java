/*
 * Shows a group-buy order preview for the product id passed in the intent, lets the user change
 * the quantity and pick a red bag or voucher, and then submits the order. Each quantity change
 * asks the server for a new preview, and only a successful reply updates curNumber, data and the
 * labels and clears any earlier picks. The pickers report back through onActivityResult with
 * request codes 101 and 102, and setAmount works out the amount to pay from data, the incentive
 * list and those picks. commitOrder sends the current quantity and the picked ids, then either
 * closes when nothing is left to pay or opens the payment screen.
 */
package com.branetra.shangmenguser.activity.tuangou;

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
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.PayRedBagAty;
import com.branetra.shangmenguser.activity.PayTicketAty;
import com.branetra.shangmenguser.adapter.TgActiveAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.GroupPreviewModel;
import com.branetra.shangmenguser.model.RedBagModel;
import com.branetra.shangmenguser.model.TicketModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.StringUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewOrderAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.img_cut)
    ImageView imgCut;
    @InjectView(R.id.img_count)
    TextView tvCount;
    @InjectView(R.id.img_add)
    ImageView imgAdd;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.tv_red)
    TextView tvRed;
    @InjectView(R.id.tv_new)
    TextView tvNew;
    @InjectView(R.id.ll_new)
    LinearLayout llNew;
    @InjectView(R.id.tv_full)
    TextView tvFull;
    @InjectView(R.id.ll_full)
    LinearLayout llFull;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Product id read from the launching intent and sent as product_id with both the preview and
     * the commit request.
     */
    String id;
    /**
     * Quantity from the last successful preview. The plus and minus taps request curNumber plus or
     * minus one instead of changing this value directly.
     */
    int curNumber = 1;
    /**
     * Latest parsed preview reply. It is null until one loads and is replaced on every successful
     * preview.
     */
    GroupPreviewModel.Data data;
    /**
     * Picked red bag and voucher. Both are cleared on every new preview, so a pick never carries
     * over a quantity change.
     */
    RedBagModel.RedBag redBag;
    TicketModel.Ticket ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg_preview_order);
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        initView();
        getOrder(curNumber);
    }

    public void initView() {
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_red, R.id.tv_ticket, R.id.img_cut, R.id.img_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Commits curNumber, the quantity of the last successful preview, and never a
                // quantity whose preview request is still pending.
                commitOrder(curNumber);
                break;
            case R.id.tv_red:
                // data is only set once a preview has loaded. Until then this tap does nothing,
                // as does the voucher case below.
                if (data == null) {
                    break;
                }
                Intent intent1 = new Intent(getApplicationContext(), PayRedBagAty.class);
                intent1.putExtra("from", 1);
                // The preview's total_price goes to the picker as the string extra condition.
                // Request code 101 brings the pick back to onActivityResult.
                intent1.putExtra("condition", "" + data.product.total_price);
                startActivityForResult(intent1, 101);
                break;
            case R.id.tv_ticket:
                if (data == null) {
                    break;
                }
                Intent intent2 = new Intent(getApplicationContext(), PayTicketAty.class);
                intent2.putExtra("from", 1);
                intent2.putExtra("condition", "" + data.product.total_price);
                // The voucher picker also gets the product's merchant id, and its result comes
                // back under request code 102.
                intent2.putExtra("merchant_id", data.product.merchant_id);
                startActivityForResult(intent2, 102);
                break;
            case R.id.img_cut:
                // The quantity stays between 1 and 100. At 1 a toast appears instead of a request;
                // at 3 the tap requests a preview for 2.
                if (curNumber > 1) {
                    getOrder(curNumber - 1);
                } else {
                    showToast("购买数量必须大于0");
                }
                break;
            case R.id.img_add:
                // 100 is a fixed limit checked only here. At that limit a toast is shown and no
                // request is sent.
                if (curNumber < 100) {
                    getOrder(curNumber + 1);
                } else {
                    showToast("库存不足");
                }
                break;
        }
    }

    public void getOrder(final int number) {
        HashMap<String, String> params = getHashMap();
        params.put("product_id", id);
        params.put("quantity", number + "");
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GROUP_PREVIEW_ORDER, params, "preview group", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // If checkJsonFormat returns false, neither the screen nor any field changes.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    final Gson gson = new Gson();
                    // data is assigned before the null check. A reply without data therefore
                    // leaves data null, which disables the red bag and voucher taps while the old
                    // labels stay visible.
                    data = gson.fromJson(result, GroupPreviewModel.class).data;
                    if (data != null) {
                        tvName.setText(data.product.name);
                        tvPrice.setText(data.product.goods_price);
                        // curNumber changes only here, after the server answers for the new
                        // quantity. Tapping plus at 3 leaves it at 3 until the reply for 4
                        // arrives.
                        curNumber = number;
                        tvCount.setText(number + "");
                        tvTotal.setText(data.product.total_price + "");

                        // Shows how many vouchers and red bags can be used; an empty or missing
                        // list clears the label.
                        if (data.coupon != null && data.coupon.size() > 0) {
                            tvTicket.setText(data.coupon.size() + "张代金券可用");
                        } else {
                            tvTicket.setText("");
                        }

                        if (data.bonus != null && data.bonus.size() > 0) {
                            tvRed.setText(data.bonus.size() + "个红包可用");
                        } else {
                            tvRed.setText("");
                        }

                        // The incentive list appears only when it has entries, and setAmount also
                        // subtracts those entries from the total.
                        if (data.incentive != null && data.incentive.size() > 0) {
                            listView.setAdapter(new TgActiveAdapter(getApplicationContext(), data.incentive));
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                        }

                        // Earlier picks were made against the old total, so they are dropped, and
                        // setAmount then shows the total minus incentives only.
                        redBag = null;
                        ticket = null;
                        setAmount();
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

    public void commitOrder(final int number) {
        HashMap<String, String> params = getHashMap();
        params.put("product_id", id);
        params.put("quantity", number + "");
        // coupon_id and bonus_id are sent only when a voucher or red bag has been picked.
        if (ticket != null) {
            params.put("coupon_id", ticket.id);
        }
        if (redBag != null) {
            params.put("bonus_id", redBag.id);
        }
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.GROUP_COMMIT_ORDER, params, "commit group", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // The server's message is shown for every reply that parses, whether it
                    // reports success or not.
                    showToast(json.getString("message"));
                    if (json.getInt("status") == 1) {
                        // When total_amount is 0 or below, nothing is left to pay, so the screen
                        // closes with RESULT_OK. Otherwise the order code goes to PayAty with
                        // orderType 2.
                        if (json.getJSONObject("data").getDouble("total_amount") <= 0) {
                            showToast("订单支付成功");
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        Intent intent = new Intent(getApplicationContext(), PayAty.class);
                        intent.putExtra("code", json.getJSONObject("data").getString("code"));
                        intent.putExtra("orderType", 2);//订单类型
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
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inside this method, data is the returned Intent, which hides the preview field of the
        // same name. The pick arrives as a Serializable under the extra named data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            redBag = (RedBagModel.RedBag) data.getSerializableExtra("data");
            if (redBag != null) {
                tvRed.setText("-￥" + redBag.money);
                setAmount();
            }
        }
        // Request code 102 is the voucher picker. Its pick replaces any earlier voucher and sets
        // the voucher label to the minus amount.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            ticket = (TicketModel.Ticket) data.getSerializableExtra("data");
            if (ticket != null) {
                tvTicket.setText("-￥" + ticket.money);
                setAmount();
            }
            setAmount();
        }
    }

    /**
     * The amount to pay is total_price minus the sum of incentive values, red bag money and
     * voucher money. For example, a total of 50 with incentives of 5, red bag "10" and voucher
     * "20" gives a cut of 35 and shows 15. The method does nothing until a preview has loaded.
     */
    public void setAmount() {
        if (data != null) {
            float total = data.product.total_price;
            float cut = 0;

            if (data.incentive != null) {
                for (int i = 0; i < data.incentive.size(); i++) {
                    cut = cut + data.incentive.get(i).value;
                }
            }
            if (redBag != null) {
                // The money fields are parsed with Float.valueOf, so they must hold numeric text
                // or this call throws.
                cut = cut + Float.valueOf(redBag.money);
            }
            if (ticket != null) {
                cut = cut + Float.valueOf(ticket.money);
            }
            // When the cut equals or exceeds the total, the amount shows ￥0 instead of a negative
            // value.
            if (total > cut) {
                tvAmount.setText("￥" + StringUtil.double2Str(total - cut));
            } else {
                tvAmount.setText("￥0");
            }
        }
    }

}
