/*
 * Shows the user's withdrawal accounts fetched from the server and lets the user add a bank card
 * inline or an Alipay account on another screen. getCards posts the session parameters, replaces
 * the list contents and switches between the list, empty and network-error panels. Adding a card
 * is a chain: the bank picker returns a bank, which reveals the card form; commit validates the
 * fields and calls addCard, which on success clears the form and reloads the list.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.BankModel;
import com.branetra.shangmenguser.model.CardModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现账户（银行卡、支付宝）列表；from为1时点击账户把它带回提现界面
 */
public class BankAty extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the bank-picker result apart from the Alipay-add result in
     * onActivityResult.
     */
    static final int CHOOSE_BANK = 1;
    static final int ADD_ALI = 2;

    ListView listView;
    LinearLayout llNoData;
    LinearLayout llNetworkError;
    LinearLayout llAddCard;
    TextView tvBankName;
    EditText edtCardName;
    EditText edtCardNumber;

    /**
     * Shared with CardAdapter and changed in place, so the adapter keeps the same reference and
     * only needs notifying.
     */
    List<CardModel.Card> list;
    CardAdapter adapter;
    /**
     * Defaults to 0 when the launching intent has no "from" extra; only 1 makes tapping an account
     * return it.
     */
    int from;
    /**
     * A non-null value also means the add form is open; it is reset to null after a successful
     * add.
     */
    BankModel.Bank bank;//添加银行卡时选择的银行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        from = getIntent().getIntExtra("from", 0);
        initView();
        getCards();
    }

    void initView() {
        listView = (ListView) findViewById(R.id.listView);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        llNetworkError = (LinearLayout) findViewById(R.id.ll_network_error);
        llAddCard = (LinearLayout) findViewById(R.id.ll_add_card);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        edtCardName = (EditText) findViewById(R.id.edt_card_name);
        edtCardNumber = (EditText) findViewById(R.id.edt_card_number);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.tv_add_bank).setOnClickListener(this);
        findViewById(R.id.tv_add_ali).setOnClickListener(this);
        findViewById(R.id.tv_card_commit).setOnClickListener(this);
        tvBankName.setOnClickListener(this);

        list = new ArrayList<>();
        adapter = new CardAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For any other caller, a tap does nothing.
                if (from == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("card", list.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getCards();
                break;
            case R.id.tv_add_bank://选择银行
            // Both the add button and the bank-name field open the picker, so the chosen bank can
            // be changed after the form appears.
            case R.id.tv_bank_name:
                startActivityForResult(new Intent(this, ChooseBankAty.class), CHOOSE_BANK);
                break;
            case R.id.tv_add_ali://添加支付宝
                startActivityForResult(new Intent(this, AliAddAty.class), ADD_ALI);
                break;
            case R.id.tv_card_commit:
                String name = edtCardName.getText().toString().trim();
                String number = edtCardNumber.getText().toString().trim();
                // Fields are checked in the order bank, name, number; the first missing one shows
                // its toast and nothing is sent. Only emptiness after trimming is checked.
                if (bank == null) {
                    showToast("请选择银行");
                } else if (TextUtils.isEmpty(name)) {
                    showToast("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(number)) {
                    showToast("请输入银行卡号");
                } else {
                    addCard(bank.id, name, number);
                }
                break;
        }
    }

    /**
     * 获取提现账户列表
     */
    public void getCards() {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.USER_GET_CARD, getHashMap(), "card list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The error panel is hidden on any response, even one that checkJsonFormat then
                // rejects, which leaves the previous list in place.
                llNetworkError.setVisibility(View.GONE);
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext()))
                    return;
                CardModel model = new Gson().fromJson(result, CardModel.class);
                // The list is replaced, not appended to, and null data is treated as an empty
                // list.
                list.clear();
                if (model.data != null)
                    list.addAll(model.data);
                adapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // Hiding both the list and the empty panel leaves only the error panel with its
                // refresh button; the list contents are kept.
                listView.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 添加银行卡
     */
    public void addCard(String bankId, String name, String number) {
        showLoadingDialog();
        // The session parameters are extended with the chosen bank's id and the holder's name and
        // number.
        HashMap<String, String> params = getHashMap();
        params.put("bank_id", bankId);
        params.put("account_name", name);
        params.put("account_number", number);
        HttpHelper.postString(this, MyUrl.USER_ADD_CARD, params, "add card", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // A rejected response leaves the form as entered.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    bank = null;
                    edtCardName.setText("");
                    edtCardNumber.setText("");
                    llAddCard.setVisibility(View.GONE);
                    getCards();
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
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode != RESULT_OK)
            return;
        // The form is revealed only when the picker returns a "bank" extra.
        if (requestCode == CHOOSE_BANK && data != null) {
            bank = (BankModel.Bank) data.getSerializableExtra("bank");
            if (bank != null) {
                tvBankName.setText(bank.bank_name);
                llAddCard.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == ADD_ALI) {
            // Only a reload happens here; the returned intent is not read.
            getCards();
        }
    }

    class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and their child views are looked up again on every bind.
            if (convertView == null)
                convertView = LayoutInflater.from(BankAty.this).inflate(R.layout.item_bank_card, parent, false);
            ImageView imgLogo = (ImageView) convertView.findViewById(R.id.img_logo);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            CardModel.Card card = list.get(position);
            // Every type other than 2 is treated as a bank card, with a remote icon and the
            // open_bank name; both kinds show the account number.
            if (card.type == 2) {//支付宝
                imgLogo.setImageResource(R.mipmap.ic_bank_ali);
                tvName.setText(card.account_name);
            } else {
                ImgUtils.loadImg(BankAty.this, card.icon, imgLogo);
                tvName.setText(card.open_bank);
            }
            tvCode.setText(card.account_number);
            return convertView;
        }
    }
}
