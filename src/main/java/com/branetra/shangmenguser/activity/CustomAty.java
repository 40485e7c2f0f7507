/*
 * Lists customer-service phone numbers per city and offers a QQ chat shortcut. onCreate binds the
 * views and puts an empty list behind a CityServiceAdapter. getData then posts to the service
 * endpoint, parses the reply with Gson, refills that list and keeps the QQ number from the same
 * reply. Tapping a number opens a CallDialog. Tapping the QQ text opens a confirm dialog that
 * either starts a chat intent, when the QQ package is installed, or sends the user to the app
 * market.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CityServiceAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.model.ServiceModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/***
 * 在线客服
 */
public class CustomAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Handed to the adapter in initView; getData refills this same object in place and then
     * notifies the adapter.
     */
    List<ServiceModel.ServiceMobile> list;
    CityServiceAdapter adapter;

    /**
     * Set only by a successful getData and null until then, so a tap on the QQ text before the
     * reply arrives shows the empty-number toast.
     */
    String  qq_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.inject(this);
        initView();
        getData();
    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new CityServiceAdapter(list, this);
        adapter.setClick(new CityServiceAdapter.MyClick() {
            @Override
            public void onCall(String mobile) {
                if (!TextUtils.isEmpty(mobile)) {
                    new CallDialog(CustomAty.this, mobile, 101).show();
                } else {
                    showToast("客服电话为空");
                }
            }
        });
        listView.setAdapter(adapter);
    }


    /**
     * 获取数据
     */
    public void getData() {
        showLoadingDialog();
        HttpHelper.postString(MyUrl.GET_SERVICE, getHashMap(), "sercice list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // When checkJsonFormat returns false the method stops here, and the list keeps its
                // previous rows.
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext()))
                    return;
                Gson gson = new Gson();
                ServiceModel serviceModel = gson.fromJson(result, ServiceModel.class);
                ServiceModel.Data data = serviceModel.data;
                // A reply without data leaves both the list and qq_number unchanged; a null
                // cityList still updates qq_number but keeps the old rows.
                if (data != null) {
                    qq_number=data.web_service_qq;
                    List<ServiceModel.ServiceMobile> temp2 = data.cityList;
                    if (temp2 != null) {
                        // Clearing before adding makes a repeated fetch replace the rows rather
                        // than append duplicates.
                        list.clear();
                        list.addAll(temp2);
                        adapter.notifyDataSetChanged();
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

    @OnClick({R.id.img_back, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_qq://客服qq
                if (TextUtils.isEmpty(qq_number))
                    showToast("客服QQ为空");
                else {
                    // The installed-package check chooses between offering a chat and offering an
                    // install.
                    if (isQQClientAvailable(getApplicationContext())) {
                        new HintDialog("温馨提醒", "是否打开手机QQ聊天", this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                // The stored QQ number becomes the uin parameter of the chat URI,
                                // and ACTION_VIEW leaves the scheme to the installed client.
                                String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq_number+"&version=1&src_type=web&web_src=oicqzone.com";
                                Uri uri=Uri.parse(url);
                                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                                startActivity(intent);
                            }
                        }).show();

                    } else {
                        new HintDialog("温馨提醒", "您未安装手机QQ,是否前往市场安装", this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                Uri uri = Uri.parse("market://details?id=com.tencent.mobileqq");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                // The device may have no app that handles the market URI, so
                                // ActivityNotFoundException is caught and only logged.
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    MyLog.out(e);
                                }
                            }
                        }).show();

                    }
                }
                break;

        }
    }

    /**
     * Scans every installed package name for an exact match on the QQ package and returns at the
     * first hit; a null list counts as not installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }
}
