/*
 * Lets a user review an order: a star score and tag chips for the shop and, for delivered orders,
 * for the deliveryman, plus a score, text and images for each purchased item. onCreate binds
 * views, then requests the tag list and the order detail; getDetail fills goodsList and sets
 * hasDiliver, and getMark builds chips whose SelectMark objects onClick later reads. Adding an
 * image runs from the goods adapter callback through a permission check, a camera or gallery
 * dialog and onActivityResult into savePic, which uploads the file and stores the returned value
 * in the chosen slot. commit turns all of this into form fields and finishes with RESULT_OK when
 * the server accepts it.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import am.widget.wraplayout.WrapLayout;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CommentGoodsAdapter;
import com.branetra.shangmenguser.adapter.CommentGridAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.ChoosePicDialog;
import com.branetra.shangmenguser.model.CommentGoods;
import com.branetra.shangmenguser.model.MrakModel;
import com.branetra.shangmenguser.model.PicModel;
import com.branetra.shangmenguser.model.SelectMark;
import com.branetra.shangmenguser.util.BitmapUtil;
import com.branetra.shangmenguser.util.FileUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.MyRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class AddCommentAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.list_goods)
    ListViewForScrollView listGoods;
    @InjectView(R.id.warp_shop)
    WrapLayout warpShop;
    @InjectView(R.id.star_shop)
    MyRatingBar starShop;
    @InjectView(R.id.warp_man)
    WrapLayout warpMan;
    @InjectView(R.id.star_man)
    MyRatingBar starMan;
    @InjectView(R.id.ll_man)
    LinearLayout llMan;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    List<CommentGoods> goodsList;
    CommentGoodsAdapter goodsAdapter;
    /**
     * Set only in getDetail; decides whether onClick sends deliveryman tags and score.
     */
    boolean hasDiliver;
    String order_id;
    /**
     * One SelectMark per chip, in chip order; each chip's click handler flips its mark's select
     * flag.
     */
    List<SelectMark> shopMarks;
    List<SelectMark> manMarks;
    /**
     * list, adapter and selPostion are captured from the most recent onAdd callback so savePic
     * knows which item's image list and which slot to update.
     */
    ArrayList<String> list;
    CommentGridAdapter adapter;
    int selPostion;

    /**
     * Camera output file; its path is kept across activity recreation through onSaveInstanceState.
     */
    File tempFile;
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;
    Uri cropUriPath;
    /**
     * Request code checked in onActivityResult; that branch reads the image from cropUriPath.
     */
    final int PIC_CROP = 1008665;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ButterKnife.inject(this);
        // The camera app can cause this activity to be recreated before onActivityResult runs,
        // which still needs tempFile's path to find the photo.
        if (savedInstanceState != null) {
            String tempPath = savedInstanceState.getString("tempFile");
            if (tempPath != null)
                tempFile = new File(tempPath);
        }
        order_id = getIntent().getStringExtra("order_id");
        // initView must come first because the callbacks of getMark and getDetail write into the
        // lists and adapter it creates.
        initView();
        getMark();
        getDetail(order_id);
    }

    public void initView() {
        starShop.setCanClick(true);
        starShop.setStarMark(5f);
        starShop.setIntegerMark(true);
        starMan.setCanClick(true);
        starMan.setStarMark(5f);
        starMan.setIntegerMark(true);

        goodsList = new ArrayList<>();
        goodsAdapter = new CommentGoodsAdapter(this, goodsList);
        listGoods.setAdapter(goodsAdapter);
        // The adapter reports which image list, grid adapter and slot the user tapped; they are
        // kept in fields because the upload finishes several callbacks later.
        goodsAdapter.setClick(new CommentGoodsAdapter.MyClick() {
            @Override
            public void onAdd(CommentGridAdapter gridAdapter, ArrayList<String> imgList, int child) {
                list = imgList;
                selPostion = child;
                adapter = gridAdapter;
                checkPermisson();
            }
        });

        shopMarks = new ArrayList<>();
        manMarks = new ArrayList<>();
    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // The (int) cast truncates the mark, so 4.0 becomes 4.
                int shopScore = (int) starShop.getStarMark();
                // Collects the titles of selected chips in chip order, for example ["a","b"], sent
                // as a JSON array string.
                JSONArray shopTags = new JSONArray();
                for (int i = 0; i < shopMarks.size(); i++) {
                    if (shopMarks.get(i).select) {
                        shopTags.put(shopMarks.get(i).title);
                    }
                }
                int diliverScore = (int) starMan.getStarMark();
                JSONArray manTags = new JSONArray();
                for (int i = 0; i < manMarks.size(); i++) {
                    if (manMarks.get(i).select) {
                        manTags.put(manMarks.get(i).title);
                    }
                }
                // For orders without delivery, the empty strings make commit leave out the
                // deliveryman fields, because it skips empty values.
                if (hasDiliver) {
                    commit(shopTags.toString(), "" + shopScore, manTags.toString(), "" + diliverScore);
                } else {
                    commit(shopTags.toString(), "" + shopScore, "", "");
                }
                break;
        }
    }

    void getDetail(String id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("order_id", id);
        HttpHelper.postString(this, MyUrl.ORDER_DETAIL, map, "order detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    // Status 1 means success; any other status shows the server's message and
                    // leaves the list untouched.
                    if (obj.getInt("status") == 1) {
                        String listString = obj.getJSONObject("data").getString("list");
                        List<CommentGoods> goods = new Gson().fromJson(listString, new TypeToken<List<CommentGoods>>() {
                        }.getType());
                        // Clearing and refilling keeps the same list object that goodsAdapter
                        // holds, so notifyDataSetChanged shows the new items.
                        goodsList.clear();
                        goodsList.addAll(goods);
                        goodsAdapter.notifyDataSetChanged();

                        // The deliveryman section is shown only for expense_type 1 with
                        // shipping_type 2; otherwise it is hidden and hasDiliver stays false.
                        if (obj.getJSONObject("data").getInt("expense_type") == 1 && obj.getJSONObject("data").getInt("shipping_type") == 2) {
                            hasDiliver = true;
                            llMan.setVisibility(View.VISIBLE);
                        } else {
                            llMan.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据异常");
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    public void getMark() {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        HttpHelper.postString(this, MyUrl.GET_MARK, map, "get mark", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Tags are built only when the response passes MyJsonUtil's format check and
                // carries a data object.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    MrakModel.Data data = new Gson().fromJson(result, MrakModel.class).data;
                    if (data != null) {
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        warpShop.removeAllViews();
                        // For each merchant tag, a chip is inflated and its SelectMark is appended
                        // to shopMarks, so mark j belongs to chip j.
                        for (int j = 0; j < data.merchant.size(); j++) {
                            final View hot_view = inflater.inflate(R.layout.item_comment_mark, null);
                            final TextView adapter_text = (TextView) hot_view.findViewById(R.id.tv_title);
                            final SelectMark mark = new SelectMark(data.merchant.get(j), false);
                            shopMarks.add(mark);
                            // The TextView's id becomes the tag index; shop and deliveryman chips
                            // both use ids 0 to n-1.
                            adapter_text.setId(j);
                            adapter_text.setText(data.merchant.get(j));
                            adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                            adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                            adapter_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each handler toggles the mark it captured and restyles its
                                    // own chip: selected is a filled red background with white
                                    // text, unselected is red-outlined with red text.
                                    mark.select = !mark.select;
                                    if (mark.select) {
                                        adapter_text.setBackgroundResource(R.drawable.bg_btn_red);
                                        adapter_text.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                                        adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                }
                            });
                            warpShop.addView(hot_view);
                        }

                        warpMan.removeAllViews();
                        // Same chip building for deliveryman tags, feeding manMarks and warpMan.
                        for (int j = 0; j < data.deliveryman.size(); j++) {
                            final View hot_view = inflater.inflate(R.layout.item_comment_mark, null);
                            final TextView adapter_text = (TextView) hot_view.findViewById(R.id.tv_title);
                            final SelectMark mark = new SelectMark(data.deliveryman.get(j), false);
                            manMarks.add(mark);
                            adapter_text.setId(j);
                            adapter_text.setText(data.deliveryman.get(j));
                            adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                            adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                            adapter_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mark.select = !mark.select;
                                    if (mark.select) {
                                        adapter_text.setBackgroundResource(R.drawable.bg_btn_red);
                                        adapter_text.setTextColor(getResources().getColor(R.color.white));
                                    } else {
                                        adapter_text.setBackgroundResource(R.drawable.bg_red_radios);
                                        adapter_text.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                }
                            });
                            warpMan.addView(hot_view);
                        }

                    }
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
            }
        });
    }

    public void commit(String serviceTag, String serviceScore, String diliverTag, String diliverService) {
        HashMap<String, String> param = getHashMap();

        param.put("order_id", order_id);
        param.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        param.put("service_tags", serviceTag);
        param.put("service_score", serviceScore);
        // Deliveryman tags and score are added only when non-empty, so a shop-only review omits
        // both keys.
        if (!TextUtils.isEmpty(diliverTag)) {
            param.put("deliveryman_tags", diliverTag);
        }
        if (!TextUtils.isEmpty(diliverService)) {
            param.put("deliveryman_score", diliverService);
        }
        JSONArray array = new JSONArray();
        // product is a JSON array with one object per goods item, holding order_product_id, score,
        // content and imgs.
        for (int i = 0; i < goodsList.size(); i++) {
            CommentGoods commentGoods = goodsList.get(i);
            JSONObject obj = new JSONObject();
            try {
                obj.put("order_product_id", commentGoods.order_product_id);
                obj.put("score", commentGoods.score);
                // Empty text is replaced with a fixed placeholder sentence; the replacement is
                // also written back into the item itself.
                if (TextUtils.isEmpty(commentGoods.content)) {
                    commentGoods.content = "用户未填写内容";
                }
                obj.put("content", commentGoods.content);
                JSONArray imgArray = new JSONArray();
                for (int j = 0; j < commentGoods.list.size(); j++) {
                    imgArray.put(commentGoods.list.get(j));
                }
                obj.put("imgs", imgArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }

        param.put("product", array.toString());

        showLoadingDialog();
        HttpHelper.postString(MyUrl.COMMIT_COMMENT, param, "add comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The checker shows its own toast on failure; on success RESULT_OK tells the
                // calling screen that the review was saved.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    public void savePic(String path) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(MyUrl.FIND_PIC);
        builder.addParams("sessionid", MySharedPrefrenceUtil.getSSId(this));
        File file = new File(path);
        // If the file does not exist, nothing is uploaded and no loading dialog appears.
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
                        if (model != null && model.data != null && model.data.size() > 0) {
                            // The upload result replaces the value at selPostion, or is appended
                            // when the slot is the next free one. With list [a,b], selPostion 1
                            // gives [a,url] and selPostion 2 gives [a,b,url].
                            if(list.size()>selPostion)list.remove(selPostion);
                            list.add(selPostion, model.data.get(0));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //调用照相机
                // The file is named by the current millisecond under FileUtil's SD path and kept
                // in the field so onActivityResult can read the photo from it.
                tempFile = new File(FileUtil.getSDPath(getApplicationContext()) + System.currentTimeMillis() + ".jpg");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // EXTRA_OUTPUT makes the camera write the full image to this uri, and the
                // read-permission flag lets the camera app use the uri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUri(tempFile, getApplicationContext()));
                startActivityForResult(intent, IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker is limited to JPEG images.
                intent.setType("image/jpeg");
                startActivityForResult(intent, IMG_ITEM_PICTURE);
            }
        });
    }

    public void checkPermisson() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Returns only the permissions not yet granted. If any are missing, they are requested
        // with code 101 and no dialog opens now; the dialog opens only when all three are granted.
        List<String> needer = PermissionUtil.checkPermisson(this, list);
        if (needer.size() > 0) {
            PermissionUtil.requestPerms(this, 101, needer);
        } else {
            showChooseDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null)
            outState.putString("tempFile", tempFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {
                // The camera wrote into tempFile, so that path is compressed and then uploaded.
                String curPath = BitmapUtil.compressImageAndSave(this, tempFile.getPath());
                savePic(curPath);
            } else if (requestCode == IMG_ITEM_PICTURE) {
                // The gallery returns a content uri, which is turned into a file path before it is
                // compressed.
                String curPath = BitmapUtil.compressImageAndSave(this, FileUtil.getRealFilePath(this, data.getData()));
                savePic(curPath);
            } else if (requestCode == PIC_CROP) {
                try {
                    // The image is decoded from cropUriPath and written to a file by FileUtil.set
                    // before upload; any exception is only logged.
                    Bitmap bmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUriPath));
                    String curPath = FileUtil.set(bmap, this).getAbsolutePath();
                    savePic(curPath);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            }
        }
    }
}
