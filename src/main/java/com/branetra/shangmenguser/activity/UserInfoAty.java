/*
 * Lets the signed-in user view and edit profile data. Fields are filled from values in
 * MySharedPrefrenceUtil, and taps go through one onClick switch to the nickname, password,
 * level-info and logout screens, or to the gender picker and the avatar flow. Changing the avatar
 * runs as a chain across activity results: checkPermisson, then showChooseDialog launching the
 * camera or gallery, then onActivityResult passing the image to getCropPic, then the crop result
 * decoded, saved through FileUtil and posted by upHead. tempFile and cropUriPath carry the chosen
 * paths between launching a step and handling its result, and tempFile survives recreation through
 * the saved-state bundle.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChoosePicDialog;
import com.branetra.shangmenguser.dialog.HintDialog;
import com.branetra.shangmenguser.util.FileUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.branetra.shangmenguser.view.CircleImagView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述：编辑用户信息
 */

public class UserInfoAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.edt_nike)
    TextView edtNike;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_pay_pwd)
    TextView tvPayPwd;
    @InjectView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.tv_level)
    TextView tvLevel;

    /**
     * Request code for the crop step; onActivityResult matches it and then reads the cropped image
     * from cropUriPath.
     */
    final int PIC_CROP = 1008665;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.inject(this);
        // Restores the camera output path saved in onSaveInstanceState, so a result that arrives
        // after the activity was recreated still finds the photo.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString("tempFile");
            if (tempPath != null)
                tempFile = new File(tempPath);
        }
        initView();
    }

    public void initView() {
        // Every value is read from local preferences; nothing is fetched from the server here.
        Glide.with(this).load(MySharedPrefrenceUtil.getHeadImg(this)).into(imgHead);
        edtNike.setText(MySharedPrefrenceUtil.getUserName(UserInfoAty.this));
        tvMobile.setText(MySharedPrefrenceUtil.getMobile(UserInfoAty.this));
        tvGender.setText(MySharedPrefrenceUtil.getUserGender(UserInfoAty.this));
        // A stored level of 3 is shown as v3.
        tvLevel.setText("v" + MySharedPrefrenceUtil.getUserLevel(UserInfoAty.this));
    }

    @OnClick({R.id.tv_gender, R.id.tv_login_pwd, R.id.tv_pay_pwd, R.id.edt_nike, R.id.img_back, R.id.tv_out, R.id.tv_level, R.id.img_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                checkPermisson();
                break;
            case R.id.edt_nike:
                // Request code 11 is matched in onActivityResult, which reads the nickname again
                // from preferences instead of reading anything from the result intent.
                Intent intent = new Intent(this, SetNameAty.class).putExtra("type", 1);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_pay_pwd:
                // hasPwd picks the screen: the modify screen when a payment password already
                // exists, the set screen otherwise.
                if (MySharedPrefrenceUtil.hasPwd(UserInfoAty.this)) {
                    startActivity(new Intent(UserInfoAty.this, PayPwdModifyAty.class));
                } else {
                    startActivity(new Intent(UserInfoAty.this, PayPwdSetAty.class));
                }
                break;
            case R.id.tv_login_pwd:
                startActivity(new Intent(UserInfoAty.this, PwdModifyAty.class));
                break;
            case R.id.tv_gender:
                chooseGender();
                break;
            case R.id.tv_level:
                // WebAty reads the title and url extras in its onCreate and posts to that url to
                // fetch the page HTML.
                Intent intentLevel = new Intent(getApplicationContext(), WebAty.class);
                intentLevel.putExtra("title", "等级说明");
                intentLevel.putExtra("url", MyUrl.LEVEL_DES);
                startActivity(intentLevel);
                break;
            case R.id.tv_out:
                // Logout happens only after the dialog's confirm button. Stored user info is
                // cleared first, then MyApplication.clearAty runs and MainActivity is started from
                // the application context.
                new HintDialog("温馨提醒", "是否退出当前账号？", UserInfoAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        MySharedPrefrenceUtil.clearInfo(getApplicationContext());
                        MyApplication.clearAty();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                }).show();
                break;
        }
    }

    public void upHead(final String path) {
        // The loading dialog opened here is dismissed in both callbacks.
        showLoadingDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(MyUrl.UP_HEAD);
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(UserInfoAty.this));
        File file = new File(path);
        // If the file is missing, the request still goes out, carrying only the session id.
        if (file.exists()) {
            builder.addFile("portrait", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                // On a reply that checkJsonFormat accepts, the avatar shows the local file at
                // path, not an image fetched back from the server.
                if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                    imgHead.setImageBitmap(BitmapFactory.decodeFile(path));
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path string is saved; onCreate rebuilds the File from it.
        if (tempFile != null)
            outState.putString("tempFile", tempFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                edtNike.setText(MySharedPrefrenceUtil.getUserName(UserInfoAty.this));
            } else if (requestCode == IMG_ITEM_CAMERA) {
                // The camera wrote its photo to tempFile, not into the result intent, so the Uri
                // is built from that file.
                getCropPic(Uri.fromFile(tempFile));
            } else if (requestCode == IMG_ITEM_PICTURE) {
                // The gallery returns the picked image's Uri in the result intent; getCropPic
                // returns early when that Uri is null.
                getCropPic(data.getData());
            } else if (requestCode == PIC_CROP) {
                try {
                    // With return-data false, the crop wrote its output to cropUriPath, so the
                    // bitmap is read from there. Any exception, such as an unreadable file, is
                    // only logged and nothing is uploaded.
                    Bitmap bmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(cropUriPath));
                    // FileUtil.set stores the bitmap and gives back the File whose absolute path
                    // is uploaded.
                    String imgPath = FileUtil.set(bmap, UserInfoAty.this).getAbsolutePath();
                    upHead(imgPath);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            }
        }
    }

    /**
     * Request codes for the camera and gallery launches, checked in onActivityResult.
     */
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;

    public void checkPermisson() {
        // The camera and both storage permissions are checked; PermissionUtil.checkPermisson
        // returns the ones still missing.
        List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> needer = PermissionUtil.checkPermisson(UserInfoAty.this, list);
        // When any permission is missing, they are requested with code 101 and the picker dialog
        // is not opened in this call.
        if (needer.size() > 0) {
            PermissionUtil.requestPerms(UserInfoAty.this, 101, needer);
        } else {
            showChooseDialog();
        }
    }

    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(UserInfoAty.this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each camera launch picks a new timestamped file and keeps it in tempFile, where
                // onActivityResult and onSaveInstanceState can reach it.
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                // The read grant goes with the output Uri from FileUtil.getUri to the camera app.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(tempFile, UserInfoAty.this));
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The gallery is asked only for JPEG content.
                intent.setType("image/jpeg");
                startActivityForResult(intent, IMG_ITEM_PICTURE);
            }
        });
    }

    /**
     * Camera output file, shared by onCamaraClick, onActivityResult and the saved-state bundle.
     */
    File tempFile;
    /**
     * Target of the current crop; it is replaced on each getCropPic call and read when the
     * PIC_CROP result arrives.
     */
    Uri cropUriPath;

    public void getCropPic(Uri path) {
        if (path == null)
            return;
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        // The crop input depends on the API level. From 24, the Uri is resolved to a real file
        // path and wrapped again through FileUtil.getUri with a read grant. From 19 to 23, it is
        // resolved to a file Uri. Below 19, the incoming Uri is passed on unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri data = FileUtil.getUri(new File(FileUtil.getRealFilePath(UserInfoAty.this, path)), UserInfoAty.this);
                intent.setDataAndType(data, "image/*");
            } else {
                String url = FileUtil.getRealFilePath(UserInfoAty.this, path);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            }
        } else {
            intent.setDataAndType(path, "image/*");
        }
        // The crop output goes to a fresh timestamped file each time, so each crop gets its own
        // file.
        cropUriPath = Uri.fromFile(new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg"));
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 481);
        intent.putExtra("aspectY", 480);
        //如果这几这行，就按照这个比例显示
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUriPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The PIC_CROP branch of onActivityResult reads the image from cropUriPath, not from the
        // result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PIC_CROP);
    }

    /**
     * Posts the gender code with the session id. Only when checkJsonFormatShowToast accepts the
     * reply is the matching label stored in preferences: 1 stores 保密, 2 stores 男, 3 stores 女, and
     * any other code stores an empty string.
     */
    void commit(final int gender) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(UserInfoAty.this));
        params.put("gender", gender + "");
        HttpHelper.postString(MyUrl.USER_SAVE, params, "set name", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    String str = "";
                    switch (gender) {
                        case 1:
                            str = "保密";
                            break;
                        case 2:
                            str = "男";
                            break;
                        case 3:
                            str = "女";
                            break;
                    }
                    MySharedPrefrenceUtil.setUserGender(getApplicationContext(), str);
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
     * The picker order matches commit's codes: index 0 to 2 sends 1 to 3, so choosing 男 at index 1
     * sends 2.
     */
    void chooseGender() {
        final List<String> data = new ArrayList<>();
        data.add("保密");
        data.add("男");
        data.add("女");
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(UserInfoAty.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label changes before the server answers and is not set back when commit
                // fails.
                tvGender.setText(data.get(options1));
                commit(options1 + 1);
            }
        });
        // Styling and defaults come from setBaseProt, and the title text is set empty.
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * Styles the builder in place: button texts and colours, sizes, no cycling, cancel on an
     * outside tap, and the first entry preselected through setSelectOptions(0, 0, 0).
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        int color_black2 = 0xFF333333;
        int color_red = 0xFFE85512;
        int color_bg = 0xFFFAFAFA;

        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setTitleSize(16)
                .setTitleColor(color_black2)//标题文字颜色
                .setSubmitColor(color_red)//确定按钮文字颜色
                .setCancelColor(color_red)//取消按钮文字颜色
                .setTitleBgColor(color_bg)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(16)
                .setTextColorCenter(0xFF666666)
                .setLinkage(true)//设置是否联动，默认true
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true

        ;
    }


}
