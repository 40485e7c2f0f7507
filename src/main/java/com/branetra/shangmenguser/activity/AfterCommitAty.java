/*
 * Runs the after-sale request form for one order. It shows the order's time, code and goods, fills
 * in the refund amount from the order price, lets the user pick a reason from a list sent by the
 * server, counts down the remark length, and takes photos from the camera or gallery, then posts
 * everything as one multipart form. Opening the screen starts two requests, one for the goods and
 * one for the reasons, and the reason picker stays closed until the reasons arrive. Photo paths
 * are kept in list, indexed by grid slot, and selPostion marks the slot that a camera or gallery
 * result fills; both are kept across recreation, along with tempFile. A successful submit returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.GridAdapter;
import com.branetra.shangmenguser.adapter.OrderDetailAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChoosePicDialog;
import com.branetra.shangmenguser.model.OrderDetailModel;
import com.branetra.shangmenguser.util.BitmapUtil;
import com.branetra.shangmenguser.util.FileUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.branetra.shangmenguser.util.StringUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterCommitAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_reason)
    TextView tvReason;
    @InjectView(R.id.edt_remark)
    EditText edtRemark;
    @InjectView(R.id.edt_amount)
    EditText edtAmount;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.grid_img)
    GridView gridImg;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;

    /**
     * Read from the launching intent. order_id is sent with both the detail and submit requests,
     * and price falls back to 0 when the extra is absent.
     */
    String order_id;
    String order_time, order_code;
    double price;

    /**
     * Reason texts from the server, filled by getReasons. reason stays null until the picker sets
     * it, and commit is blocked while it is empty.
     */
    List<String> reasons;
    String reason;
    /**
     * Local file paths of attached photos in grid order. The grid adapter is built over this same
     * list, so a change here only shows after notifyDataSetChanged.
     */
    List<String> list;
    GridAdapter adapter;
    /**
     * The slot that the next camera or gallery result replaces or fills, set when a grid image is
     * tapped.
     */
    int selPostion;

    /**
     * Request codes that onActivityResult uses to tell a camera return from a gallery return.
     */
    public static int IMG_ITEM_CAMERA = 1;                                                            //拍照
    public static int IMG_ITEM_PICTURE = 2;                                                          //相册
    File tempFile;//拍照图片文件

    final int PIC_CROP = 1008665;//剪裁图片
    Uri cropUriPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after);
        ButterKnife.inject(this);

        order_id = getIntent().getStringExtra("order_id");
        order_time = getIntent().getStringExtra("order_time");
        order_code = getIntent().getStringExtra("order_code");
        price = getIntent().getDoubleExtra("price", 0);

        // Both calls start network requests at once. Their callbacks only touch reasons and
        // listGoods, so list does not need to exist yet.
        initView();
        getDetail(order_id);

        list = new ArrayList<>();
        // After recreation, for example while the camera app was in front, this restores the file
        // being written, the slot being filled and the paths already chosen, so a pending
        // onActivityResult still has them.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString("tempFile");
            if (tempPath != null)
                tempFile = new File(tempPath);
            selPostion = savedInstanceState.getInt("selPostion");
            list.addAll(savedInstanceState.getStringArrayList("list"));
        }
        adapter = new GridAdapter(list, this);
        // Tapping a slot records it and then goes through the permission check before the chooser
        // opens. Removing a photo drops its path and shifts every later slot down by one.
        adapter.setClick(new GridAdapter.MyClick() {
            @Override
            public void onPicClick(int postion) {
                selPostion = postion;
                checkPermisson();
            }

            @Override
            public void onRemoveClcik(int position) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        gridImg.setAdapter(adapter);
    }

    void initView() {
        tvTime.setText(order_time);
        tvCode.setText(order_code);
        edtAmount.setText(StringUtil.getDoubleStr(price));

        reasons = new ArrayList<>();
        getReasons();

        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed remark, so leading and trailing spaces are not counted: "  hi
                // " leaves 98 / 100.
                String text = edtRemark.getText().toString().trim();
                tvCount.setText((100 - text.length()) + " / 100");
            }
        });
    }

    void getDetail(String order_id) {

        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("order_id", order_id);

        HttpHelper.HttpResult result = new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // A response that fails MyJsonUtil's check ends the callback before parsing, and a
                // missing data object ends it quietly.
                if (!MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    return;
                }

                Gson gson = new Gson();
                OrderDetailModel model = gson.fromJson(json, OrderDetailModel.class);
                OrderDetailModel.OrderDetail detail = model.data;
                if (detail == null) {
                    return;
                }

                // A local adapter for the goods list, separate from the adapter field that serves
                // the photo grid.
                OrderDetailAdapter adapter = new OrderDetailAdapter(getApplicationContext(), detail.list);
                listGoods.setAdapter(adapter);

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        };
        HttpHelper.postString(this, MyUrl.ORDER_DETAIL, params, "order detail", result);
    }

    @OnClick({R.id.img_back, R.id.tv_reason, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_reason:
                chooseType();
                break;
            case R.id.tv_commit:
                String content = edtRemark.getText().toString().trim();
                String amount = edtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择售后原因");
                    return;
                }

                // Only text that parses as a float strictly greater than 0 passes: "abc" throws,
                // "0" fails the test, and writing !(f > 0) also rejects "NaN", since NaN compares
                // false. The amount is then sent as the trimmed text, not as the parsed number.
                try {
                    float f = Float.valueOf(amount);
                    if (!(f > 0)) {
                        showToast("请输入大于0的退款金额");
                        return;
                    }
                } catch (Exception e) {
                    showToast("请输入大于0的退款金额");
                    return;
                }

                commit(reason, content, amount);
                break;
        }
    }

    void commit(String reason, String content, String amount) {
        showLoadingDialog();

        PostFormBuilder build = OkHttpUtils.post();
        build.url(MyUrl.COMMIT_AFTER);
        build.addParams("order_id", order_id);
        build.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));
        build.addParams("reason", reason);
        build.addParams("amount", amount);
        // A blank remark is left out of the form entirely rather than sent empty.
        if (!TextUtils.isEmpty(content))
            build.addParams("remark", content);
        // Part names follow the slot index, not the number of files sent: with three paths where
        // the second file no longer exists, the form carries img1 and img3.
        for (int i = 0; i < list.size(); i++) {
            File f = new File(list.get(i));
            if (f.exists())
                build.addFile("img" + (i + 1), f.getName(), f);
        }

        // The loading dialog closes on both outcomes. Only a response that passes MyJsonUtil's
        // check sets RESULT_OK and closes the screen; otherwise the user stays on the form and can
        // retry.
        build.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("after error =" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                MyLog.out("after =" + response);
                if (!MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    return;
                }

                setResult(RESULT_OK);
                finish();
            }
        });

    }

    void getReasons() {
        HttpHelper.HttpResult result = new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    int status = obj.getInt("status");
                    // Only status 1 replaces the reasons. Any other status shows the server's
                    // message and leaves the old list as it was, and a malformed body is only
                    // printed.
                    if (status == 1) {
                        reasons.clear();
                        JSONArray data = obj.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            reasons.add(data.getString(i));
                        }
                    } else {
                        showToast(obj.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showToast("获取退货原因失败");
            }
        };

        HttpHelper.postString(MyUrl.AFTER_REASONS, getHashMap(), "reasous ", result);

    }

    void chooseType() {

        // Reasons load asynchronously, so a tap before they arrive, or after a failed load, gets a
        // toast instead of an empty picker.
        if (reasons.size() == 0) {
            showToast("获取退款原因失败 请重试");
            return;
        }

        OptionsPickerView.Builder mTimeBuild = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // The picker is given a single list, so only the first index counts and it
                    // maps straight into reasons.
                    reason = reasons.get(options1);
                    tvReason.setText(reason);
                } catch (Exception e) {
                    MyLog.out("showBusTypeDialog dismiss = " + e);
                }
            }
        });

        // Applies the shared styling and a first-item default before the picker is built and
        // filled.
        setBaseProt(mTimeBuild);
        mTimeBuild.setTitleText("");

        OptionsPickerView mTimePickerView = mTimeBuild.build();
        mTimePickerView.setPicker(reasons);
        mTimePickerView.show();
    }

    void setBaseProt(OptionsPickerView.Builder builder) {
        //设置选择器通用属性
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFf4f4f4)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFfafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xff666666)//中间文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }


    public void checkPermisson() {
        List<String> requestList = new ArrayList<>();
        requestList.add(android.Manifest.permission.CAMERA);
        requestList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // PermissionUtil returns just the permissions not yet granted. If any are missing they are
        // requested with code 101, and the chooser does not open on this tap.
        List<String> needer = PermissionUtil.checkPermisson(this, requestList);
        if (needer.size() > 0) {
            PermissionUtil.requestPerms(this, 101, needer);
        } else {
            showChooseDialog();
        }
    }

    public void showChooseDialog() {
        ChoosePicDialog choosePicDialog = new ChoosePicDialog(this);
        choosePicDialog.show();
        choosePicDialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //调用照相机
                //创建一个 文件 用来存储拍照后的照片 把文件地址转换Uri
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 从文件中创建uri
                Uri uri = FileUtil.getUri(tempFile, getApplicationContext());
                //加载路径   存放到 Uri 下回获得所拍的图片
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                // Gallery picks are limited to openable JPEG content.
                Intent intent_picture = new Intent(Intent.ACTION_GET_CONTENT);  //调用相册
                intent_picture.addCategory(Intent.CATEGORY_OPENABLE);
                intent_picture.setType("image/jpeg");
                startActivityForResult(intent_picture, IMG_ITEM_PICTURE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempFile is saved only once a camera capture has begun.
        if (tempFile != null)
            outState.putString("tempFile", tempFile.getPath());
        outState.putInt("selPostion", selPostion);
        // The paths are copied into an ArrayList because the Bundle stores string lists of that
        // type.
        outState.putStringArrayList("list", new ArrayList<>(list));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the photos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IMG_ITEM_CAMERA) {
            //从相机返回
            String curPath = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
            // This replaces a filled slot or appends a new one: with two paths and selPostion 1
            // the second path is swapped out, while with selPostion 2 the new path is added as the
            // third.
            if (list.size() > selPostion) {
                list.remove(selPostion);
            }
            list.add(selPostion, curPath);
            adapter.notifyDataSetChanged();

        } else if (requestCode == IMG_ITEM_PICTURE) {
            //从相册返回
            Uri picPath = data.getData();
            // The gallery returns a content Uri. It is turned into a file path before the same
            // compression and slot update as the camera branch.
            String path = FileUtil.getRealFilePath(this, picPath);
            String curPath = BitmapUtil.compressImageAndSave(this, path);
            if (list.size() > selPostion) {
                list.remove(selPostion);
            }
            list.add(selPostion, curPath);
            adapter.notifyDataSetChanged();

        } else if (requestCode == PIC_CROP) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));

                File file = FileUtil.set(bitmap, this);
                String path = file.getAbsolutePath();
                if (list.size() > selPostion) {
                    list.remove(selPostion);
                }
                list.add(selPostion, path);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                MyLog.out(e);
            }
        }
    }

}
