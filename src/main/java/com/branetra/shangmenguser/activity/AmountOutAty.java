/*
 * Withdrawal screen. On create it loads and shows the balance. Tapping the bank row opens BankAty
 * for a card, which comes back through onActivityResult. Commit validates the amount against the
 * loaded balance and a chosen card, then requires the pay password. If none is set, it opens the
 * password setup screen instead. commit posts the request; server status 1 opens OutResultAty,
 * sets RESULT_OK and finishes, and any other status shows the server's message.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.PayPwdDialog;
import com.branetra.shangmenguser.model.CardModel;
import com.branetra.shangmenguser.model.UserInfo;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmountOutAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    /**
     * Upper limit for a withdrawal. It stays 0 until getInfo succeeds, so before that every
     * positive amount is rejected as insufficient balance.
     */
    float blance;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.img_logo)
    ImageView imgLogo;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.ll_bank)
    LinearLayout llBank;
    @InjectView(R.id.edt_number)
    EditText edtNumber;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Null until BankAty returns a card. Commit refuses to proceed without one.
     */
    CardModel.Card card;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_out);
        ButterKnife.inject(this);
        getInfo();
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_question, R.id.ll_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Checks run in order: empty, not positive, more than balance, no card.
                // Unparseable input becomes 0 from parseAmount and gets the "must be greater than
                // 0" message. With a balance of 50.0, "50" passes and "50.01" shows "余额不足".
                final String amount = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(amount))
                    showToast("请输入提现金额");
                else if (parseAmount(amount) <= 0)
                    showToast("提现金额必须大于0");
                else if (parseAmount(amount) > blance)
                    showToast("余额不足");
                else if (card == null) {
                    showToast("请选择提现的银行卡或支付宝账户");
                } else {
                    // 账户类型2（支付宝）对应支付方式"3"，其余对应"4"
                    String type = card.type == 2 ? "3" : "4";
                    // Without a stored pay password, nothing is submitted; the user is sent to set
                    // one and must commit again.
                    if (MySharedPrefrenceUtil.hasPwd(this)) {
                        final String payType = type;
                        PayPwdDialog payDialog = new PayPwdDialog(this, new PayPwdDialog.MyClick() {
                            @Override
                            public void onSureClick(String password) {
                                // Reads the card field when the password is confirmed, not when
                                // the dialog opened.
                                commit(card.id, amount, payType, password);
                            }

                            @Override
                            public void onForget() {
                                startActivity(new Intent(getApplicationContext(), PayPwdSetAty.class));
                            }
                        });
                        payDialog.show();
                        payDialog.ShowKeyBord();
                    } else {//设置密码
                        startActivity(new Intent(this, PayPwdSetAty.class));
                    }
                }
                break;
            case R.id.img_question:
                Intent web = new Intent(this, WebAty.class);
                web.putExtra("title", "提现说明");
                web.putExtra("url", MyUrl.WITH_DRAW_DES);
                startActivity(web);
                break;
            case R.id.ll_bank:
                Intent intent = new Intent(this, BankAty.class);
                intent.putExtra("from", 1);
                // The chosen card returns through onActivityResult. The request code 100 is not
                // checked there.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Maps any string Double.valueOf rejects to 0, so the "not positive" check covers both bad and
     * zero input.
     */
    private double parseAmount(String amount) {
        try {
            return Double.valueOf(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the card id, amount, account-type code and password. The reply is read with JSONObject
     * rather than checkJsonFormat. A missing status or message key throws JSONException, which is
     * only printed, and the dialog has already been dismissed.
     */
    public void commit(String bank_id, String amount, String type, String pwd) {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("bank_id", bank_id);
        params.put("amount", amount);
        params.put("pay_type", type);
        params.put("pay_passwd", pwd);
        HttpHelper.postString(this, MyUrl.USER_AMOUNT_OUT, params, "amount out", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String success) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    if (jsonObject.getInt("status") == 1) {
                        startActivity(new Intent(getApplicationContext(), OutResultAty.class));
                        setResult(RESULT_OK);
                        finish();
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
     * Any RESULT_OK carrying a card replaces the current selection. The hint is hidden and the
     * details shown. Type 2 shows the account name with the Alipay logo; other types show the bank
     * name, with the icon loaded from card.icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            card = (CardModel.Card) data.getSerializableExtra("card");
            if (card != null) {
                tvHint.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                if (card.type == 2) {
                    tvName.setText(card.account_name);
                    tvCode.setText(card.account_number);
                    imgLogo.setImageResource(R.mipmap.ic_bank_ali);
                } else {
                    tvName.setText(card.open_bank);
                    tvCode.setText(card.account_number);
                    ImageLoader.getInstance().displayImage(card.icon, imgLogo);
                }
            }
        }

    }

    /**
     * Same balance load as the top-up screen: a null data object leaves the balance unchanged, so
     * the limit stays 0. On error it shows a busy message instead of staying silent.
     */
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        HttpHelper.postString(MyUrl.USER_INFO, map, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String success) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormat(success, getApplicationContext())) {
                    UserInfo.User user = new Gson().fromJson(success, UserInfo.class).data;
                    if (user == null) {
                        return;
                    }
                    blance = user.balance;
                    tvAmount.setText("当前余额:￥" + blance);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), user.balance);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }


}
