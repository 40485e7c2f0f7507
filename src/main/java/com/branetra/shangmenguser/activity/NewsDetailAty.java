/*
 * Loads one news item by the id passed in the intent and shows its HTML in a WebView, along with a
 * collection icon the user can toggle and a share dialog. getData runs on every onResume and sets
 * is_collection from the server. dealCollection then uses that same field both to choose add or
 * remove and to record the new state after success. Sharing builds a web link from the news id and
 * title and sends it through the chosen platform, with results reported to umShareListener.
 * onActivityResult forwards activity results to the share SDK.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ShareDialog;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情
 */
public class NewsDetailAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    String id;
    String title;
    /**
     * The value also selects the next action: 1 (not collected) makes a click add the item, and 2
     * (collected) makes it remove the item. The default of 1 holds until a detail response
     * arrives.
     */
    int is_collection = 1;//1代表未收藏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.inject(this);
        // Both extras are read once here. id is sent with every detail, collection and share
        // request, and title becomes the shared link's title.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the detail and collection state each time
        // the screen comes back into view, including after returning from another app.
        getData();

    }

    void getData(){
        showLoadingDialog();
        HashMap<String,String > map = getHashMap();
        map.put("news_id",id);
        HttpHelper.postString(this, MyUrl.GET_NEWS_DETAIL, map, "new dtail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // Only status 1 updates the collection state and the page. Any other status
                    // shows the server's message and leaves the previous icon and content in
                    // place.
                    if(jsonObject.getInt("status") == 1){
                        is_collection = jsonObject.getJSONObject("data").getInt("is_collection");
                        if(is_collection ==  2){//2代表已收藏
                            imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                        }else{
                            imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                        }
                        // The HTML is loaded with a null base URL, so relative links in it have no
                        // base to resolve against.
                        webView.loadDataWithBaseURL(null,jsonObject.getJSONObject("data").getString("html"),
                                "text/html","utf-8",null);
                    }else{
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
                llNetworkError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 收藏，取消收藏
     * @param type 1表示收藏，2表示取消收藏
     */
    public void dealCollection(final int type){
        // Any type other than 1 goes to the remove endpoint. For example, a server value of 2
        // removes the item, and so would an unexpected value such as 0.
        String url = "";
        if(type == 1){
            url = MyUrl.ADD_COLLECTION;
        }else{
            url = MyUrl.REMOVE_COLLECTION;
        }
        HashMap<String ,String> map = getHashMap();
        map.put("relation_id",id);
        map.put("type","3");
        showLoadingDialog();
        HttpHelper.postString(this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // On success the field is flipped to the opposite state: after type 1 it becomes
                // 2, so the next click removes the item, and after a removal it returns to 1.
                if(MyJsonUtil.checkJsonFormatShowToast(result,getApplicationContext())){
                    if(type == 1){
                        is_collection = 2;
                        imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                    }else{
                        is_collection = 1;
                        imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                    }
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @OnClick({R.id.img_back,R.id.img_share,R.id.tv_refresh,R.id.img_collete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_collete://收藏，取消收藏
                // Passes the current state straight through as the action type, which works
                // because 1 and 2 mean "not collected / collected" in is_collection and "add /
                // remove" in dealCollection.
                dealCollection(is_collection);
                break;
            case R.id.img_share://分享
                ShareDialog dialog = new ShareDialog(this, new ShareDialog.MyClick() {
                    @Override
                    public void onShare(int posiont) {
                        // The link is the share URL plus the news id. A null image URL makes the
                        // thumbnail fall back to the app logo, and the description is built from
                        // the stored user name.
                        ShareAction share = new ShareAction(NewsDetailAty.this)
                                .withText("示例外卖")
                                .withMedia(getNativeImgWeb(MyUrl.GET_NEWS_SHARE + "?id=" + id, null, title,
                                        MySharedPrefrenceUtil.getUserName(getApplicationContext()) + "给您分享了一则资讯"))
                                .setCallback(umShareListener);
                        // Positions 0 to 3 in the dialog map to WeChat, WeChat Moments, QQ and
                        // Qzone. Any other position leaves the platform unset before share is
                        // called.
                        switch (posiont){
                            case 0:
                                share.setPlatform(SHARE_MEDIA.WEIXIN);
                                break;
                            case 1:
                                share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case 2:
                                share.setPlatform(SHARE_MEDIA.QQ);
                                break;
                            case 3:
                                share.setPlatform(SHARE_MEDIA.QZONE);
                                break;
                        }
                        share.share();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_refresh:
                getData();
                break;
        }
    }

    /**
     * Initialised as a field, so it exists before any share can reference it. Start and success
     * are ignored; failure logs the throwable and shows a toast, and cancel shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(),"分享失败", Toast.LENGTH_SHORT).show();
            Log.d("share","msg = "+t.getMessage()+" code = "+t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),"分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享网页
     */
    UMWeb getNativeImgWeb(String url,String imgUrl,String title,String des){
        UMWeb web = new UMWeb(url);
        // An empty or null image URL makes the thumbnail use the app's logo bitmap instead of a
        // remote image.
        if(!TextUtils.isEmpty(imgUrl)){
            web.setThumb(new UMImage(this,imgUrl));
        }else{
            web.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo)));
        }
        // An empty title or description is simply left unset rather than set to an empty string.
        if(!TextUtils.isEmpty(title)){
            web.setTitle(title);
        }
        if(!TextUtils.isEmpty(des)){
            web.setDescription(des);
        }
        return web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to UMShareAPI so it can process replies from the
        // platform apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
