/*
 * Shrinks an image file before upload. It first reads only the image's bounds, picks a
 * power-of-two sample size, then decodes at that size and writes a quality-80 JPEG into the folder
 * given by FileUtil.getSDPath. If decoding or writing fails, it returns the original path, so
 * callers get a path either way.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {

    /**
     * Both sides must end at or below this; e.g. 4000x3000 tries 2 (2000 > 1280), then 4
     * (1000x750), and stops at 4.
     */
    static final int MAX_SIZE = 1280;

    /**
     * 按最长边1280缩小并以jpg质量80保存，返回保存后的路径；读不出图片时返回原路径
     */
    public static String compressImageAndSave(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; it only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // If the file can't be read, both bounds are -1, so the loop ends at once and the full
        // decode below returns null.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return path;
        File file = new File(FileUtil.getSDPath(activity) + "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Exception e) {
            MyLog.out(e);
            // Returning here still runs the finally block, so the stream is closed and the bitmap
            // recycled.
            return path;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                MyLog.out(e);
            }
            // Recycled on both success and failure; the bitmap must not be used after this method.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
