/*
 * Holds process-wide state. It initialises the image loader with its default configuration at
 * startup, keeps the live activities so they can all be closed together, and builds one shared set
 * of image display options on first use.
 */
package com.branetra.shangmenguser;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static int Login = 1001; //登录的请求码
    public static String adCode; //定位所在区域的编码

    /**
     * BaseActivity adds each activity in onCreate and removes it in onDestroy.
     */
    static List<Activity> atyList = new ArrayList<Activity>();
    static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化图片加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static void addAty(Activity activity) {
        atyList.add(activity);
    }

    public static void removeAty(Activity activity) {
        atyList.remove(activity);
    }

    //关闭所有界面
    public static void clearAty() {
        // Iterates over a copy because finishing can lead to removeAty changing the list; the
        // clear afterwards drops entries whose onDestroy has not run yet.
        for (Activity activity : new ArrayList<Activity>(atyList)) {
            activity.finish();
        }
        atyList.clear();
    }

    //图片加载的显示配置
    public static DisplayImageOptions getOptions() {
        if (options == null) {
            // Built on the first call and reused after that. One placeholder covers loading, empty
            // URIs and failures, and RGB_565 stores bitmaps at half the memory of ARGB_8888 but
            // without alpha.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_img_default)
                    .showImageForEmptyUri(R.mipmap.ic_img_default)
                    .showImageOnFail(R.mipmap.ic_img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }
}
