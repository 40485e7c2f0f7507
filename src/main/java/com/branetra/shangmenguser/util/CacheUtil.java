/*
 * Measures and empties the app's internal cache directory. It also covers the external cache
 * directory when external storage is mounted. getTotalCacheSize adds up both trees with
 * getFolderSize and formats the bytes with getFormatSize. clearAllCache empties both trees with
 * deleteDir and keeps the top directories.
 */
package com.branetra.shangmenguser.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小与清除
 */
public class CacheUtil {

    /**
     * 缓存大小，如 "1.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有文件，目录本身保留
     */
    static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory())
            return;
        // listFiles returns null on an I/O error or a denied read; the directory is then left
        // untouched.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // Contents are removed first, because File.delete fails on a non-empty directory. Its
            // result is ignored, so a file that can't be deleted just stays.
            if (file.isDirectory())
                deleteDir(file);
            file.delete();
        }
    }

    /**
     * A file counts its length and a directory counts the sum of what it holds; a missing or null
     * path counts 0.
     */
    static long getFolderSize(File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    static String getFormatSize(long size) {
        // Each step divides by 1024; e.g. 1,572,864 bytes gives 1536 KB, then 1.5 MB, then
        // "1.5MB". 500 bytes gives "500B", and 0 gives "0B".
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Rounds half-up to one decimal place: 1,126 bytes is about 1.0996 KB and becomes
            // "1.1KB".
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
