/*
 * Shows one points-mall order's details. onCreate inflates the layout and binds the views. It then
 * reads the PointOrder passed as the serializable "order" intent extra, and initView fills the
 * text views from it only when that extra is present. getDetail is a separate path that posts an
 * order id to MALL_ORDER_DETAIL and writes fields of the JSON reply into the same views; onCreate
 * does not call it. The back image closes the screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.PointOrderModel;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PointOrderDetailAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Set once in onCreate from the intent; when no extra was passed it stays null and the views
     * keep their layout text.
     */
    PointOrderModel.PointOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_order_detail);
        // Must follow setContentView so the ids can be found; every view field is null before this
        // call.
        ButterKnife.inject(this);

        // The cast expects a PointOrderModel.PointOrder under this key; getSerializableExtra
        // returns null when the key is absent.
        order = (PointOrderModel.PointOrder) getIntent().getSerializableExtra("order");

        if(order != null) {
            initView();
        }
    }

    /**
     * Requires order and its address_param to be non-null, since both are dereferenced. Points
     * carry the 分 suffix, e.g. one_integral 50 and number 2 show "50分" and "x2".
     */
    public void initView() {
        imgHead.setRectAdius(8.0F);
        tvStatus.setText(order.status_str);
        tvTitle.setText(order.title);
        tvPrice.setText(order.one_integral + "分");
        tvCount.setText("x" + order.number);
        tvTotal.setText("合计：" + order.integral + "分");
        // Name and mobile share one line, separated by a run of spaces.
        tvName.setText(order.address_param.name + "        " + order.address_param.mobile);
        tvAddress.setText(order.address_param.address);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    void getDetail(String id) {
        // Both callbacks below dismiss this dialog, on success before parsing and on error after
        // the toast.
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        // The id is added to the base parameter map returned by getHashMap.
        params.put("id", id);

        HttpHelper.postString(this, MyUrl.MALL_ORDER_DETAIL, params, "mall detail",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String reponse) {
                        disLoadingDialog();
                        try {
                            JSONObject ob = new JSONObject(reponse);
                            // Only status 1 fills the views; any other status shows the server's
                            // message as a toast.
                            if(ob.getInt("status") == 1) {
                                ob = ob.getJSONObject("data");
                                tvStatus.setText(ob.getString("status"));
                                tvTitle.setText(ob.getString("title"));
                                tvPrice.setText(ob.getString("integral") + "分");
                                tvCount.setText("x" + ob.getString("number"));
                                tvTotal.setText("合计：" + ob.getString("amount") + "分");
                                tvName.setText(ob.getString("status"));
                                tvAddress.setText(ob.getString("status"));

                            } else {
                                showToast(ob.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String string) {
                        showNetErrorToast();
                        disLoadingDialog();
                    }
                });
    }
}
