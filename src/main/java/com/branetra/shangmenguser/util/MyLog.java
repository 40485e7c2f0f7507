/*
 * Writes any object's toString at error level under one fixed tag; a null argument throws.
 */
package com.branetra.shangmenguser.util;

import android.util.Log;

public class MyLog {

    static final String TAG = "mohao";

    public static void out(Object obj) {
        log(obj.toString());
    }

    private static void log(String str) {
        Log.e(TAG, str);
    }
}
