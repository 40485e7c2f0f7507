/*
 * Screen where the user posts an errand order: pickup and delivery addresses, item type, pickup
 * time, weight, an optional extra tip and a remark. On start it fetches the item types, weight
 * range and time slots. After that, each choice or edit of the tip field calls getAmount, which
 * asks the server for a price preview once all five required choices are set and keeps the result
 * in fee. commit checks the same five choices one by one, sends the order and opens the payment
 * screen with the returned code. The pickers share one style through setBaseProt and write their
 * choices into string fields that both requests send.
 */
package com.branetra.shangmenguser.activity.run;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.AddressAty;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.PayAty;
import com.branetra.shangmenguser.activity.WebAty;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.RunFeeDialog;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.model.RunInfo;
import com.branetra.shangmenguser.model.TypeModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布跑腿
 */
public class AddRunAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_qu)
    TextView tvQu;
    @InjectView(R.id.ll_qu)
    LinearLayout llQu;
    @InjectView(R.id.tv_song)
    TextView tvSong;
    @InjectView(R.id.ll_song)
    LinearLayout llSong;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.edt_cost)
    EditText edtCost;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Set by onActivityResult under request code 1 (pickup) and 2 (delivery); only their id is
     * sent to the server.
     */
    AddressInfo.Address takeAddress;
    AddressInfo.Address sendAddress;
    /**
     * takeTime, weight and type hold the values sent as take_time, weight and type, while the text
     * shown to the user goes into the matching TextView. All three stay null until a picker choice
     * is made, and while any is null getAmount and commit send nothing.
     */
    String takeTime;
    String weight;
    String type;
    /**
     * info and types come from getInfo. max and min bound the weight list in chooseWeight and stay
     * 0 until that request succeeds. fee holds the last successful price preview and is null until
     * one arrives.
     */
    RunInfo info;
    public List<TypeModel> types;
    int max, min;
    Fee fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_commit);
        // inject must run before initView, because initView adds a watcher to edtCost, which is
        // null until bound.
        ButterKnife.inject(this);
        initView();
        getInfo();
    }

    /**
     * types is created here, before getInfo's callback can fill it, so chooseType can test its
     * size even if that request never returns.
     */
    public void initView() {

        types = new ArrayList<>();
        edtCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every change to the tip field asks for a fresh preview; getAmount returns early
            // while any required choice is missing, so typing before then sends nothing.
            @Override
            public void afterTextChanged(Editable s) {
                getAmount();
            }
        });
    }

    /**
     * One handler for all clickable views; the injector routes each listener here and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_time, R.id.tv_type, R.id.tv_weight, R.id.ll_qu, R.id.ll_song, R.id.ll_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:// 标题栏返回
                finish();
                break;
            case R.id.tv_commit:// 提交
                commit();
                break;
            case R.id.tv_time:// 选择取件时间
                chooseTime();
                break;
            case R.id.tv_type:// 选择物品类型
                chooseType();
                break;
            case R.id.tv_weight:
                chooseWeight();
                break;
            // Both address rows open the same address screen; the request code, 1 for pickup and 2
            // for delivery, is what onActivityResult uses to tell the answers apart.
            case R.id.ll_qu:
                Intent intent = new Intent(AddRunAty.this, AddressAty.class);
                intent.putExtra("from", 11);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_song:
                Intent intent2 = new Intent(AddRunAty.this, AddressAty.class);
                intent2.putExtra("from", 11);
                startActivityForResult(intent2, 2);
                break;
            // The fee breakdown needs a preview first: until getAmount has succeeded fee is null
            // and only a toast is shown. The dialog's rule link opens a web page titled with the
            // pricing rules.
            case R.id.ll_money:
                if (fee == null) {
                    showToast("暂无运费信息");
                } else {
                    new RunFeeDialog(this, new RunFeeDialog.MyClick() {
                        @Override
                        public void onRuleClick() {
                            Intent intent = new Intent(getApplicationContext(), WebAty.class);
                            intent.putExtra("title", "计价规则");
                            intent.putExtra("url", MyUrl.RUN_DES);
                            startActivity(intent);
                        }
                    }, fee).show();
                }
                break;
        }
    }

    /**
     * Loads the item types and the weight range. The list and bounds are replaced only when the
     * response has a non-empty type list, so an empty response keeps any earlier values. A network
     * error is ignored, which leaves types empty and makes chooseType show its retry toast.
     */
    public void getInfo() {
        HttpHelper.postString(this, MyUrl.RUN_TYPE, getHashMap(), "run types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormatNoToast(result, getApplicationContext())) {
                    info = new Gson().fromJson(result, RunInfo.class);
                    if (info.data != null && info.data.type != null && info.data.type.size() > 0) {
                        types.clear();
                        types.addAll(info.data.type);
                        max = info.data.weight.max;
                        min = info.data.weight.min;
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Requests a price preview for the current choices. It needs both addresses, type, takeTime
     * and weight, and returns without a request if any is missing. The tip is sent only when the
     * trimmed field is non-empty.
     */
    public void getAmount() {

        if (takeAddress == null || sendAddress == null || TextUtils.isEmpty(type) || TextUtils.isEmpty(takeTime) || TextUtils.isEmpty(weight)) {
            return;
        }

        // Final so the callback can copy the same tip that was sent into fee, even if the field
        // has changed since.
        final String addMoney = edtCost.getText().toString().trim();
        HashMap<String, String> map = getHashMap();
        map.put("take_time", takeTime);
        map.put("weight", weight);
        map.put("type", type);
        if (!TextUtils.isEmpty(addMoney)) {
            map.put("tips", addMoney);
        }
        map.put("take_address_id", takeAddress.id);
        map.put("send_address_id", sendAddress.id);
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.RUN_PREVIEW, map, "run amount", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of 1 means the data object is parsed into Fee; any other status
                    // shows the server's message and leaves the previous fee in place.
                    if (jsonObject.getInt("status") == 1) {
                        fee = new Gson().fromJson(jsonObject.getString("data"), Fee.class);
                        if (fee != null) {
                            // The tip on the parsed fee is replaced with the entered amount, or
                            // "0" when the field was empty, before fee is later handed to the fee
                            // dialog.
                            if (!TextUtils.isEmpty(addMoney)) {
                                fee.tips = addMoney;
                            } else {
                                fee.tips = "0";
                            }
                            tvAmount.setText("￥" + fee.shipFee);
                            // Example: a distance of 3.2 and a time_cast of 25 give "3.2公里
                            // 预计25分钟送达".
                            tvDistance.setText(fee.distance + "公里  预计" + fee.time_cast + "分钟送达");
                        }
                    } else {
                        showToast(jsonObject.getString("message"));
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
     * Validates in a fixed order (pickup address, delivery address, type, time, weight) and shows
     * a toast for the first missing item only. The request carries the same fields as getAmount
     * plus the remark, and each optional field is sent only when non-empty.
     */
    public void commit() {
        if (takeAddress == null) {
            showToast("请选择取货地址");
        } else {
            if (sendAddress == null) {
                showToast("请选择送货地址");
            } else {
                if (TextUtils.isEmpty(type)) {
                    showToast("请选择物品类型");
                } else {
                    if (TextUtils.isEmpty(takeTime)) {
                        showToast("请选择取货时间");
                    } else {
                        if (TextUtils.isEmpty(weight)) {
                            showToast("请选择物品重量");
                        } else {
                            String addMoney = edtCost.getText().toString().trim();
                            String remark = edtRemark.getText().toString().trim();
                            HashMap<String, String> map = getHashMap();
                            map.put("take_time", takeTime);
                            map.put("weight", weight);
                            map.put("type", type);
                            if (!TextUtils.isEmpty(addMoney)) {
                                map.put("tips", addMoney);
                            }
                            if (!TextUtils.isEmpty(remark)) {
                                map.put("remark", remark);
                            }
                            map.put("take_address_id", takeAddress.id);
                            map.put("send_address_id", sendAddress.id);
                            showLoadingDialog();
                            HttpHelper.postString(this, MyUrl.RUN_COMMIT, map, "run amount", new HttpHelper.HttpResult() {
                                @Override
                                public void onSuccess(String result) {
                                    disLoadingDialog();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // On success the order code from data goes to the payment
                                        // screen together with the fixed run and orderType extras;
                                        // this screen stays open underneath.
                                        if (jsonObject.getInt("status") == 1) {
                                            JSONObject o = jsonObject.getJSONObject("data");
                                            Intent intent = new Intent(getApplicationContext(), PayAty.class);
                                            intent.putExtra("code", o.getString("code"));
                                            intent.putExtra("run", 1);
                                            intent.putExtra("orderType", 3);
                                            startActivity(intent);
                                        } else {
                                            showToast(jsonObject.getString("message"));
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
                    }
                }
            }
        }
    }

    /**
     * Builds two parallel lists, data for the value sent as weight and showdata for the label
     * shown, so one picker index selects both. Index 0 is "0" with a label for anything below min,
     * followed by every whole weight from min to max. For example, min 1 and max 3 give data
     * ["0","1","2","3"] with labels for under 1, 1, 2 and 3 kg.
     */
    void chooseWeight() {
        final List<String> data = new ArrayList<>();
        final List<String> showdata = new ArrayList<>();

        data.add("0");
        showdata.add("小于" + min + "公斤");
        for (int i = min; i <= max; i++) {
            data.add(i + "");
            showdata.add(i + "公斤");
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(AddRunAty.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    weight = data.get(options1);
                    tvWeight.setText(showdata.get(options1));
                    getAmount();
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("选择物品重量");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(showdata);
        pvOptions.show();
    }

    /**
     * Needs the list from getInfo and asks the user to retry while it is empty. The picker shows
     * each type's name, and the choice stores that type's id as a string.
     */
    void chooseType() {
        if (types.size() == 0) {
            showToast("未获取到分类信息，请重试");
        } else {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                data.add(types.get(i).name);
            }

            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(AddRunAty.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    try {
                        type = types.get(options1).id + "";
                        tvType.setText(types.get(options1).name);
                        getAmount();
                    } catch (Exception e) {
                        MyLog.out("showBusTypeDialog dismiss = " + e);
                    }
                }
            });
            setBaseProt(builder);
            builder.setTitleText("选择服务类型");
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(data);
            pvOptions.show();
        }
    }

    /**
     * Does nothing until getInfo has stored info. The first wheel has two days, and its index
     * picks the slot list: today's for index 0 and the other list for index 1. option2 then
     * indexes into that list, the slot's label is shown and its value becomes takeTime. An
     * exception from the lookup is caught and dropped, keeping the previous choice.
     */
    void chooseTime() {
        if (info != null) {
            final List<String> days = new ArrayList<>();
            final List<List<RunInfo.ChooseTime>> hours = new ArrayList<>();

            days.add("今日");
            days.add("明日");
            hours.add(info.data.time.today);
            hours.add(info.data.time.other);
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(AddRunAty.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    try {
                        tvTime.setText(hours.get(options1).get(option2).label);
                        takeTime = hours.get(options1).get(option2).value;
                        getAmount();
                    } catch (Exception e) {
                    }
                }
            });
            setBaseProt(builder);
            builder.setTitleText("选择取件时间");
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(days, hours);//二级选择器
            pvOptions.show();
        }
    }

    /**
     * Gives all three pickers one look: confirm and cancel texts and colours, font sizes, no
     * cyclic wheels, the first item preselected, and a tap outside closes the picker. Linkage
     * makes the second wheel of the time picker follow the chosen day.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定取消按钮大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xff333333)//标题文字颜色
                .setSubmitColor(0xffe85512)//确定按钮文字颜色
                .setCancelColor(0xffe85512)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xff666666)//文字的颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }

    /**
     * Request code 1 fills the pickup address and 2 the delivery address; a cancelled result or a
     * missing address extra leaves the earlier choice. The label shows name and phone on one line
     * and address plus street below it, and a new price is then requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址的返回值
        if (requestCode == 1 && resultCode == RESULT_OK) {
            takeAddress = (AddressInfo.Address) data.getSerializableExtra("address");
            if (takeAddress != null) {
                tvQu.setText(takeAddress.consignee + "  " + takeAddress.mobile + "\n" + takeAddress.address + takeAddress.street);
                getAmount();
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            sendAddress = (AddressInfo.Address) data.getSerializableExtra("address");
            if (sendAddress != null) {
                tvSong.setText(sendAddress.consignee + "  " + sendAddress.mobile + "\n" + sendAddress.address + sendAddress.street);
                getAmount();
            }
        }

    }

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
     * Price preview parsed from the data object of the preview response, with every field kept as
     * a string. shipFee becomes the shown amount, distance and time_cast feed the distance line,
     * and the whole object is passed to the fee dialog.
     */
    public class Fee {
        public String tips;// 加价
        public String time_cast;// 耗时
        public String base_fee;// 基础费用
        public String add_weight;// 增加重量
        public String add_distance_fee;
        public String add_time_fee;
        public String add_distance;
        public String distance;// 距离
        public String add_weight_fee;
        public String shipFee;// 运费
    }
}
