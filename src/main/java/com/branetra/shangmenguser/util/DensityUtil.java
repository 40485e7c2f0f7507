/*
 * Converts dp to pixels with the activity's display density, adding 0.5 to round; e.g. 10 dp at
 * density 2.75 gives 28.
 */
package com.branetra.shangmenguser.util;

import android.app.Activity;

/**
 * dp和px的转换
 */
public class DensityUtil {

    public static int DipToPixels(Activity activity, int dip) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
