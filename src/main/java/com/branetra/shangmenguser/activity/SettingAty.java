/*
 * Runs the settings screen. On creation it binds views, fetches the service phone and chat number
 * into mobile and qq_number, and shows the version and the current cache size. Every tap goes
 * through onClick, which opens a web page, the suggestion form, a call dialog, a chat link or
 * store page, or a confirm dialog for clearing the cache. Clearing runs in MyTask on a worker
 * thread, with a loading dialog before it and a refreshed size label after it. mobile and
 * qq_number stay null until the request succeeds, so taps before then show a toast instead.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.util.CacheUtil;
import com.branetra.shangmenguser.util.MyLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_chat)
    TextView tvChat;
    @InjectView(R.id.tv_suggest)
    TextView tvSuggest;
    @InjectView(R.id.tv_cache)
    TextView tvCache;

    /**
     * Set only by getInfo's success callback and null until then, which onClick treats as empty.
     */
    String mobile;
    String qq_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView so the bound ids exist in the inflated layout. getInfo later
        // writes tvMobile, so it depends on this binding too.
        ButterKnife.inject(this);
        getInfo();
        // The version label is a fixed string and is not read from the installed package.
        tvVersion.setText("V1.5");


        try {
            // getTotalCacheSize may throw. If it does, the label keeps its layout text.
            tvCache.setText("当前占用"+ CacheUtil.getTotalCacheSize(this));
        }catch (Exception e){

        }
    }




    /**
     * A view reaches this switch only if its id is listed here and given a listener by
     * SettingAty$$ViewInjector.
     */
    @OnClick({R.id.img_back, R.id.tv_suggest,R.id.tv_help,R.id.tv_mobile, R.id.tv_chat,R.id.tv_about,R.id.ll_cache})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_custom:
                startActivity(new Intent(SettingAty.this,CustomAty.class));
                break;
            case R.id.tv_about:
                Intent intent = new Intent(SettingAty.this, WebAty.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", MyUrl.ABOUT);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_mobile:

                // TextUtils.isEmpty covers both null, when the request has not finished or has
                // failed, and an empty string.
                if (!TextUtils.isEmpty(mobile)) {
                    new CallDialog(SettingAty.this, mobile, 101).show();
                } else {
                    showToast("客服电话为空");
                }
                break;

            case R.id.tv_chat:
                if (!TextUtils.isEmpty(qq_number)) {

                  // The installed-package scan decides between opening the chat URI directly and
                  // offering the store page. Both paths ask for confirmation first.
                  if(isQQClientAvailable(getApplicationContext())){
                      new HintDialog("温馨提醒", "是否打开手机QQ聊天", SettingAty.this, new HintDialog.MyClick() {
                          @Override
                          public void onSureClick() {
                              // qq_number is concatenated unchanged into the uin parameter of the
                              // chat URI.
                              String url = "mqqwpa://im/chat?chat_type=wpa&uin=" +qq_number+"&version=1&src_type=web&web_src=oicqzone.com";
                              Uri uri = Uri.parse(url);
                              Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                              startActivity(intent);

                          }
                      }).show();
                  }else{

                      new HintDialog("温馨提醒", "您未安装手机QQ,是否前往市场安装", SettingAty.this, new HintDialog.MyClick() {
                          @Override
                          public void onSureClick() {
                              Uri uri = Uri.parse("market://details?id=com.tencent.mobileqq");
                              Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                              try {
                                  startActivity(intent);
                              } catch (ActivityNotFoundException e) {
                                  MyLog.out(e);
                              }
                          }
                      }).show();
                  }

                } else {
                    showToast("客服QQ为空");
                }
                break;
            case R.id.tv_help:
                Intent intent2 = new Intent(SettingAty.this, WebAty.class);
                intent2.putExtra("title", "帮助中心");
                intent2.putExtra("url", MyUrl.HELP_US);
                startActivity(intent2);
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(SettingAty.this, AddSuggestAty.class));
                break;

            case R.id.ll_cache:
                new HintDialog("温馨提示", "是否确认清除缓存数据？", SettingAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // An AsyncTask instance can execute only once, so each confirmation
                        // creates a new MyTask.
                        MyTask myTask = new MyTask();
                        myTask.execute();
                    }
                }).show();
                break;
        }
    }

    /**
     * 获取客服电话和QQ号
     */
    public void getInfo() {

        // The map from getHashMap is posted unchanged as the request parameters.
        HashMap<String, String> hashMap = getHashMap();

        HttpHelper.postString(MyUrl.GET_BASE, hashMap, "get base", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(result);
                    // Only status 1 counts as success; any other status shows the server's
                    // message. If data lacks web_service_tel, getString throws before qq_number is
                    // read, and both numbers stay unset.
                    if (jObject.getInt("status") == 1) {

                        mobile = jObject.getJSONObject("data").getString("web_service_tel");
                        if (!TextUtils.isEmpty(mobile)) {
                            // An empty phone leaves tvMobile showing its layout text.
                            tvMobile.setText(mobile);
                        }
                        qq_number = jObject.getJSONObject("data").getString("web_service_qq");

                    } else {
                        showToast(jObject.getString("message"));
                    }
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
     * Walks every installed package looking for an exact name match. Returns false when the list
     * is null or the package is not found.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * doInBackground runs on a worker thread. onPreExecute and onPostExecute run on the main
     * thread, so the dialogs and tvCache are touched only there.
     */
    class MyTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {


            CacheUtil.clearAllCache(getApplicationContext());


            // onPostExecute does not read this value and shows the success toast either way.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            disLoadingDialog();
            showToast("清除缓存成功");

            try{
            // Recomputes the size after clearing; a failure leaves the previous text.
            tvCache.setText("当前占用"+CacheUtil.getTotalCacheSize(getApplicationContext()));
            }catch (Exception e){

            }

        }
    }
}
