/*
 * Lets a user sign in with a mobile number and password, or through WeChat or QQ authorization,
 * and closes with RESULT_OK once signed in. Typing in either edit field runs afterTextChanged,
 * which enables the login button only for plausible input. A tap on that button calls login, while
 * the icon taps start SDK authorization whose listener ends in thirdLogin. On success both server
 * calls write the session, user and push fields into shared preferences, register the push alias
 * through setJpush, then finish. Results from the register, bind-mobile and SDK screens return
 * through onActivityResult.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.LoginData;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the TextWatcher for both edit fields, and the watcher callbacks don't say which
 * field changed, so afterTextChanged re-reads both.
 */
public class LoginActivity extends BaseActivity implements TextWatcher{
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.edt_pwd)
    EditText edtPwd;
    @InjectView(R.id.img_clear_pwd)
    ImageView imgClearPwd;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_forget)
    TextView tvForget;
    @InjectView(R.id.tv_regest)
    TextView tvRegest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come after setContentView and before initView, because initView adds
        // listeners to the injected edit fields, which are still null before injection.
        ButterKnife.inject(this);
        initView();
        deleteWechatAuth();
    }

    public void initView() {
        edtMobile.addTextChangedListener(this);
        edtPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.img_wechat, R.id.img_clear_pwd, R.id.tv_login, R.id.tv_regest, R.id.tv_forget,R.id.img_QQ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The loading dialog shown here is dismissed by authListener in onComplete, onError or
            // onCancel.
            case R.id.img_wechat:
                showLoadingDialog();
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.img_clear_pwd:
                // Clearing the text fires afterTextChanged, which hides this icon again and
                // disables the login button.
                edtPwd.setText("");
                break;
            case R.id.tv_login:
                login(edtMobile.getText().toString().trim(), edtPwd.getText().toString().trim());
                break;
            // Request codes 2 (register), 1 (forget password) and 3 (bind mobile) are matched in
            // onActivityResult; code 1 gets no handling there beyond the SDK forwarding.
            case R.id.tv_regest:
                startActivityForResult(new Intent(this, RegisteOneAty.class), 2);
                break;
            case R.id.tv_forget:
                startActivityForResult(new Intent(this, ForgetPwdAty.class), 1);
                break;
            case R.id.img_QQ:
                showLoadingDialog();
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;

        }
    }

    /**
     * Posts the trimmed mobile and password. On status 1 the same JSON is parsed again with Gson
     * into LoginData, and its data block fills the preferences; any other status shows the
     * server's message. A body that is not JSON, or that lacks status, only prints the exception,
     * since the dialog was already dismissed first.
     */
    public void login(final String mobile, final String pwd) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);
        HttpHelper.postString(MyUrl.LOGIN, params, "login", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("status") == 1) {
                        Gson gson = new Gson();
                        LoginData.Data data = gson.fromJson(result, LoginData.class).data;
                        MySharedPrefrenceUtil.setMobile(getApplicationContext(), mobile);
                        MySharedPrefrenceUtil.setPWD(getApplicationContext(), pwd);
                        MySharedPrefrenceUtil.setSSId(getApplicationContext(), data.sessionid);
                        // setJpush reads the alias back from preferences, so it must be stored
                        // here before setJpush runs below.
                        MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(), data.jpush_code);
                        MySharedPrefrenceUtil.setUserName(getApplicationContext(), data.name);
                        MySharedPrefrenceUtil.setUserId(getApplicationContext(), data.user_id);
                        MySharedPrefrenceUtil.setLogin(getApplicationContext(), true);
                        // The flag is stored as true only when is_pay_passwd equals 2; every other
                        // value stores false.
                        MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), data.is_pay_passwd == 2);
                        setJpush();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Resumes push and sets the alias saved by login or thirdLogin. On result 6002 a new Handler
     * schedules a complete new setJpush call, which can schedule yet another one, so retries keep
     * coming until a different code is returned. Other codes are only logged.
     */
    public void setJpush() {
        JPushInterface.resumePush(this);
        //取缓存中的预设标签
        JPushInterface.setAlias(this, MySharedPrefrenceUtil.getJpushAlais(this), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String s, Set<String> set) {

                MyLog.out("JPUSH SET ALIAS RESULT = " + code);
                switch (code) {
                    // 如果是6002超时的情况,就多试几次
                    case 6002:
                        Handler handle = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                super.handleMessage(msg);

                                setJpush(); // 重设JPush的Alias
                            }
                        };
                        handle.sendEmptyMessageDelayed(0, 1000 * 60); // 1分钟之后再次执行这条消息
                        break;

                }

            }
        });


    }

    /**
     * type is 1 for WeChat and 2 for QQ, as chosen in authListener, and uid is that platform's
     * identifier. Unlike login, this stores the mobile returned by the server and saves no
     * password.
     */
    public void thirdLogin(final int type, final String uid) {
        showLoadingDialog();
        HashMap hashMap = getHashMap();
        hashMap.put("type", type + "");
        hashMap.put("value", uid);
        HttpHelper.postString(MyUrl.LOGIN_THIRD,
                hashMap, "third login", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("status") == 1) {
                                Gson gson = new Gson();
                                LoginData.Data data = gson.fromJson(result, LoginData.class).data;
                                MySharedPrefrenceUtil.setMobile(getApplicationContext(), data.mobile);
                                MySharedPrefrenceUtil.setSSId(getApplicationContext(), data.sessionid);
                                MySharedPrefrenceUtil.setJpushAlais(getApplicationContext(), data.jpush_code);
                                MySharedPrefrenceUtil.setUserName(getApplicationContext(), data.name);
                                MySharedPrefrenceUtil.setUserId(getApplicationContext(), data.user_id);
                                MySharedPrefrenceUtil.setLogin(getApplicationContext(), true);
                                MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), data.is_pay_passwd == 2);
                                setJpush();
                                setResult(RESULT_OK);
                                finish();
                            } else if(obj.getInt("status")==-1)//未验证手机，先去绑定手机
                            {
                                // type and uid are passed to the bind screen; a RESULT_OK from it
                                // under request 3 finishes this screen with RESULT_OK too.
                                Intent intent=new Intent(LoginActivity.this,BindMobileAty.class);
                                intent.putExtra("type", type);
                                intent.putExtra("uid", uid);
                                startActivityForResult(intent,3);
                            }else {
                                showToast(obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        disLoadingDialog();
                        showToast("系统繁忙，请稍后再试");
                    }
                });
    }

    /**
     * Runs for every returned screen. After registration (2) the mobile field is refilled from
     * preferences, and after binding (3) this screen closes as signed in. Every result is also
     * passed on to the SDK so it can complete a pending WeChat or QQ authorization.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Setting the text triggers afterTextChanged, so the login button state updates for
            // the refilled number.
            edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Example: 13800000000 with abc123 gives a red, enabled button; the same number with abc12, or
     * any 10-digit number, gives a gray, disabled one. Trimming means surrounding spaces never
     * count toward the length.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String mobile = edtMobile.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            imgClearPwd.setVisibility(View.VISIBLE);
        } else {
            imgClearPwd.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_red);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_gray);
            tvLogin.setEnabled(false);
        }
    }

    /**
     * Shared by the WeChat and QQ taps and by the platform-info request it starts itself, so
     * onComplete runs once for each of those steps.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            disLoadingDialog();
            // For action 0 the same listener is handed to getPlatformInfo, so this onComplete is
            // entered again. The branch for action 2 reads the identifier from the returned map
            // and starts thirdLogin.
            if (action == 0) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, platform, this);
            } else if (action == 2) {
                String token;
                String uid;
                int type;
                // WeChat is keyed by unionid and sent as type 1; every other platform, here only
                // QQ, uses uid and type 2. A missing key gives a null uid, which is still posted.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    uid = data.get("unionid");
                    type = 1;
                } else {
                    uid = data.get("uid");
                    type = 2;
                }
                token = data.get("access_token");
                thirdLogin(type, uid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            disLoadingDialog();
            showToast("授权失败");
            MyLog.out("授权失败  " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            disLoadingDialog();
            showToast("已取消授权");
        }
    };

    /**
     * Runs from onCreate each time the screen is created; its callbacks only log each outcome, and
     * nothing else in this class waits on them.
     */
    public void deleteWechatAuth() {
        UMShareAPI.get(this).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                MyLog.out("delete onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyLog.out("delete onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.out("delete onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.out("delete onCancel");
            }
        });
    }

}
