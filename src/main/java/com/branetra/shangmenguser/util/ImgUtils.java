/*
 * Loads an image from a string source into an ImageView through Glide.
 */
package com.branetra.shangmenguser.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.branetra.shangmenguser.R;

public class ImgUtils {

    /**
     * Shows errorImg both while loading and on failure, requests high priority, and caches both
     * the original and the transformed image on disk.
     */
    public static void loadImg(Context context,String imgStr,int errorImg,ImageView imgView){
        Glide.with(context).load(imgStr)
                .apply(new RequestOptions().placeholder(errorImg).error(errorImg).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgView);
    }
    /**
     * Uses the app's default image resource as both the placeholder and the error image.
     */
    public static void loadImg(Context context,String imgStr,ImageView imgView){
        loadImg(context,imgStr,R.mipmap.ic_img_default,imgView);
    }
}
