/*
 * Runs a goods and shop search screen: typed keywords trigger a server search whose results list
 * products before shops, and tapping a result opens its detail screen and records the keyword.
 * Recent keywords are kept in shared preferences as a JSON array string. onCreate binds views,
 * reads the search category from the intent and calls initView, which wires the hot list, the
 * history list, the text watcher and the result list, then loads hot keywords with getInfo. Each
 * text change cancels the pending tagged request before search sends a new one, and updateHistory
 * writes preferences and then rereads them through getHistory.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.tuangou.TgGoodsInfoAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.adapter.GoodsSearchAdapter;
import com.branetra.shangmenguser.adapter.SearchAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.SearchModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSearchAty extends BaseActivity {
    @InjectView(R.id.tv_cancell)
    TextView tvCancell;
    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;

    @InjectView(R.id.list_hot)
    CustomListView listHot;
    /**
     * Hot keywords from the server, cleared and refilled by getInfo; the hot list's click handler
     * reads it by position, so it must stay in step with hotAdapter.
     */
    List<String>hotGoods;
    GoodsSearchAdapter hotAdapter;
    @InjectView(R.id.img_delete)
    ImageView imgDelete;
    @InjectView(R.id.list_history)
    CustomListView listHistory;
    GoodsSearchAdapter hisAdapter;
    /**
     * Recent keywords shown in the history list, newest first and at most maxHis entries;
     * getHistory reloads it from preferences and hisAdapter shares the same list.
     */
    List<String> keywords;
    int maxHis = 10;
    /**
     * Sent as category_id in every search; it comes from the intent extra "type" and is 0 when
     * that extra is absent.
     */
    int type;


    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.list_result)
    ListView listResult;
    @InjectView(R.id.ll_result)
    LinearLayout llResult;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    SearchAdapter adapter;
    /**
     * Current results, products first with type 1 and then shops with type 2; the result list's
     * click handler indexes it directly by position, so it must match what adapter shows.
     */
    public List<SearchModel.SearchResult>resultList;
    /**
     * Trimmed text of the keyword field after the most recent edit.
     */
    String curKey;
    OkHttpUtils okHttpUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type",0);
        okHttpUtils = new OkHttpUtils(null);
        initView();

        // After a 100 ms delay, a Timer thread asks the input method to show the keyboard for the
        // keyword field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtKeyword, 0);
            }
        }, 100);
    }

    /**
     * Tag attached to every search request, so that afterTextChanged can cancel a request still in
     * flight by this tag.
     */
    final static String SEARCH_TAG = "search";

    void initView(){
        imgNoData.setImageResource(R.mipmap.img_search_no);
        tvNoData.setText("主人！暂无搜索结果");
        hotGoods = new ArrayList<String >();
        hotGoods.add("");
        hotAdapter = new GoodsSearchAdapter(getApplicationContext(),hotGoods);
        listHot.setAdapter(hotAdapter);
        listHot.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires the text watcher, so picking a hot keyword starts a
                // search at once; the cursor is then moved to the end of the text.
                edtKeyword.setText(hotGoods.get(position));
                edtKeyword.setSelection(hotGoods.get(position).length());
            }
        });

        keywords = new ArrayList<String >();
        hisAdapter = new GoodsSearchAdapter(this,keywords);
        listHistory.setAdapter(hisAdapter);

        getHistory();
        listHistory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same as for hot keywords: filling the field from history also triggers a
                // search through the watcher.
                edtKeyword.setText(keywords.get(position));
                edtKeyword.setSelection(keywords.get(position).length());
            }
        });
        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                curKey = edtKeyword.getText().toString().trim();

                // The cancel comes before the emptiness check, so clearing the field also drops a
                // pending search instead of letting it complete.
                okHttpUtils.cancelTag(SEARCH_TAG);
                // Input made only of spaces trims to empty, so it just hides the results panel and
                // sends nothing.
                if(!TextUtils.isEmpty(curKey)){
                    search(curKey);
                    llResult.setVisibility(View.VISIBLE);
                }else
                    llResult.setVisibility(View.GONE);
            }
        });


        resultList = new ArrayList<SearchModel.SearchResult>();
        adapter = new SearchAdapter(resultList,this);
        listResult.setAdapter(adapter);
        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type was stamped in search, 1 for products and 2 for shops. category_id 1 picks
                // the GoodsInfoAty or ShopDetailAty screens and any other value picks the tuangou
                // package screens; for example, a product with category_id 2 opens TgGoodsInfoAty
                // with shopId and id extras.
                SearchModel.SearchResult searchResult = resultList.get(position);
                String kew;
                if(searchResult.type == 1) {
                    kew = searchResult.name;
                    if(searchResult.category_id == 1) {
                        Intent intent = new Intent(getApplicationContext(), GoodsInfoAty.class);
                        intent.putExtra("merchant_id", searchResult.shop_id);
                        intent.putExtra("product_id", searchResult.id);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), TgGoodsInfoAty.class);
                        intent.putExtra("shopId",searchResult.shop_id);
                        intent.putExtra("id",searchResult.id);
                        startActivity(intent);
                    }
                }
                else {
                    kew = searchResult.shop_name;
                    if(searchResult.category_id == 1) {
                        Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                        intent.putExtra("id", searchResult.id);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                        intent.putExtra("id", searchResult.id);
                        startActivity(intent);
                    }

                }


                // The recorded keyword is the product name for products and the shop name for
                // shops, and it is saved after the detail screen has been started.
                updateHistory(kew);
            }
        });

        getInfo();

    }
    @OnClick({R.id.tv_cancell, R.id.img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancell:
                finish();
                break;
            case R.id.img_delete:
                // An empty history only shows a toast; otherwise nothing is deleted until the
                // HintDialog is confirmed.
                if(keywords.size() == 0)
                    showToast("您最近还没有搜索哦~");
                else{
                    new HintDialog("温馨提醒", "是否删除历史搜索记录", this, new HintDialog.MyClick() {
                        @Override
                        public void onSureClick() {
                            keywords.clear();
                            hisAdapter.notifyDataSetChanged();
                            // Storing an empty string makes later getHistory calls skip parsing,
                            // so the history stays empty.
                            MySharedPrefrenceUtil.setGoodsHistory(getApplicationContext(),"");

                        }
                    }).show();
                }

                break;
        }
    }

    /**
     * Reloads keywords from the stored JSON array, taking at most maxHis entries from the front;
     * with 12 stored it keeps the first 10. If the stored text is not a JSON array, the
     * constructor throws before clear, so the current list is kept. The adapter is notified in
     * every case.
     */
    void getHistory(){
        String history =  MySharedPrefrenceUtil.getGoodsHistory(this);
        if(!TextUtils.isEmpty(history)){
            try {
                JSONArray his = new JSONArray(history);
                int i = his.length()>=maxHis? maxHis:his.length();
                keywords.clear();
                for(int j = 0;j<i;j++){
                    keywords.add(his.getString(j));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hisAdapter.notifyDataSetChanged();

    }
    /**
     * Rebuilds the stored history with keyword first, followed by earlier entries except any equal
     * to it, so a repeated keyword moves to the front instead of appearing twice. For example,
     * stored [a, b, c] with keyword b gives [b, a, c]. Up to maxHis earlier entries are copied
     * after the new one, and getHistory then limits what is displayed to maxHis.
     */
    void updateHistory(String keyword){

        String history =  MySharedPrefrenceUtil.getGoodsHistory(this);
        JSONArray array = new JSONArray();
        array.put(keyword);
        if(!TextUtils.isEmpty(history)){
            try {
                JSONArray his = new JSONArray(history);
                int i = his.length()>=maxHis? maxHis:his.length();
                for(int j = 0;j<i;j++){
                    if(!keyword.equals(his.getString(j)))
                        array.put(his.getString(j));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MyLog.out("update = "+array.toString());
        MySharedPrefrenceUtil.setGoodsHistory(this,array.toString());
        getHistory();
    }

    /**
     * Requests base data and, when status is 1, replaces hotGoods with data.hot_search. Any other
     * status shows the server's message, a network failure shows the network-error toast, and
     * malformed JSON is only logged.
     */
    public void getInfo(){
        HttpHelper.postString(MyUrl.GET_BASE,getHashMap(),"get base", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if(obj.getInt("status") == 1){
                        JSONArray array = obj.getJSONObject("data").getJSONArray("hot_search");
                        hotGoods.clear();
                        for(int i = 0;i<array.length();i++){
                            hotGoods.add(array.getString(i));
                        }
                        hotAdapter.notifyDataSetChanged();
                    }else
                        showToast(obj.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
            }
        });
    }

    /**
     * Posts the keyword together with the common parameters from getHashMap and the category in
     * type. Both coordinates are added only when HomeToatalAty.latitude is non-zero; a latitude of
     * exactly 0.0 leaves both out. The request carries SEARCH_TAG so the text watcher can cancel
     * it.
     */
    public void search(String kewWord){

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(MyUrl.SEARCH_GOODS);
        HashMap<String, String> params = getHashMap();
        params.put("keyword",kewWord);
        params.put("category_id",type+"");
        if(HomeToatalAty.latitude != 0.0) {
            params.put("latitude", HomeToatalAty.latitude + "");
            params.put("longitude", HomeToatalAty.longitude + "");
        }
        builder.params(params);
        builder.tag(SEARCH_TAG);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed search is only logged, and the previous results stay on screen.
                MyLog.out("search  error= "+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                MyLog.out(" search result = "+response);
                // When the format check fails, the body is skipped, so the list and the no-data
                // view keep their previous state.
                if(MyJsonUtil.checkJsonFormatNoToast(response,getApplicationContext())){
                    // After the format check the response is parsed again with Gson. A null data
                    // leaves the list cleared and the adapter notified, but does not change the
                    // no-data view.
                    SearchModel.Data data = new Gson().fromJson(response, SearchModel.class).data;
                    resultList.clear();
                    adapter.notifyDataSetChanged();
                    if(data!=null) {
                        // Products are appended before shops, each stamped with the type the click
                        // handler uses to choose a screen; for example, 3 products and 2 shops
                        // fill positions 0 to 2 and 3 to 4.
                        for (int i = 0; i < data.product.size(); i++) {
                            SearchModel.SearchResult searchResult = data.product.get(i);
                            searchResult.type = 1;
                            resultList.add(searchResult);
                        }
                        for (int i = 0; i < data.shop.size(); i++) {
                            SearchModel.SearchResult searchResult = data.shop.get(i);
                            searchResult.type = 2;
                            resultList.add(searchResult);
                        }
                        adapter.notifyDataSetChanged();
                        // The no-data view is shown only when both arrays were empty.
                        if(resultList.size()>0)
                            llNoData.setVisibility(View.GONE);
                        else
                            llNoData.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

}
