/*
 * Message centre screen with two rows, one for order messages and one for system messages, each
 * with a badge showing its count. Views are bound by ButterKnife in onCreate, and every resume
 * fetches the counts again by posting the stored session id. Tapping a row opens the matching list
 * screen with an integer "type" extra, and the back image finishes the screen. getInstance exposes
 * the last created instance to other code.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.UserMsgData;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MsgAty extends BaseActivity {


    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.ll_order)
    LinearLayout llOrder;
    @InjectView(R.id.tv_sys)
    TextView tvSys;
    @InjectView(R.id.ll_sys)
    LinearLayout llSys;
    /**
     * Set by each onCreate; getInstance returns whichever instance was created last.
     */
    private static MsgAty instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        // Must follow setContentView, since injection finds the views in the inflated layout.
        ButterKnife.inject(this);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMsg();
    }

    @OnClick({R.id.img_back, R.id.ll_order, R.id.ll_sys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_order:
                Intent order = new Intent(this,OrderMsgListAty.class);
                // OrderMsgListAty receives type 3 here, while SystemMsgListAty below receives type
                // 1.
                order.putExtra("type",3);
                startActivity(order);
                break;
            case R.id.ll_sys:
                Intent sys = new Intent(this,SystemMsgListAty.class);
                sys.putExtra("type",1);
                startActivity(sys);
                break;
        }
    }

    public static MsgAty getInstance() {
        return instance;
    }


    public void getMsg() {

        Map<String, String> map = new HashMap<String, String>();
        // Sent without a login check; the session id is read from shared preferences at call time.
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(MsgAty.this));
        HttpHelper.postString(MyUrl.USER_MSG, map, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {

                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserMsgData msgData = gson.fromJson(result, UserMsgData.class);
                    UserMsgData.UserMsg userMsg = msgData.data;

                    int sysMsg = userMsg.message_num;
                    int orderMsg = userMsg.order_num;
                    // A count above zero shows the badge with its number, so 5 becomes "5", while
                    // zero or below clears and hides it. The "" + prefix turns the int into text,
                    // because TextView.setText(int) would treat the number as a string resource
                    // id.
                    if (sysMsg > 0) {
                        tvSys.setVisibility(View.VISIBLE);
                        tvSys.setText("" + sysMsg);
                    } else {
                        tvSys.setText("");
                        tvSys.setVisibility(View.GONE);
                    }
                    if (orderMsg > 0) {
                        tvOrder.setVisibility(View.VISIBLE);
                        tvOrder.setText("" + orderMsg);
                    } else {
                        tvOrder.setVisibility(View.GONE);
                        tvOrder.setText("");

                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }


}
