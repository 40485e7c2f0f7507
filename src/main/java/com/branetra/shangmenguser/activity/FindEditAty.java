/*
 * Edits an existing find post and submits it again. onCreate binds the views and restores the
 * camera output path after a recreate. It then prefills the form from the serialized "find" extra,
 * or shows a WarnDialog when that extra is absent, and fetches the category list. Choosing a
 * category loads its attribute rows into listAttrs. Tapping a picture slot checks permissions,
 * launches the camera or gallery, compresses the image and uploads it, and the returned reference
 * fills the tapped grid slot. Submit validates the fields and posts everything in one form
 * request, with attribute values and picture references encoded as JSON arrays.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.FindAttrAdapter;
import com.branetra.shangmenguser.adapter.GridAddAdapter;
import com.branetra.shangmenguser.bdaddress.BaiduMapActivity;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChooseCityPop;
import com.branetra.shangmenguser.dialog.ChoosePicDialog;
import com.branetra.shangmenguser.dialog.WarnDialog;
import com.branetra.shangmenguser.model.FindAttr;
import com.branetra.shangmenguser.model.FindAttrModel;
import com.branetra.shangmenguser.model.FindModel;
import com.branetra.shangmenguser.model.FindTypeModel;
import com.branetra.shangmenguser.model.PicModel;
import com.branetra.shangmenguser.util.BitmapUtil;
import com.branetra.shangmenguser.util.FileUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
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

public class FindEditAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.grid_pics)
    GridView gridPics;
    @InjectView(R.id.tv_title)
    EditText tvTitle;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.edt_name)
    EditText edtName;
    @InjectView(R.id.edt_mobile)
    EditText edtMobile;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.list_attrs)
    ListViewForScrollView listAttrs;
    @InjectView(R.id.ll_attrs)
    LinearLayout llAttrs;

    /**
     * Grid adapter over list; its callbacks record the tapped slot and handle removal.
     */
    GridAddAdapter adapter;

    /**
     * Picture references in grid order, taken first from data.pic and later from upload responses;
     * commit sends them as the imgs JSON array.
     */
    List<String> list;
    /**
     * Used only as the denominator of the count label, e.g. three pictures show "3/4"; nothing
     * here stops the list from growing past it.
     */
    int maxPic = 4;

    //点击位置
    int selPostion;


    /**
     * Camera output file. onSaveInstanceState keeps its path so the photo can still be found if
     * the activity is recreated while the camera is in front.
     */
    File tempFile;


    public static int IMG_ITEM_CAMERA = 1;//拍照上传

    public static int IMG_ITEM_PICTURE = 2;//相册选择上传

    /**
     * Request code for the crop result, whose output location is held in cropUriPath.
     */
    final int PIC_CROP = 1008665;
    Uri cropUriPath;

    static int CHOOSE_ADDRESS = 1211564;//选择地址

    /**
     * Name of the chosen place, required before submit; set from the post and replaced by the map
     * result.
     */
    String address;

    /**
     * Categories from getTypes with the first entry dropped; chooseType reads it by picker index.
     */
    List<FindTypeModel.FindType> types;
    /**
     * Selected category id, sent as category_id; empty blocks submit.
     */
    String type;

    FindAttrAdapter attrAdapter;
    /**
     * Attribute rows for the current category. chooseAttr writes each attr_value, and commit
     * refuses to post while any value is empty.
     */
    List<FindAttr> attrList;

    /**
     * Region ids sent with the post; only county is checked before submit. countryName is the
     * space-joined display label.
     */
    String province, city, county;
    String countryName;
    /**
     * Stored as strings; a map result missing an extra yields "0.0" because getDoubleExtra's
     * default 0 is concatenated with "".
     */
    String lat, lng;

    /**
     * Post being edited; when present its id is sent so the request targets that post.
     */
    FindModel.Find data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_edit);
        ButterKnife.inject(this);
        // Restores tempFile before anything else, because onActivityResult reads
        // tempFile.getPath() for camera results and would otherwise see the default null.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString("tempFile");
            if (tempPath != null)
                tempFile = new File(tempPath);
        }
        initView();

        // Must follow initView, which creates the types list that getTypes' callback clears and
        // fills.
        getTypes();
    }

    public void initView() {
        // Profile values act as defaults; further down, the post's own nickname and mobile replace
        // them when non-empty.
        edtName.setText(MySharedPrefrenceUtil.getUserName(this));
        edtMobile.setText(MySharedPrefrenceUtil.getMobile(this));

        list = new ArrayList<>();
        adapter = new GridAddAdapter(list, this);
        // onPicClick stores the tapped slot for uploadPic and then starts the permission check.
        // Removal deletes the reference and refreshes the "n/4" label from the new size.
        adapter.setClick(new GridAddAdapter.MyClick() {
            @Override
            public void onPicClick(int postion) {
                selPostion = postion;
                checkPermisson();
            }

            @Override
            public void onRemoveClcik(int position) {
                list.remove(position);
                tvCount.setText("" + list.size() + "/" + maxPic);
                adapter.notifyDataSetChanged();
            }

        });
        gridPics.setAdapter(adapter);

        types = new ArrayList<>();

        attrList = new ArrayList<>();
        attrAdapter = new FindAttrAdapter(this, attrList);
        // Only onChoose does anything; the city and position callbacks are left empty.
        attrAdapter.setClick(new FindAttrAdapter.MyClick() {
            @Override
            public void onCity(FindAttr attr, TextView choose) {

            }

            @Override
            public void onChoose(FindAttr attr, TextView choose) {
                chooseAttr(choose, attr);
            }

            @Override
            public void onPosition(FindAttr attr, TextView choose) {

            }
        });
        listAttrs.setAdapter(attrAdapter);

        // With the extra present, every form field, the picture list and the attribute rows are
        // copied from the post, so it can be resubmitted without picking the category, city or
        // address again.
        data = (FindModel.Find) getIntent().getSerializableExtra("find");
        if (data != null) {
            edtContent.setText(data.content);
            list.clear();
            list.addAll(data.pic);
            adapter.notifyDataSetChanged();

            tvTitle.setText(data.title);
            tvType.setText(data.category_name);
            type = data.category_id;

            countryName = data.county_name;
            tvCity.setText(countryName);
            province = data.province;
            city = data.city;
            county = data.county;

            address = data.address;
            tvAddress.setText(address);
            lat = data.latitude;
            lng = data.longitude;

            attrList.clear();
            attrList.addAll(data.attr);
            attrAdapter.notifyDataSetChanged();

            // The attribute section is shown only when the post carries attributes.
            if (attrList.size() > 0) {
                llAttrs.setVisibility(View.VISIBLE);
            } else {
                llAttrs.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.nickname)) {
                edtName.setText(data.nickname);
            }
            if (!TextUtils.isEmpty(data.mobile)) {
                edtMobile.setText(data.mobile);
            }

        } else {
            // Without a post the warning dialog opens and the form keeps only the profile
            // defaults.
            new WarnDialog(FindEditAty.this).show();
        }

    }


    @OnClick({R.id.img_back, R.id.tv_city, R.id.tv_address, R.id.tv_type, R.id.tv_commit})
    public void onClick(View view) {
        // Handles the five ids wired by the view injector.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit://提交

                // Checks run in order and stop at the first failure with a toast: content, title,
                // nickname, mobile, category, county and then address.
                String content = edtContent.getText().toString().trim();
                String title = tvTitle.getText().toString().trim();
                String nickname = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    return;
                }

                if (TextUtils.isEmpty(nickname)) {
                    showToast("请核对昵称信息");
                    return;
                }

                if (TextUtils.isEmpty(mobile)) {
                    showToast("请核对手机信息");
                    return;
                }

                if (TextUtils.isEmpty(type)) {
                    showToast("请选择分类");
                    return;
                }
                if (TextUtils.isEmpty(county)) {
                    showToast("请选择城市");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    showToast("请选择位置");
                    return;
                }
                // commit can still abort before sending if any attribute row has no value.
                commit(content, type, nickname, mobile, address, title);
                break;

            case R.id.tv_address://选择位置
                Intent intent = new Intent(getApplicationContext(), BaiduMapActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS);
                break;
            case R.id.tv_type://选择分类
                chooseType();
                break;
            case R.id.tv_city://选择城市
                // A new popup is built on every tap. On dismiss, the ids and label change only
                // when a county with a non-empty id was picked, so closing without choosing keeps
                // the earlier region. The label joins the province, city and county names with
                // single spaces.
                ChooseCityPop pop = new ChooseCityPop(this);
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (pop.country != null && !TextUtils.isEmpty(pop.country.id)) {
                            province = pop.pro.id;
                            city = pop.city.id;
                            county = pop.country.id;
                            countryName = pop.pro.name + " " + pop.city.name + " " + pop.country.name;
                            tvCity.setText(countryName);
                        }
                    }
                });
                // tvAddress serves only as the anchor supplying the window, and the popup sits at
                // the bottom of the screen.
                pop.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 信息提交
     */
    public void commit(String content, String type, String nickname, String mobile, String address, String title) {

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(MyUrl.FIND_ADD);

        // Starts from the base parameter map and adds the form fields below.
        HashMap<String, String> params = getHashMap();

        JSONArray array = new JSONArray();
        // Runs before any request is sent and aborts the whole submit at the first row with an
        // empty value, naming that attribute in the toast. Each row becomes an object with attr_id
        // and attr_value, so two rows give a two-element array string under attribute; with no
        // rows the key is left out.
        for (int i = 0; i < attrList.size(); i++) {
            FindAttr obj = attrList.get(i);

            if (TextUtils.isEmpty(obj.attr_value)) {
                showToast(obj.attr_name + "内容不能为空");
                return;
            }


            JSONObject userObject = new JSONObject();
            try {
                userObject.put("attr_id", obj.id);
                userObject.put("attr_value", obj.attr_value);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(userObject);

        }
        if (array.length() > 0) {
            params.put("attribute", array.toString());
        }

        // Uses the values validated in onClick, while the region ids, coordinates and session id
        // come from fields and preferences.
        params.put("content", content);
        params.put("category_id", type);
        params.put("nickname", nickname);
        params.put("mobile", mobile);
        params.put("address", address);

        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("county_name", countryName);

        params.put("title", title);
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        // id is added only when a post was passed in.
        if (data != null) {
            params.put("id", data.id);
        }
        // Picture references in grid order; two entries give a two-element JSON array, and imgs is
        // left out when the list is empty.
        JSONArray images=new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            images.put(list.get(i));
        }
        if(images.length()>0){
            params.put("imgs",images.toString());
        }

        // 日志中不输出会话标识
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("sessionid");
        MyLog.out("url = http://www.findapp.example/consumer/app/find/saveFind  params = " + logParams.toString());
        // The full map, including sessionid, is what gets sent; only the logged copy drops it.
        builder.params(params);
        showLoadingDialog();
        // The loading dialog is dismissed on both paths. With status 1, FindAddSuccessAty opens
        // with the returned data.id, RESULT_OK is set and the screen finishes. The server message
        // is toasted whatever the status, and malformed JSON or missing keys only print a stack
        // trace.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("commit error= " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                MyLog.out("commit = " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("status") == 1) {

                        Intent intent = new Intent(getApplicationContext(), FindAddSuccessAty.class);
                        JSONObject object = obj.getJSONObject("data");
                        intent.putExtra("id", object.getString("id"));
                        startActivity(intent);

                        setResult(RESULT_OK);
                        finish();
                    }
                    showToast(obj.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取分类属性
     */
    public void getAttr(String type) {
        // Called with the category's attr_cate_id. On success it replaces attrList with the
        // server's rows, so values picked under an earlier category are dropped.
        HashMap<String, String> params = getHashMap();
        params.put("category_id", type);
        showLoadingDialog();
        HttpHelper.postString(MyUrl.FIND_ATTR, params, "find attrs", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The response is parsed only when checkJsonFormat accepts it, and a null model
                // leaves the rows unchanged.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    FindAttrModel model = new Gson().fromJson(result, FindAttrModel.class);
                    if (model != null) {
                        attrList.clear();
                        attrList.addAll(model.data);
                        attrAdapter.notifyDataSetChanged();

                        if (attrList.size() > 0) {
                            llAttrs.setVisibility(View.VISIBLE);
                        } else {
                            llAttrs.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // On error the previous rows stay, and the toast asks the user to pick the
                // category again.
                showToast("获取分类属性失败，请重新选择");
            }
        });
    }


    /**
     * 分类
     */
    public void getTypes() {
        // No loading dialog wraps this request, and it runs once from onCreate, so a failure
        // leaves types empty until the screen is opened again.
        HashMap<String, String> params = getHashMap();
        HttpHelper.postString(this, MyUrl.FIND_TYPE, params, "find types", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    FindTypeModel model = new Gson().fromJson(result, FindTypeModel.class);
                    if (model != null && model.data != null) {
                        types.clear();
                        types.addAll(model.data);
                        if (types.size() > 0) {
                            // For example, a reply of five categories leaves four for the picker;
                            // an empty reply stays empty.
                            types.remove(0);//去掉第一个分类
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                showToast("网络异常，获取分类失败");
            }
        });
    }


    /**
     * 检测权限
     */
    public void checkPermisson() {
        // This local list hides the picture list field. If any of camera, write storage or read
        // storage is missing, they are requested with code 101 and the chooser is not opened here;
        // otherwise it opens directly.
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> needer = PermissionUtil.checkPermisson(this, list);
        if (needer.size() > 0) {
            PermissionUtil.requestPerms(this, 101, needer);
        } else {
            showChooseDialog();
        }

    }

    /**
     * 发现图片上传
     */
    public void uploadPic(String path) {
        // Uploads one file as the img part together with the session id. When the path does not
        // exist, nothing is sent and no dialog or toast appears.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(MyUrl.FIND_PIC);
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));
        File file = new File(path);
        if (file.exists()) {
            builder.addFile("img", file.getName(), file);
            showLoadingDialog();
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showNetErrorToast();
                    disLoadingDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    disLoadingDialog();
                    if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                        PicModel model = new Gson().fromJson(response, PicModel.class);
                        // Only the first returned reference is used. If selPostion is an existing
                        // index, the old item is removed and the new one inserted at that index.
                        // Otherwise it is inserted at selPostion, e.g. tapping slot 2 of a
                        // two-item list appends it as the third item.
                        if (model != null && model.data != null && model.data.size() > 0) {

                            if (list.size() > selPostion) {
                                list.remove(selPostion);
                            }

                            list.add(selPostion, model.data.get(0));

                            tvCount.setText("" + list.size() + "/" + maxPic);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            });

        }

    }


    /**
     * 显示拍照或选择照片
     */
    public void showChooseDialog() {
        // Camera captures go to a new timestamped file under FileUtil's SD path, which is stored
        // in tempFile and read back on return. The gallery option asks for openable JPEG content.
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                Uri uploadUri = FileUtil.getUri(tempFile, FindEditAty.this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                startActivityForResult(intent, FindEditAty.IMG_ITEM_PICTURE);
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the camera's target path survives recreation.
        if (tempFile != null)
            outState.putString("tempFile", tempFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {

            // Camera and gallery images pass through BitmapUtil.compressImageAndSave before
            // upload; the gallery URI is first turned into a file path.
            if (requestCode == IMG_ITEM_CAMERA) {

                String curPath = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
                uploadPic(curPath);

            } else if (requestCode == IMG_ITEM_PICTURE) {
                String curPath = BitmapUtil.compressImageAndSave(this, FileUtil.getRealFilePath(this, data.getData()));
                uploadPic(curPath);

            } else if (requestCode == PIC_CROP) {
                // Decodes the crop output from cropUriPath, saves it through FileUtil.set and
                // uploads the saved file; any failure is only logged.
                try {
                    Bitmap bmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    String curPath = FileUtil.set(bmap, FindEditAty.this).getAbsolutePath();
                    uploadPic(curPath);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            } else if (requestCode == CHOOSE_ADDRESS) {
                // Coordinates are always overwritten from the map result, but the address and its
                // label change only when name is non-empty.
                lat = data.getDoubleExtra("latitude", 0) + "";
                lng = data.getDoubleExtra("longitude", 0) + "";
                String address = data.getStringExtra("name");
                if (!TextUtils.isEmpty(address)) {
                    this.address = address;
                    tvAddress.setText(address);
                }
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri uri
     */
    public void getCropPic(Uri uri) {

        // A null uri starts nothing.
        if (uri != null) {
            // 启动系统裁剪
            Intent intent = new Intent();
            intent.setAction("com.android.camera.action.CROP");

            // The data URI depends on the API level. From N, the real file path is wrapped by
            // FileUtil.getUri and read access is granted. From KitKat up to N, a file URI of the
            // real path is used. Below KitKat, the given URI is passed through unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4及以上

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0及以上

                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileUtil.getUri(new File(FileUtil.getRealFilePath(this, uri)), this), "image/*");
                } else {

                    String url = FileUtil.getRealFilePath(this, uri);
                    intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
                }

            } else {

                intent.setDataAndType(uri, "image/*");

            }

            // A new timestamped output file; its URI is kept in a field so the PIC_CROP branch of
            // onActivityResult can read the result.
            this.cropUriPath = Uri.fromFile(new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg"));

            intent.putExtra("crop", "true");

            // 宽高比
            intent.putExtra("aspectX", 481);
            intent.putExtra("aspectY", 480);

            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cropUriPath);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            // With return-data false, the cropper writes to EXTRA_OUTPUT instead of returning a
            // bitmap in the result intent.
            intent.putExtra("return-data", false);

            startActivityForResult(intent, PIC_CROP);

        }


    }

    /**
     * 显示选择分类选择器
     */
    void chooseType() {
        // Stays empty until getTypes succeeds, so tapping early only shows a toast.
        if (types.size() == 0) {
            showToast("未获取到分类信息，请重试");
            return;
        }

        List<String> data = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            data.add(types.get(i).name);
        }
        // options1 indexes both data and types, since the names were copied in the same order. A
        // selection stores the id as the category, shows the name and reloads the attributes by
        // attr_cate_id. Exceptions are only logged.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    type = types.get(options1).id + "";
                    tvType.setText(types.get(options1).name);

                    getAttr(types.get(options1).attr_cate_id + "");

                } catch (Exception exc) {
                    MyLog.out("showBusTypeDialog dismiss = " + exc);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }


    /**
     * 显示选择属性选择器
     */
    void chooseAttr(final TextView choose, final FindAttr attr) {
        // An attribute with no possible values shows a toast and no picker opens.
        if (attr.attr_values.size() == 0) {
            showToast("未获取到分类属性，请刷新尝试");
            return;
        }

        List<String> data = new ArrayList<>();
        for (int i = 0; i < attr.attr_values.size(); i++) {
            data.add(attr.attr_values.get(i));
        }
        // The chosen value goes both to the row's TextView and to attr.attr_value, which commit
        // reads and requires to be non-empty.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    String chooseAttr = attr.attr_values.get(options1);
                    choose.setText(chooseAttr);
                    attr.attr_value = chooseAttr;

                } catch (Exception exc) {
                    MyLog.out("showBusTypeDialog dismiss = " + exc);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * 选择器属性设置
     *
     * @param builder
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        // Shared styling for the category and attribute pickers. Each is given a single list, does
        // not wrap around, starts on the first item and closes when tapped outside.
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xFFF4F4F4)//标题文字颜色
                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色
                .setCancelColor(0xFFC5333D)//取消按钮文字颜色
                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xFF666666)//设置选中项文字颜色
                .setLinkage(true)//设置是否联动，默认true
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss default true
    }



}
