/*
 * Broadcast receiver that logs the push payload's extra JSON on every broadcast. It acts only when
 * a notification was opened, choosing the screen by the payload's type. Types 3, 4 and 5 open
 * OrderDetailAty, AfterDetaliAty or RunOrderDetailAty with relation_id passed as id, and any other
 * type opens SystemMsgListAty.
 */
package com.branetra.shangmenguser.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branetra.shangmenguser.activity.AfterDetaliAty;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.branetra.shangmenguser.activity.SystemMsgListAty;
import com.branetra.shangmenguser.activity.run.RunOrderDetailAty;
import com.branetra.shangmenguser.util.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
// 推送附带的额外数据
        String json = bundle.getString("cn.jpush.android.EXTRA", "msg no extra ");
        // Without this extra, json holds the fallback text, which is not JSON, so the
        // opened-notification branch fails to parse and opens nothing.
        MyLog.out("extra = " + json);

// 用户点击打开了通知
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            // 根据推送类型打开对应页面
            try {
                JSONObject jObj = new JSONObject(json);

                int type = jObj.getInt("type");
                Intent in;
                // This is read before the type branch, so a payload without relation_id throws and
                // opens nothing, even for types that go to the message list.
                String id = jObj.getString("relation_id");
                if (type == 3) {
                    in = new Intent(context, OrderDetailAty.class);
                    in.putExtra("id", id);
                } else if (type == 4) {
                    in = new Intent(context, AfterDetaliAty.class);
                    in.putExtra("id", id);
                } else if (type == 5) {
                    in = new Intent(context, RunOrderDetailAty.class);
                    in.putExtra("id", id);
                } else {
                    in = new Intent(context, SystemMsgListAty.class);
                    // The list screen always gets a fixed type of 1; the payload's own type is not
                    // forwarded.
                    in.putExtra("type", 1);
                }
                // The context here is not an Activity, so starting an activity from it without a
                // new task would throw.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            } catch (JSONException e) {
                // Any malformed or incomplete payload ends here with only a stack trace and no
                // screen.
                e.printStackTrace();
            }
        }
    }
}
