/*
 * Turns numbers, durations, distances and phone numbers into display text, and supplies an input
 * filter for names. Every method is a static conversion that shares no state with the others.
 */
package com.branetra.shangmenguser.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串格式化工具
 */
public class StringUtil {

    /**
     * 保留两位小数，如 12.5 → "12.50"
     */
    public static String double2Str(double value) {
        // DecimalFormat rounds half-even with the default locale's symbols, and "##0" keeps at
        // least one integer digit, so 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(value);
    }

    /**
     * The float is widened to double first; e.g. 0.1f becomes 0.100000001..., which still formats
     * as "0.10".
     */
    public static String double2Str(float value) {
        return double2Str((double) value);
    }

    /**
     * 最多两位小数，去掉末尾的0，如 12.50 → "12.5"，12.00 → "12"
     */
    public static String getDoubleStr(double value) {
        // Rounds to two places, then drops trailing zeros: 3.456 becomes "3.46" and 0.0 becomes
        // "0".
        DecimalFormat df = new DecimalFormat("##0.##");
        return df.format(value);
    }

    /**
     * 名字只能输入汉字、字母和数字
     */
    public static InputFilter getNameFilter() {
        return new InputFilter() {
            // Matches any one character that is not an ASCII letter, an ASCII digit or in the CJK
            // range U+4E00 to U+9FA5, so spaces, punctuation and emoji are removed.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                String result = pattern.matcher(text).replaceAll("");
                // Returning null accepts the input unchanged; otherwise the stripped text replaces
                // it, e.g. pasting "a b!" inserts "ab".
                if (result.equals(text)) {
                    return null;
                }
                return result;
            }
        };
    }

    /**
     * 小时转成天和小时，如 50 → "2天2小时"，5 → "5小时"
     */
    public static String hour2Wrap(int hour) {
        // Negative values also land here, e.g. -3 gives "-3小时".
        if (hour < 24) {
            return hour + "小时";
        }
        int day = hour / 24;
        int rest = hour % 24;
        if (rest == 0) {
            return day + "天";
        }
        return day + "天" + rest + "小时";
    }

    /**
     * 米转成千米，1000米以下显示米，如 1500 → "1.5km"，800 → "800m"
     */
    public static String meter2Km(int meter) {
        if (meter < 1000) {
            return meter + "m";
        }
        DecimalFormat df = new DecimalFormat("##0.0");
        // One decimal place: 1049 gives "1.0km" and 2300 gives "2.3km".
        return df.format(meter / 1000.0) + "km";
    }

    /**
     * 分钟转成小时和分钟，如 90 → "1小时30分钟"，30 → "30分钟"
     */
    public static String min2hour(int min) {
        // Negative minutes are returned as they are, e.g. "-5分钟".
        if (min < 60) {
            return min + "分钟";
        }
        int hour = min / 60;
        int rest = min % 60;
        if (rest == 0) {
            return hour + "小时";
        }
        return hour + "小时" + rest + "分钟";
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 → "138****5678"
     */
    public static String mobileHide(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        // Numbers shorter than 11 characters are shown unmasked. Longer ones keep everything after
        // the 7th character, so a 12-digit number shows its last 5.
        if (mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 秒转成分和秒，如 125 → "2分05秒"
     */
    public static String second2Min(int second) {
        if (second < 0) {
            second = 0;
        }
        int min = second / 60;
        int rest = second % 60;
        // Seconds are padded to two digits, but minutes are not capped or padded: 3725 gives
        // "62分05秒".
        return min + "分" + (rest < 10 ? "0" + rest : "" + rest) + "秒";
    }
}
