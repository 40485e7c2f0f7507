/*
 * Screen for filing a complaint about an order. It reads an order id, a courier id and a type code
 * from the launching intent, fetches the list of complaint reasons from the server, and lets the
 * user pick one in a wheel picker before posting the reason and free text. The reason list is
 * loaded once in onCreate and shared through the reasons field with showReasons, so the picker
 * only opens after that request has succeeded. commit closes the screen once the server reply
 * passes MyJsonUtil's check.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Both ids come from intent extras and stay null when an extra is absent; type defaults to 0
     * and is later sent as its decimal string.
     */
    String order_id, man_id;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.inject(this);

        order_id = getIntent().getStringExtra("order_id");
        man_id = getIntent().getStringExtra("man_id");
        type = getIntent().getIntExtra("type", 0);

        initView();
        getReasons();
    }

    public void initView() {

    }


    /**
     * One handler serves all three clickable views: each of their click listeners calls this
     * method, which branches on the view id.
     */
    @OnClick({R.id.img_back, R.id.tv_commit, R.id.tv_reason})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_commit:
                // Both values are trimmed, so text made only of spaces counts as empty. The reason
                // is read back from tvReason, which the picker in showReasons fills in.
                String content = edtContent.getText().toString().trim();
                String reason = tvReason.getText().toString().trim();

                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择投诉理由");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入投诉内容");
                    return;
                }

                commit(reason, content);
                break;

            case R.id.tv_reason:
                showReasons();
                break;
        }
    }

    /**
     * Filled by getReasons when the server answers with status 1; it stays null if the request
     * fails or the status differs, and showReasons checks for that.
     */
    List<String> reasons;

    /**
     * 获取投诉理由列表
     */
    public void getReasons() {
        String url = MyUrl.GET_COMPLAIN_REASON;
        HttpHelper.postString(this, url, getHashMap(), "reasons", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Any status other than 1 leaves reasons as it was; the data field must be a
                    // JSON array of strings, which Gson parses through a TypeToken for
                    // List<String>.
                    if (obj.getInt("status") == 1) {
                        Gson gson = new Gson();
                        reasons = gson.fromJson(obj.getString("data"), new TypeToken<List<String>>() {
                        }.getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 发布投诉
     */
    public void commit(String reason, String content) {
        String url = MyUrl.COMPLAIN_COMMIT;
        // getHashMap supplies the base parameters and the complaint fields are added on top, with
        // the type number sent as text, e.g. type 2 becomes "2".
        HashMap params = getHashMap();
        params.put("order_id", order_id);
        params.put("deliveryman_id", man_id);
        params.put("content", content);
        params.put("reason", reason);
        params.put("type", type + "");

        // The loading dialog is dismissed first thing in both the success and the error callback.
        showLoadingDialog();
        HttpHelper.postString(this, url, params, "complain commit", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The screen closes only when MyJsonUtil accepts the reply; otherwise the user
                // stays on the filled-in form and can submit again.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    public void showReasons() {
        // Stops the picker from opening on a reason list that never loaded or came back empty, for
        // example after getReasons hit a network error.
        if (reasons == null || reasons.size() <= 0) {
            showToast("获取投诉理由信息失败");
            return;
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first wheel carries data, so options1 indexes straight into reasons.
                tvReason.setText(reasons.get(options1));
            }
        });
        setBaseProt(builder);


        builder.setTitleText("选择投诉理由");

        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(reasons);
        pvOptions.show();
    }

    /**
     * Applies the shared picker style: OK and Cancel button texts, font sizes and colours, wheels
     * that do not loop and start at index 0, and closing on a tap outside.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//slider上确定和取消按钮字体大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFF4F4F4)//标题文字颜色
                .setSubmitColor(0xFF2E52E6)//确定按钮文字颜色
                .setCancelColor(0xFF2E52E6)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题的背景颜色
                .setBgColor(0xFFffffff)//滚轮背景颜色
                .setContentTextSize(16)//Wheelview分项显示内容的字体大小
                .setTextColorCenter(0xFF666666)
                .setLinkage(true)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true);
    }

}
