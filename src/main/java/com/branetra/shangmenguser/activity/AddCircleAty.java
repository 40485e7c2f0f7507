/*
 * Builds a post from text plus either up to six images or one video, with an optional location,
 * and sends it as a multipart form to MyUrl.CIRCLE_ADD. Picker results arrive in onActivityResult.
 * Images fill selectList and the path list shown in the grid. A video sets videoPath only after a
 * 15-second length check. A Baidu location client fills address, lat and lng, and a main-thread
 * handler updates the label. The submit button calls commit for images or commitVideo once a video
 * is set. Either path returns RESULT_OK and finishes on an accepted response.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CircleGridAdapter;
import com.branetra.shangmenguser.dialog.ChoosePicDialog;
import com.branetra.shangmenguser.dialog.UploadVideoDialog;
import com.branetra.shangmenguser.util.FileUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.guoxiaoxing.phoenix.compress.video.VideoCompressor;
import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategyPresets;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Helpers such as getHashMap, showToast, showNetErrorToast and the loading dialog are inherited
 * from BaseActivity, as they are not declared here.
 */
public class AddCircleAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.img_pic)
    ImageView imgPic;
    @InjectView(R.id.img_video)
    ImageView imgVideo;
    @InjectView(R.id.ll_choose)
    LinearLayout llChoose;
    @InjectView(R.id.grid_pics)
    GridView gridPics;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_address)
    ImageView imgAddress;
    @InjectView(R.id.img_top)
    ImageView imgTop;
    @InjectView(R.id.fl_video)
    FrameLayout flVideo;

    /**
     * Request codes for the camera and gallery image pickers, checked in onActivityResult. Video
     * picks use 188 instead.
     */
    public static int IMG_ITEM_CAMERA = 1;
    public static int IMG_ITEM_PICTURE = 2;
    /**
     * Paths shown in the grid and uploaded by commit. Entry i is the compressed or original path
     * of selectList entry i, so both lists are always edited at the same index.
     */
    List<String> list;
    CircleGridAdapter adapter;
    /**
     * The last image selection. It is passed back to the picker so that earlier picks show as
     * already selected.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        // Views must be bound before initView, which sets the adapter on gridPics.
        ButterKnife.inject(this);
        initView();
    }

    /**
     * State of the location switch. commit, commitVideo and the handler use the address only while
     * this is true.
     */
    boolean open;

    public void initView() {
        // Only configures the client; no fix is requested until getLocation runs when the switch
        // turns on.
        initLocation();
        list = new ArrayList<>();
        // After this point list is never reassigned, only cleared and edited in place before each
        // notifyDataSetChanged.
        adapter = new CircleGridAdapter(list, this);
        adapter.setClick(new CircleGridAdapter.MyClick() {
            @Override
            public void onPicClick(int position) {
                // The viewer is given the original paths from selectList rather than the possibly
                // compressed ones in list, and position indexes into both.
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    imgList.add(selectList.get(i).getPath());
                }
                Intent intent = new Intent(AddCircleAty.this, PicActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("from", 1);
                intent.putStringArrayListExtra("pics", imgList);
                startActivity(intent);
            }

            @Override
            public void onRemoveClcik(int position) {
                // Removing the same index from both lists keeps them aligned. With three images,
                // removing position 1 drops the second entry of each. When the last one is
                // removed, the empty-state chooser is shown again.
                list.remove(position);
                selectList.remove(position);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    llChoose.setVisibility(View.VISIBLE);
                    gridPics.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAddClick(int postion) {
                // Remembered for the crop result, which writes its image at this index.
                selPostion = postion;
                checkPermisson();
            }
        });
        gridPics.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.tv_commit, R.id.img_pic, R.id.img_video, R.id.fl_video, R.id.img_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // The text is trimmed, so whitespace-only input counts as empty and stops the
                // submit with a toast.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                // A chosen video takes precedence: once videoPath is set, the images in list are
                // not sent.
                if (!TextUtils.isEmpty(videoPath)) {
                    commitVideo(content);
                    return;
                }
                commit(content);
                break;

            case R.id.img_pic:
                // The empty-state button always targets slot 0.
                selPostion = 0;
                checkPermisson();
                break;
            case R.id.img_video:
                showVideoDialog();
                break;
            case R.id.fl_video:
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("url", videoPath);
                intent.putExtra("name", "预览");
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.img_address:
                // Each tap flips the switch. Turning it on starts a location request. Turning it
                // off only resets the icon and label, and leaves any earlier address, lat and lng
                // in their fields, where the commit methods ignore them while open is false.
                open = !open;
                if (open) {
                    imgAddress.setImageResource(R.mipmap.ic_open);
                    tvAddress.setText("正在获取位置信息...");
                    getLocation();
                } else {
                    imgAddress.setImageResource(R.mipmap.ic_normal);
                    tvAddress.setText("当前位置");
                }
                break;
        }
    }

    /**
     * Sends the text and every existing file in list in one multipart POST while the loading
     * dialog blocks the screen. On a response that MyJsonUtil accepts, it reports RESULT_OK to the
     * caller and closes.
     */
    public void commit(String content) {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        hashMap.put("content", content);
        // Location is attached only when the switch is on and a fix has produced an address. lat
        // and lng become strings by concatenation with an empty string.
        if (open) {
            if (!TextUtils.isEmpty(address)) {
                hashMap.put("address", address);
                hashMap.put("latitude", lat + "");
                hashMap.put("longitude", lng + "");
            }
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(hashMap);
        builder.url(MyUrl.CIRCLE_ADD);
        // Parts are named by list index, and paths whose file no longer exists are skipped without
        // renumbering. With three paths where the second file is gone, only img1 and img3 are
        // sent.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            MyLog.out("path = " + file.getPath());
            if (file.exists()) {
                MyLog.out("add file = ");
                builder.addFile("img" + (i + 1), file.getName(), file);
            }
        }
        // Both callbacks close the loading dialog first. On a rejected response the screen stays
        // open with the post unchanged.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                showNetErrorToast();
                MyLog.out("circle error =" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                disLoadingDialog();
                MyLog.out("add circle =" + response);
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Uses the same form fields as commit, but the file part is a video. The video is first
     * transcoded to 480p into a temporary file and uploaded from the transcoder's completion
     * callback; if transcoding fails, the original file at videoPath is uploaded instead. A single
     * UploadVideoDialog shows the compression, upload and server phases.
     */
    public void commitVideo(String content) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("sessionid", MySharedPrefrenceUtil.getSSId(this));
        hashMap.put("content", content);
        if (open) {
            if (!TextUtils.isEmpty(address)) {
                hashMap.put("address", address);
                hashMap.put("latitude", lat + "");
                hashMap.put("longitude", lng + "");
            }
        }
        // The builder is prepared here and captured by the callbacks, which add the video part
        // only once the file to send is known.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.params(hashMap);
        builder.url(MyUrl.CIRCLE_ADD);
        UploadVideoDialog prosDialog = new UploadVideoDialog(this);
        prosDialog.show();
        prosDialog.setHint("正在压缩...");

        File outputFile;
        try {
            // Create a temporary file to output to
            File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "phoenix");
            // The result of mkdir is not checked. If the folder cannot be made, createTempFile
            // throws and the catch below ends the submit with a toast.
            outputDir.mkdir();
            // createTempFile inserts a unique part between prefix and suffix, so repeated submits
            // do not overwrite earlier output.
            outputFile = File.createTempFile("compress", ".mp4", outputDir);
        } catch (IOException e) {
            prosDialog.dismiss();
            Toast.makeText(this, "Failed to create temporary file.", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // Transcoding is asynchronous: this method returns at once, and all uploading happens
            // inside the listener callbacks.
            VideoCompressor.with()
                    .asyncTranscodeVideo(videoPath, //输入源文件路径
                            outputFile.getAbsolutePath(),  //输出文件路径
                            MediaFormatStrategyPresets.createAndroid480pFormatStrategy(), //压缩格式，可以使用预设压缩格式或者自定义压缩格式
                            new VideoCompressor.Listener() { //压缩回调
                                /**
                                 * 压缩进度回调。
                                 *
                                 * @param percent 当前进度
                                 */
                                @Override
                                public void onTranscodeProgress(double percent) {
                                    MyLog.out("progress =" + percent);
                                    // The value is scaled by 100 and truncated for the dialog, so
                                    // 0.427 shows as 42.
                                    prosDialog.setProgress((int) (percent * 100));
                                }

                                /**
                                 * 压缩完成的回调。
                                 */
                                @Override
                                public void onTranscodeCompleted() {
                                    // The compressed file is uploaded only if it exists. The
                                    // timeouts of 60 * 1000 give write, connect and read 60 000 ms
                                    // each, allowing for a large body.
                                    if (outputFile != null && outputFile.exists()) {
                                        MyLog.out("size = " + outputFile.length());
                                        builder.addFile("video", outputFile.getName(), outputFile);
                                        builder.build()
                                                .writeTimeOut(60 * 1000)
                                                .connTimeOut(60 * 1000)
                                                .readTimeOut(60 * 1000)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        prosDialog.dismiss();
                                                        // Timeouts get their own message; any other failure
                                                        // shows the generic network error.
                                                        if (e instanceof SocketTimeoutException) {
                                                            showToast("上传超时");
                                                        } else {
                                                            showNetErrorToast();
                                                        }
                                                        MyLog.out("add circle error =" + e.toString());
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        // The upload has ended either way, so the dialog
                                                        // closes before the response is checked.
                                                        prosDialog.dismiss();
                                                        if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void inProgress(float progress, long total, int id) {
                                                        super.inProgress(progress, total, id);
                                                        MyLog.out("updata  progress = " + progress + "   int pro = ");
                                                        prosDialog.setProgress((int) (progress * 100));
                                                        // Below 1, bytes are still being sent. At 1 the body
                                                        // is fully written and the wait is for the server's
                                                        // reply, so the hint changes.
                                                        if (progress < 1) {
                                                            prosDialog.setHint("正在上传...");
                                                        } else {
                                                            prosDialog.setHint("服务器处理中...");
                                                        }

                                                    }
                                                });


                                    }
                                }

                                /**
                                 * 压缩取消的回调。
                                 */
                                @Override
                                public void onTranscodeCanceled() {

                                }

                                /**
                                 * 压缩失败的回调。
                                 *上传源文件
                                 * @param exception 压缩异常
                                 */
                                @Override
                                public void onTranscodeFailed(Exception exception) {
                                    // The untranscoded video is sent through the same builder,
                                    // timeouts and callbacks as the success path.
                                    File file = new File(videoPath);
                                    if (file != null && file.exists()) {
                                        MyLog.out("size = " + file.length());
                                        builder.addFile("video", file.getName(), file);
                                        builder.build()
                                                .writeTimeOut(60 * 1000)
                                                .connTimeOut(60 * 1000)
                                                .readTimeOut(60 * 1000)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        prosDialog.dismiss();
                                                        if (e instanceof SocketTimeoutException) {
                                                            showToast("上传超时");
                                                        } else {
                                                            showNetErrorToast();
                                                        }
                                                        MyLog.out("add circle error =" + e.toString());
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        prosDialog.dismiss();
                                                        if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void inProgress(float progress, long total, int id) {
                                                        super.inProgress(progress, total, id);
                                                        MyLog.out("updata  progress = " + progress);
                                                        prosDialog.setProgress((int) (progress * 100));
                                                        if (progress < 1) {
                                                            prosDialog.setHint("正在上传...");
                                                        } else {
                                                            prosDialog.setHint("服务器处理中...");
                                                        }

                                                    }
                                                });

                                    }
                                }
                            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The image chooser needs the camera and both storage permissions. Any missing ones are
     * requested with code 101, and the chooser is not opened on that call.
     */
    public void checkPermisson() {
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
     * Grid slot for the next image: 0 from the empty-state button, or the position reported by the
     * adapter's add item.
     */
    int selPostion;

    /**
     * Offers either recording or picking one video. Both results come back under request code 188,
     * where the clip length is checked against the same 15-second limit.
     */
    public void showVideoDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setText("拍摄", "从文件选择");
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                PictureSelector.create(AddCircleAty.this)
                        .openCamera(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .compress(true)
                        .videoQuality(0)
                        .synOrAsy(true)
                        .videoMaxSecond(15)
                        .recordVideoSecond(15)
                        .forResult(188);
            }

            @Override
            public void onPicClick() {
                PictureSelector.create(AddCircleAty.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .compress(true)
                        .videoQuality(0)
                        .synOrAsy(true)
                        .videoMaxSecond(15)
                        .recordVideoSecond(15)
                        .forResult(188);
            }
        });
    }

    /**
     * Both choices allow up to six images and start from selectList. The result is therefore the
     * complete new selection, and onActivityResult replaces list with it instead of appending.
     */
    public void showChooseDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog(this);
        dialog.show();
        dialog.setOnclick(new ChoosePicDialog.choosePicInterface() {
            @Override
            public void onCamaraClick() {
                PictureSelector.create(AddCircleAty.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .maxSelectNum(6)
                        .compress(true)
                        .synOrAsy(true)
                        .selectionMedia(selectList)
                        .forResult(IMG_ITEM_CAMERA);
            }

            @Override
            public void onPicClick() {
                PictureSelector.create(AddCircleAty.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .maxSelectNum(6)
                        .compress(true)
                        .synOrAsy(true)
                        .selectionMedia(selectList)
                        .forResult(IMG_ITEM_PICTURE);
            }
        });

    }

    Uri cropUriPath;
    final int PIC_CROP = 1008665;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMG_ITEM_CAMERA) {
                // The camera and gallery branches do the same work. selectList is replaced, and
                // list is rebuilt from it index by index, using the compressed path when the
                // picker made one and the original path otherwise.
                selectList = PictureSelector.obtainMultipleResult(data);
                list.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String compressPath = localMedia.getCompressPath();
                    MyLog.out(" i = " + i + "  path = " + compressPath);
                    if (TextUtils.isEmpty(compressPath)) {
                        list.add(localMedia.getPath());
                    } else {
                        list.add(compressPath);
                    }
                }
                adapter.notifyDataSetChanged();
                llChoose.setVisibility(View.GONE);
                gridPics.setVisibility(View.VISIBLE);
            } else if (requestCode == IMG_ITEM_PICTURE) {
                selectList = PictureSelector.obtainMultipleResult(data);
                list.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String compressPath = localMedia.getCompressPath();
                    MyLog.out(" i = " + i + "  path = " + compressPath);
                    if (TextUtils.isEmpty(compressPath)) {
                        list.add(localMedia.getPath());
                    } else {
                        list.add(compressPath);
                    }
                }
                adapter.notifyDataSetChanged();
                llChoose.setVisibility(View.GONE);
                gridPics.setVisibility(View.VISIBLE);
            } else if (requestCode == PIC_CROP) {
                try {
                    // Decodes the image at cropUriPath, saves it through FileUtil and puts the
                    // saved path at selPostion. With three paths and selPostion 1, the second path
                    // is replaced; with selPostion 3, the path is appended. Any exception,
                    // including an index beyond the list, is only logged.
                    Uri uri = cropUriPath;
                    Bitmap bmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                    String curPath = FileUtil.set(bmap, this).getAbsolutePath();
                    if (list.size() > selPostion) {
                        list.remove(selPostion);
                    }
                    list.add(selPostion, curPath);
                    adapter.notifyDataSetChanged();
                    llChoose.setVisibility(View.GONE);
                    gridPics.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    MyLog.out(e);
                }
            } else if (requestCode == 188) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // Selection mode is single, so only the first entry is read.
                LocalMedia localMedia = localMediaList.get(0);
                MyLog.out(" path = " + localMedia.getPath() + "   getCompressPath = " + localMedia.getCompressPath());
                // videoPath is kept only for a clip that passes the length check.
                String path = localMedia.getPath();
                // The same retriever supplies both the duration and the preview frame.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                mmr.setDataSource(path);//设置数据源,第一帧图像
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    // Duration is in milliseconds and uses integer division, so 15 999 ms counts
                    // as 15 and passes, while 16 000 ms is refused. A missing duration makes
                    // valueOf throw, and the catch shows a toast.
                    int value = Integer.valueOf(duration);
                    if (value / 1000 <= 15) {
                        // This is the only place videoPath is set, and setting it switches the
                        // submit button to the video upload.
                        videoPath = path;
                        flVideo.setVisibility(View.VISIBLE);
                        llChoose.setVisibility(View.GONE);
                        // getFrameAtTime with no argument returns a frame chosen by the retriever,
                        // which is shown as the thumbnail inside flVideo.
                        Bitmap bitmap = mmr.getFrameAtTime();
                        imgTop.setImageBitmap(bitmap);
                    } else {
                        showToast("视频过长请重新选择");
                    }
                } catch (Exception e) {
                    MyLog.out("video error = " + e);
                    showToast("视频资源异常");
                }
            }
        }
    }

    /**
     * Written by the location listener and read by the commit methods and the handler. address
     * stays null until a fix with an address arrives.
     */
    LocationClient mLocationClient;
    double lat;
    double lng;
    String address;
    String videoPath;

    public void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Fixes without an address string are ignored, and the client keeps requesting
                // every 5 000 ms. The first fix with an address is stored, posted to the handler
                // as message 1, and stops the client. The stored text joins city and street rather
                // than using the full address string checked here.
                if (bdLocation != null) {
                    if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {
                        address = bdLocation.getCity() + "·" + bdLocation.getStreet();
                        lat = bdLocation.getLatitude();
                        lng = bdLocation.getLongitude();
                        handler.sendEmptyMessage(1);
                        mLocationClient.stop();
                    }
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式：高精度、低功耗、仅设备
        option.setCoorType("bd09ll");//设置返回定位结果坐标系
        int span = 1000 * 5;
        option.setScanSpan(span);//设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//设置定位结果包含地址信息
        option.setOpenGps(true);//设置是否使用GPS
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//定位SDK内部是一个SERVICE，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    public void getLocation() {
        // Called each time the switch turns on. The listener stops the client again after its
        // first usable result.
        mLocationClient.start();
    }

    /**
     * Created by a field initializer of the activity, so it runs on the main thread. That lets
     * handleMessage update views, which is why the listener posts a message instead of setting
     * tvAddress itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // If the switch was turned off before the fix arrived, the label keeps its
                    // reset text.
                    if (open) {
                        tvAddress.setText(address);
                    }

                    break;
                case 2:
                    tvAddress.setText("定位失败...");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the client so that no further location results are delivered to this activity's
        // listener.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
