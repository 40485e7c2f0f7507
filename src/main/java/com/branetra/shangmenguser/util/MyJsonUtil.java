/*
 * Checks server replies shaped as JSON with status, message and data. Status 1 counts as success.
 * A status-0 reply whose data.error_code is 1 clears the stored session through
 * MySharedPrefrenceUtil.clearInfo and opens LoginActivity; other status-0 replies show their
 * message, and unparsable replies show a data-error toast. The three check methods differ in which
 * toasts they show, while parseBase maps a reply to BaseModel with Gson.
 */
package com.branetra.shangmenguser.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonUtil {


    /**
     * Returns true only for status 1, with no toast; any other status, including values other than
     * 0 and 1, returns false.
     */
    public static boolean checkJsonFormat(String jStr, Context context) {
        try {
            JSONObject jObj = new JSONObject(jStr);
            // Message is read first, so a reply without it counts as malformed even when status is
            // 1.
            String msg = jObj.getString("message");
            if (jObj.getInt("status") == 1) {
                return true;
            } else if (jObj.getInt("status") == 0) {
                try {
                    // If data is missing, is not an object or lacks error_code, control goes to
                    // the inner catch, which only shows the message.
                    if (jObj.getJSONObject("data").getInt("error_code") == 1) {
                        Toast.makeText(context, "您未登录或登录已失效，请登录", Toast.LENGTH_SHORT).show();
                        MySharedPrefrenceUtil.clearInfo(context);
                        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        // CLEAR_TOP drops any screens above an existing login screen; NEW_TASK is
                        // needed when the context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e1) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // This outer catch also covers non-JSON text and a missing or non-integer status.
            MyLog.out(e);
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached for status 0 after its toast or login redirect, and silently for any other
        // status.
        return false;
    }

    /**
     * Works like checkJsonFormat, but a successful reply also toasts its message when that message
     * is non-empty.
     */
    public static boolean checkJsonFormatShowToast(String jStr, Context context) {
        try {
            JSONObject jObj = new JSONObject(jStr);
            String msg = jObj.getString("message");
            if (jObj.getInt("status") == 1) {
                if (!TextUtils.isEmpty(msg))
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return true;
            } else if (jObj.getInt("status") == 0) {
                try {
                    if (jObj.getJSONObject("data").getInt("error_code") == 1) {
                        Toast.makeText(context, "您未登录或登录已失效，请登录", Toast.LENGTH_SHORT).show();
                        MySharedPrefrenceUtil.clearInfo(context);
                        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                } catch (JSONException e1) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            MyLog.out(e);
            return false;
        }
        return false;
    }

    //不自动弹出提示信息
    public static boolean checkJsonFormatNoToast(String jStr, Context context) {
        try {
            JSONObject jObj = new JSONObject(jStr);
            // The result is discarded; this call only makes a reply without message fail.
            jObj.getString("message");
            if (jObj.getInt("status") == 1) {
                return true;
            } else if (jObj.getInt("status") == 0) {
                // This only checks that data is an object; the method returns false either way.
                jObj.getJSONObject("data");
            }
        } catch (Exception e) {
            // Failures are logged, never shown to the user.
            MyLog.out(e);
        }
        return false;
    }

    //解析只有status和message的回复，空的或不是JSON的回复得到null
    public static BaseModel parseBase(String jStr) {
        try {
            // Gson reports malformed text as a JsonParseException subtype, which the catch below
            // turns into null.
            return new Gson().fromJson(jStr, BaseModel.class);
        } catch (JsonParseException e) {
            MyLog.out(e);
            return null;
        }
    }
}
