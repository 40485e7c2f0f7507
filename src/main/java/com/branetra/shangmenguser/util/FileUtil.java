/*
 * Finds and makes image file locations. getSDPath picks and creates the picture folder that this
 * class and BitmapUtil write into. getRealFilePath turns a file or content Uri into a file path,
 * copying the content into that folder when the media store gives no usable path. getUri wraps a
 * File as a Uri other apps can open, and set writes a Bitmap there as a JPEG.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件工具：保存目录、Uri与路径的转换
 */
public class FileUtil {

    /**
     * FileProvider的authority，与清单文件中MyFileProvider的声明一致
     */
    private static String getAuthority(Context context) {
        // The authority is the app's package name with ".fileprovider" appended, so it changes
        // with the application id.
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 由Uri得到文件路径；取不到路径的内容Uri先复制到图片目录再返回复制后的路径
     */
    public static String getRealFilePath(Activity activity, Uri uri) {
        // A null Uri gives a null path.
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path; a file Uri's path is returned without
        // checking that the file exists.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
            return uri.getPath();
        // Schemes other than file and content skip both branches and return null.
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the DATA column is asked for. A provider that rejects the query throws, and
                // the error is logged below.
                cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        path = cursor.getString(index);
                }
            } catch (Exception e) {
                MyLog.out(e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            // When DATA is missing, empty or names a file that isn't there, the content is copied
            // locally, so callers still get a readable path.
            if (TextUtils.isEmpty(path) || !new File(path).exists())
                path = copyToFile(activity, uri);
        }
        return path;
    }

    /**
     * Streams the Uri's bytes into a timestamped file under getSDPath with a .jpg name, whatever
     * the content is. Returns null if the stream can't be opened or the copy fails.
     */
    private static String copyToFile(Activity activity, Uri uri) {
        File file = new File(getSDPath(activity) + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider has nothing to give.
            if (in == null)
                return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            MyLog.out(e);
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (Exception e) {
                MyLog.out(e);
            }
        }
    }

    /**
     * 图片保存目录，以分隔符结尾
     */
    public static String getSDPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so an "images"
        // folder in the internal cache is used instead.
        if (dir == null)
            dir = new File(context.getCacheDir(), "images");
        if (!dir.exists())
            dir.mkdirs();
        // The trailing separator lets callers add a file name directly, as this class and
        // BitmapUtil do.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 7.0以上通过FileProvider得到content Uri
     */
    public static Uri getUri(File file, Context context) {
        // From API 24, handing a file Uri to another app throws FileUriExposedException, so a
        // FileProvider content Uri is used. getUriForFile throws IllegalArgumentException for a
        // file outside the provider's configured paths.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 把图片保存成jpg文件
     */
    public static File set(Bitmap bitmap, Activity activity) {
        // The File is returned whether or not the write worked; failures are only logged.
        File file = new File(getSDPath(activity) + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Uses quality 90 and leaves the bitmap unrecycled, so the caller still owns it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            MyLog.out(e);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                MyLog.out(e);
            }
        }
        return file;
    }
}
