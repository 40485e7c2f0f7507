/*
 * Places a direct call with ACTION_CALL, which dials without asking the user again and throws
 * SecurityException if CALL_PHONE is not granted.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（调用前已由MyPhoneUtil申请CALL_PHONE权限）
 */
public class PhoneUtil {

    public static void CallPhone(Activity activity, String mobile) {
        // The number is put into the tel: Uri unencoded, exactly as passed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        activity.startActivity(intent);
    }
}
