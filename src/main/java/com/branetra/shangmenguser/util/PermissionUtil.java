/*
 * Finds which runtime permissions are missing and asks for a list of them through the support
 * library. The list from checkPermisson can be passed straight to requestPerms. The user's answer
 * comes back to the activity's onRequestPermissionsResult with the same request code.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * 返回还没有授予的权限
     */
    public static List<String> checkPermisson(Activity activity, List<String> perms) {
        // Keeps the input order and any duplicates; an empty result means everything asked for is
        // already granted.
        List<String> needer = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                needer.add(perm);
            }
        }
        return needer;
    }

    public static void requestPerms(Activity activity, int requestCode, List<String> perms) {
        // Returns at once; the system dialog and its result come later.
        ActivityCompat.requestPermissions(activity, perms.toArray(new String[perms.size()]), requestCode);
    }
}
