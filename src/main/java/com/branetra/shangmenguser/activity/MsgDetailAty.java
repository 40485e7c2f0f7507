/*
 * Shows one message as plain text. The message id arrives in the "id" intent extra, and getDetail
 * posts it with the base request parameters to the message-detail endpoint. A status of 1 fills
 * the time, title and content views from the response's data object. Any other status shows the
 * server's message as a toast, and a network error shows the shared network-error toast.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgDetailAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the "id" extra; it stays null if the extra is absent.
     */
    String message_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.inject(this);
        message_id = getIntent().getStringExtra("id");
        tvName.setText("消息详情");
        getDetail();

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    void getDetail() {
        showLoadingDialog();
        // getHashMap comes from BaseActivity, and message_id is added on top of whatever it
        // supplies.
        HashMap<String, String> map = getHashMap();
        map.put("message_id", message_id);
        HttpHelper.postString(this,MyUrl.MSG_DETAIL,map,"msg detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so the dialog closes even when the JSON is malformed
                // and the catch is taken.
                disLoadingDialog();
                try {
                    JSONObject o = new JSONObject(result);
                    int status = o.getInt("status");
                    // getString throws JSONException when a field is missing, which stops the fill
                    // partway; views set before that point keep their new text.
                    if (status == 1) {
                        JSONObject data = o.getJSONObject("data");
                        tvTime.setText(data.getString("addtime"));
                        tvTitle.setText(data.getString("title"));
                        tvContent.setText(data.getString("content"));
                    } else {
                        showToast(o.getString("message"));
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
