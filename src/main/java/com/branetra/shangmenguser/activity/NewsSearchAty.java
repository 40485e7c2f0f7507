/*
 * Lets the user type a news keyword or pick a recent one, then opens the results screen with that
 * keyword as the "keyword" extra. Search history is stored in shared preferences as a JSON array
 * string, newest first. getHistory copies up to maxHis entries into keywords, the list behind
 * listHistory's adapter. updateHistory rewrites only the stored string, moving the chosen keyword
 * to the front, and leaves keywords as loaded. The delete image asks for confirmation, then
 * empties both the list and the stored string.
 */
package com.branetra.shangmenguser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.NewsSearchAdapter;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsSearchAty extends BaseActivity {
    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;
    @InjectView(R.id.tv_cancell)
    TextView tvCancell;
    @InjectView(R.id.list_hot)
    ListViewForScrollView listHot;
    @InjectView(R.id.img_delete)
    ImageView imgDelete;
    @InjectView(R.id.list_history)
    ListViewForScrollView listHistory;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * The adapter holds this same list object, so it is changed in place (add, clear) rather than
     * replaced. Replacing it would leave the adapter showing the old data.
     */
    List<String> keywords;
    NewsSearchAdapter adapter;
    /**
     * Caps how many stored entries are read from the history array, both for display and when
     * rewriting it.
     */
    int maxHis = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.inject(this);
        initView();
    }

    void initView() {
        keywords = new ArrayList<String>();
        // The adapter must be built before getHistory runs, because getHistory fills keywords and
        // then notifies this adapter.
        adapter = new NewsSearchAdapter(this, keywords);
        listHistory.setAdapter(adapter);
        getHistory();
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row position indexes keywords directly, since the adapter shows that list in
                // the same order.
                String keyword = keywords.get(position);
                updateHistory(keyword);
                Intent intent = new Intent(getApplicationContext(), NewsSearchListAty.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The method returns false on every
                // path, so the event is never marked as consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edtKeyword.getText().toString().trim();
                    // The text is trimmed first, so input of only spaces counts as empty and opens
                    // nothing.
                    if (TextUtils.isEmpty(keyword)) {
                        return false;
                    } else {
                        updateHistory(keyword);
                        Intent intent = new Intent(getApplicationContext(), NewsSearchListAty.class);
                        intent.putExtra("keyword", keyword);
                        startActivity(intent);
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancell, R.id.img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancell:
                finish();
                break;
            case R.id.img_delete:
                // The clearing runs in the dialog's onSureClick callback, so the history is kept
                // unless the user confirms.
                new HintDialog("温馨提醒", "是否删除历史搜索记录", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        keywords.clear();
                        adapter.notifyDataSetChanged();
                        // Storing an empty string makes later getHistory and updateHistory calls
                        // skip JSON parsing, since TextUtils.isEmpty is true.
                        MySharedPrefrenceUtil.setNewsHistory(getApplicationContext(), "");
                    }
                }).show();
                break;
        }
    }

    void getHistory() {
        String history = MySharedPrefrenceUtil.getNewsHistory(this);
        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray his = new JSONArray(history);
                // count is the smaller of the stored length and maxHis. With 14 stored entries,
                // only the first 10 are shown.
                int count = his.length() >= maxHis ? maxHis : his.length();
                for (int index = 0; index < count; index++) {
                    keywords.add(his.getString(index));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    void updateHistory(String keyword) {
        String history = MySharedPrefrenceUtil.getNewsHistory(this);
        // The new array starts with the chosen keyword, so it always ends up first.
        JSONArray array = new JSONArray();
        array.put(keyword);
        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray his = new JSONArray(history);
                // Up to maxHis old entries are copied after the new keyword, so the stored array
                // can hold maxHis + 1 items. With 10 distinct entries and a new keyword "k", 11
                // are stored, but getHistory reads only the first 10.
                int count = his.length() >= maxHis ? maxHis : his.length();
                for (int index = 0; index < count; index++) {
                    // Dropping an equal old entry moves a repeated keyword to the front instead of
                    // duplicating it. For example, ["a","b","c"] with "b" becomes ["b","a","c"].
                    if (!keyword.equals(his.getString(index))) {
                        array.put(his.getString(index));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MyLog.out("update = " + array.toString());
        MySharedPrefrenceUtil.setNewsHistory(this, array.toString());
    }
}
