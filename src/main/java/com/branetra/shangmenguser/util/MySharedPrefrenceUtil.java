/*
 * Reads and writes the signed-in user's profile, session and app flags in one private
 * SharedPreferences file named userInfo. Each getter returns a fixed default when its key is
 * absent: empty text, false or zero, except isFirst, which defaults to true. Each setter writes
 * one key and commits at once. clearInfo, which MyJsonUtil also calls when a reply reports an
 * invalid login, resets the session keys and keeps the others.
 */
package com.branetra.shangmenguser.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MySharedPrefrenceUtil {
    /**
     * Name of the preferences file that every method opens; renaming it makes all previously saved
     * values unreachable.
     */
    static final String USER_INFO = "userInfo";
    /**
     * The key constants below are the stored names; changing one makes earlier saved values read
     * back as defaults.
     */
    static final String USER_ID = "user_id";
    static final String MOBILE = "mobile";
    static final String PWD = "pwd";
    static final String HAS_PWD="hasPwd";
    static final String USER_NAME = "user_name";
    static final String USER_GENDER = "gender";
    static final String USER_LEVEL = "level";
    static final String HeadImg = "head";
    static final String IS_LOGIN = "is_login";
    static final String IS_First = "is_first";
    static final String SS_ID = "ss_id";
    /**
     * Values are found only under this exact key text, so readers and writers must both use this
     * constant.
     */
    static final String JPUSH_ALAIS = "jpish_alias";
    static final String BALANCE = "balance";
    static final String INTEGERAL = "integeral";
    static final String TRUE_NAME = "true_name";
    /**
     * Both history keys hold plain strings; any list format inside them is up to the callers.
     */
    static final String GOODS_HISTORY = "goods_history";
    static final String NEWS_HISTORY = "news_history";
    static final String WXP_RESULT = "wxPayResult";

    /**
     * The parameter named ssid holds the true name, which is stored under TRUE_NAME.
     */
    public static void setTrueName(Context c, String ssid) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        // commit blocks until the write reaches disk, and its boolean result is ignored, so
        // callers cannot tell whether the write succeeded.
        edit.putString(TRUE_NAME, ssid).commit();
    }

    /**
     * As above, the parameter named ssid is the mobile number.
     */
    public static void setMobile(Context c, String ssid) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(MOBILE, ssid).commit();
    }
    /**
     * Returns an empty string when no mobile was saved; clearInfo does not reset this key.
     */
    public static String getMobile(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(MOBILE, "");
    }
    public static String getTrueName(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(TRUE_NAME, "");
    }


    /**
     * An empty string means no stored session id, which is also what clearInfo leaves behind.
     */
    public static String getSSId(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(SS_ID, "");
    }

    public static void setSSId(Context c, String ssid) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(SS_ID, ssid).commit();
    }

    /**
     * Returns the value stored by setPWD; clearInfo resets it to empty.
     */
    public static String getPwd(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(PWD, "");
    }

    public static void setPWD(Context c, String pwd) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(PWD, pwd).commit();
    }

    /**
     * This flag is kept separately from the password text and is false when never set.
     */
    public static boolean hasPwd(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getBoolean(HAS_PWD, false);
    }
    public static void setHasPwd(Context c, boolean pwd) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putBoolean(HAS_PWD, pwd).commit();
    }

    public static String getUserName(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(USER_NAME, "");
    }

    public static void setUserName(Context c, String name) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(USER_NAME, name).commit();
    }

    public static String getUserId(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(USER_ID, "");
    }

    /**
     * The parameter named name holds the user id.
     */
    public static void setUserId(Context c, String name) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(USER_ID, name).commit();
    }


    public static String getUserGender(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(USER_GENDER, "");
    }

    public static void setUserGender(Context c, String gender) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(USER_GENDER, gender).commit();
    }

    public static String getUserLevel(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(USER_LEVEL, "");
    }

    /**
     * The parameter named gender holds the level value.
     */
    public static void setUserLevel(Context c, String gender) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(USER_LEVEL, gender).commit();
    }

    /**
     * Stays false until setLogin(true) is called; clearInfo sets it back to false.
     */
    public static boolean isLogin(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getBoolean(IS_LOGIN, false);
    }

    public static void setLogin(Context c, boolean isLogin) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putBoolean(IS_LOGIN, isLogin).commit();
    }

    public static String getHeadImg(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(HeadImg, "");
    }

    public static void setHeadImg(Context c, String imgStr) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(HeadImg, imgStr).commit();
    }

    public static String getJpushAlais(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(JPUSH_ALAIS, "");
    }

    /**
     * The parameter named imgStr holds the alias value.
     */
    public static void setJpushAlais(Context c, String imgStr) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(JPUSH_ALAIS, imgStr).commit();
    }

    /**
     * Returns 0 when never set; reading a non-float value stored under this key would throw
     * ClassCastException.
     */
    public static float getBalance(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getFloat(BALANCE, 0);
    }

    public static void setBalance(Context c, float bala) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putFloat(BALANCE, bala).commit();
    }

    /**
     * Stored as an int and 0 when absent; clearInfo resets it to 0.
     */
    public static int getIntegeral(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getInt(INTEGERAL, 0);
    }

    /**
     * The parameter named imgStr holds the integer value to store.
     */
    public static void setIntegeral(Context c, int imgStr) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putInt(INTEGERAL, imgStr).commit();
    }

    /**
     * clearInfo does not touch this flag, so it keeps its last value across logins.
     */
    public static void setWxPayResult(Context c, boolean isSucc) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putBoolean(WXP_RESULT, isSucc).commit();
    }

    public static boolean getWxPayResult(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getBoolean(WXP_RESULT, false);
    }

    /**
     * Returns an empty string when no history was saved; clearInfo keeps both history keys.
     */
    public static String getNewsHistory(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(NEWS_HISTORY, "");
    }

    public static void setNewsHistory(Context c, String str) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(NEWS_HISTORY, str).commit();
    }
    public static String getGoodsHistory(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getString(GOODS_HISTORY, "");
    }

    public static void setGoodsHistory(Context c, String str) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putString(GOODS_HISTORY, str).commit();
    }
    /**
     * Defaults to true, so a fresh install reads as a first run until setFirst(false) is stored.
     */
    public static boolean isFirst(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        return sp.getBoolean(IS_First, true);
    }

    public static void setFirst(Context c, boolean isFirst) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        Editor edit = sp.edit();
        edit.putBoolean(IS_First, isFirst).commit();
    }

    /**
     * Resets session and profile keys to their defaults; mobile, gender, level, both histories,
     * the payment flag and the first-run flag are kept.
     */
    public static void clearInfo(Context c) {
        // Each setter commits on its own, so this is eleven separate disk writes rather than one
        // atomic edit, and an interruption midway leaves some keys reset and others not.
        setSSId(c, "");
        setLogin(c, false);
        setHasPwd(c,false);
        setPWD(c, "");
        setUserName(c, "");
        setTrueName(c, "");
        setHeadImg(c, "");
        setJpushAlais(c, "");
        setIntegeral(c, 0);
        setBalance(c, 0);
        setUserId(c, "");
    }

}
