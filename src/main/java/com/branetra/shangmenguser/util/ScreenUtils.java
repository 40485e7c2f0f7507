/*
 * Reads screen size and converts dp to pixels. dp2px rounds the same way as DensityUtil.
 * getWindowHeight reads the resources' display metrics, while getWindowWidth asks the activity's
 * default display, so the two may use different sources.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int dp2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // E.g. 16 dp at density 3 is 48 + 0.5, which truncates to 48.
        return (int) (dp * density + 0.5f);
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
