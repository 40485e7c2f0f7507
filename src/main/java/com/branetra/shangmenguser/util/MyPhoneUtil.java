/*
 * Places a call only when PermissionUtil.checkPermisson reports nothing left to request for
 * CALL_PHONE. Otherwise it requests the permission under toPermissionCode and places no call, so
 * the caller has to call again after the permission is granted.
 */
package com.branetra.shangmenguser.util;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneUtil {
    public static void callPhone(Activity context, int toPermissionCode, String mobile) {
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.CALL_PHONE);
        List<String> needRequestPms = PermissionUtil.checkPermisson(context, perms);
        if (needRequestPms.size() > 0) {
            PermissionUtil.requestPerms(context, toPermissionCode, needRequestPms);
        } else {
            PhoneUtil.CallPhone(context, mobile);
        }
    }
}
