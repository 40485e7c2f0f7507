/*
 * Creates or edits a delivery address. onCreate binds the views, starts gender at "1" and tracks
 * the radio group. A "data" extra with a non-empty id switches the screen to edit mode and is
 * copied into the form and fields. The area view opens a city picker that supplies province, city
 * and county ids. The address view starts a map screen whose result supplies coordinates and a
 * place name. Commit checks five inputs in order and posts everything to one endpoint, adding
 * address_id only when editing. On success it returns RESULT_OK to the caller.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.bdaddress.BaiduMapActivity;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChooseCityPop;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;

import java.util.HashMap;

/**
 * 增加、编辑收货地址
 */
public class AddressAddAty extends BaseActivity {
    /**
     * Address passed in for editing. It may be null or lack an id; in that case the screen stays
     * in add mode.
     */
    AddressInfo.Address data;
    /**
     * True only when data has a non-empty id; commit reads it to decide whether to send
     * address_id.
     */
    boolean edit;
    /**
     * Gender code sent to the server: "1" for the man button and "2" for any other checked id.
     */
    String gender;
    /**
     * province, city and county hold ids, not names, taken from the picker or the edited address;
     * the names appear only in tvArea.
     */
    String province;
    String city;
    String county;
    /**
     * Coordinates are kept as strings; the map result turns doubles into text, so 31.5 becomes
     * "31.5".
     */
    String lat;
    String lng;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.radio_man)
    RadioButton radioMan;
    @InjectView(R.id.radio_women)
    RadioButton radioWomen;
    @InjectView(R.id.radios)
    RadioGroup radios;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.edt_door)
    EditText edtDoor;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.inject(this);
        gender = "1";
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_man) {
                    gender = "1";
                } else {
                    gender = "2";
                }
            }
        });
        data = (AddressInfo.Address) getIntent().getSerializableExtra("data");
        if (data != null && !TextUtils.isEmpty(data.id)) {
            tvTitle.setText("编辑收货地址");
            edit = true;
            edtName.setText(data.consignee);
            gender = data.gender;
            // Any gender other than "1" checks the women button. setChecked also runs the listener
            // above when the checked button changes.
            if ("1".equals(gender)) {
                radioMan.setChecked(true);
            } else {
                radioWomen.setChecked(true);
            }
            edtMobile.setText(data.mobile);
            tvArea.setText(data._address_str);
            tvAddress.setText(data.address);
            edtDoor.setText(data.street);
            province = data.province;
            city = data.city;
            county = data.county;
            lat = data.latitude;
            lng = data.longitude;
        }

    }

    @OnClick({R.id.img_back, R.id.tv_area, R.id.tv_address, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String door = edtDoor.getText().toString().trim();
                // The checks run in order: name, mobile, area, address, door. The first empty one
                // shows its toast and stops before any request.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入收货人姓名");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入收货人联系电话");
                    break;
                }
                if (TextUtils.isEmpty(area)) {
                    showToast("请选择地区");
                    break;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择详细地址");
                    break;
                }
                if (TextUtils.isEmpty(door)) {
                    showToast("请填写街道、门牌号");
                    break;
                }
                commit(name, mobile, area, address, door);
                break;
            case R.id.tv_area:
                final ChooseCityPop pop = new ChooseCityPop(this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The picker is read only when a county (the field named country) has a
                        // non-empty id. Dismissing earlier keeps the previous ids and area text.
                        if (pop.country != null && !TextUtils.isEmpty(pop.country.id)) {
                            province = pop.pro.id;
                            city = pop.city.id;
                            county = pop.country.id;
                            tvArea.setText(pop.pro.name + " " + pop.city.name + " " + pop.country.name);
                        }

                    }
                });
                pop.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, BaiduMapActivity.class);
                // Request code 1 is used, but onActivityResult below does not check it and acts on
                // any RESULT_OK.
                startActivityForResult(intent, 1);
                break;
        }

    }

    void commit(String name, String mobile, String area, String address, String door) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("consignee", name);
        params.put("gender", gender);
        params.put("mobile", mobile);
        // These ids and coordinates are sent as stored, so for a new address they stay null until
        // the pickers set them. The checks above test only the view texts.
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("street", door);
        // In edit mode the existing id goes along as address_id; adds use the same URL without it.
        if (edit) {
            params.put("address_id", data.id);
        }
        HttpHelper.postString(this, MyUrl.USER_ADD_ADDRESS, params, "edit address", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String body) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(body, getApplicationContext())) {
                    // RESULT_OK tells a caller that used startActivityForResult that the save
                    // succeeded.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String body) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Missing extras fall back to 0, giving "0.0". The coordinates change on every
            // RESULT_OK, while tvAddress changes only when the name is non-empty.
            lat = intent.getDoubleExtra("latitude", 0) + "";
            lng = intent.getDoubleExtra("longitude", 0) + "";
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tvAddress.setText(name);
            }
        }
    }
}
