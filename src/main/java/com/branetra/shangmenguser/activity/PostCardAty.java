/*
 * Shows the user's free-shipping card (包邮卡) state and a list of cards for sale. onCreate binds
 * views, initView attaches an adapter to a shared list, and getList posts to the server and fills
 * that list. Choosing a card in the adapter starts PostPayAty for a result with request code 1. A
 * RESULT_OK coming back triggers getList again, so the remaining count and the list reflect the
 * purchase. The back image closes the page, and the description text opens a web page with the
 * card rules.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.PostCardAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.PostCardModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *包邮卡列表页面
 */

public class PostCardAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.ll_buy)
    LinearLayout llBuy;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.listView)
    ListView listView;
    PostCardAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter; getList changes it in place
     * instead of replacing it, so the adapter keeps working on the same instance.
     */
    List<PostCardModel.PostCard> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_card);
        // Binding must happen before initView, which dereferences listView.
        ButterKnife.inject(this);
        initView();
        getList();
    }

    public void initView(){
        list = new ArrayList<>();
        adapter = new PostCardAdapter(list,this);
        listView.setAdapter(adapter);
        // onOpen receives the card id from the adapter; onActivityResult does not check request
        // code 1 and reacts to any RESULT_OK.
        adapter.setClick(new PostCardAdapter.MyClick() {
            @Override
            public void onOpen(String id) {
                Intent intent  = new Intent(getApplicationContext(),PostPayAty.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,1);
            }
        });
    }
    @OnClick({R.id.img_back, R.id.tv_des})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_des:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "包邮卡说明");
                intent.putExtra("url", MyUrl.CARD_DES);
                startActivity(intent);
                break;
        }
    }
    public void getList(){
        showLoadingDialog();
        String url = MyUrl.GET_PLAT_POST;
        // The request is tagged "card", and both callbacks hide the loading dialog shown above.
        HttpHelper.postString(this, url, getHashMap(), "card", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if(MyJsonUtil.checkJsonFormat(result,getApplicationContext())){
                    PostCardModel.Data data = new Gson().fromJson(result,PostCardModel.class).data;
                    if(data!=null){
                        // A card counts as owned only when openCard and its number are both
                        // non-null. For example, number 3 shows 剩余次数：3次 plus the end time, while a
                        // null number shows the empty panel instead.
                        if(data.openCard!=null&&data.openCard.number!=null){
                            llEmpty.setVisibility(View.GONE);
                            llBuy.setVisibility(View.VISIBLE);
                            tvCount.setText("剩余次数："+data.openCard.number+"次");
                            tvDate.setText("截止时间："+data.openCard.endtime);
                        }else {//未购买包邮卡
                            llEmpty.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                        }
                        // When the list is absent the previous rows stay on screen; otherwise the
                        // rows are replaced and canOpen is passed to the adapter before the
                        // redraw, so rows render with the new flag.
                        if(data.list!=null){
                            list.clear();
                            list.addAll(data.list);
                            adapter.setCanOpen(data.canOpen);
                            adapter.notifyDataSetChanged();
                        }
                    }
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
        // Only the result code is checked, so any child started for a result that returns
        // RESULT_OK reloads the page.
        if(RESULT_OK==resultCode){//支付成功，刷新列表
            getList();
        }
    }
}
