/*
 * Robolectric tests cover the message centre: the unread badges, the system and order message
 * lists, deleting an order message, and opening a push notification through MyReciever. Each test
 * restarts the server and logs in as 13800000001, so one test's read or delete does not change the
 * seeded messages seen by the next. After a UI action, the tests read server state under a lock on
 * state() to confirm the change reached the server.
 */
package com.branetra.shangmenguser;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.activity.MsgAty;
import com.branetra.shangmenguser.activity.MsgWebAty;
import com.branetra.shangmenguser.activity.OrderDetailAty;
import com.branetra.shangmenguser.activity.OrderMsgListAty;
import com.branetra.shangmenguser.activity.SystemMsgListAty;
import com.branetra.shangmenguser.service.MyReciever;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, reading and deleting system and order messages, opening a push notification. */
public class MsgJobsTest extends AppTestBase {

    @Before
    public void freshServerAndLogIn() throws IOException {
        // A restart restores the seeded messages. readASystemMessage marks message 1 read and
        // openAndDeleteAnOrderMessage removes message 2, so order between tests would otherwise
        // matter.
        stopServer();
        startServer();
        loginAs("13800000001");
    }

    @Test
    public void openTheMessageCentre() {
        MsgAty centre = Robolectric.buildActivity(MsgAty.class).setup().get();
        // Waits on both badges together, so neither assertion runs before its badge is shown.
        waitUntil("the unread counts", () -> centre.findViewById(R.id.tv_sys).getVisibility() == View.VISIBLE
                && centre.findViewById(R.id.tv_order).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_sys)).getText().toString());

        // Order messages open OrderMsgListAty with type 3 and system messages open
        // SystemMsgListAty with type 1. These are the same type values the push payloads use in
        // openAPushNotification.
        centre.findViewById(R.id.ll_order).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(OrderMsgListAty.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
        centre.findViewById(R.id.ll_sys).performClick();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(SystemMsgListAty.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void readASystemMessage() {
        SystemMsgListAty system = Robolectric.buildActivity(SystemMsgListAty.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMsgListAty.class).putExtra("type", 1)).setup().get();
        ListView list = system.findViewById(R.id.listView);
        waitUntil("the system messages", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);

        // The list starts MsgWebAty for a result, so the Intent is taken from
        // getNextStartedActivityForResult and used to build the web screen.
        MsgWebAty web = Robolectric.buildActivity(MsgWebAty.class, shadowOf(system).getNextStartedActivityForResult().intent).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        waitUntil("the message", () -> page.getLastLoadDataWithBaseURL() != null);
        // The message body reaches the WebView through loadDataWithBaseURL, so the check reads the
        // data of the last such call.
        assertEquals("<p>感谢注册，新人红包已发放到您的账户。</p>", page.getLastLoadDataWithBaseURL().data);
        // The lock keeps the server from changing the list mid-read. An is_read value of 2 is what
        // the server must hold once message 1 is opened.
        synchronized (state()) {
            assertEquals(2, state().byId(state().list("msg", "messages"), "1").get("is_read").getAsInt());
        }
    }

    @Test
    public void openAndDeleteAnOrderMessage() {
        OrderMsgListAty orders = Robolectric.buildActivity(OrderMsgListAty.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderMsgListAty.class).putExtra("type", 3)).setup().get();
        ListView list = orders.findViewById(R.id.listView);
        waitUntil("the order messages", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Opening the order message passes both the order id o1 and the message id 2 to
        // OrderDetailAty.
        Intent next = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("message_id"));

        // A fresh row view is built from the adapter. Its second child's first child is the
        // control that asks to delete, and it is clicked on the detached row.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Nothing is deleted until tv_sure is pressed on the confirm dialog; then the list empties
        // and the server no longer has message 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the message to go", () -> list.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (state()) {
            assertNull(state().byId(state().list("msg", "messages"), "2"));
        }
    }

    @Test
    public void openAPushNotification() {
        // onReceive is called directly with hand-built Intents, so no push service is involved.
        MyReciever receiver = new MyReciever();
        receiver.onReceive(RuntimeEnvironment.getApplication(), push("{\"type\":3,\"relation_id\":\"o2\"}"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailAty.class.getName(), started.getComponent().getClassName());
        assertEquals("o2", started.getStringExtra("id"));

        // Type 1 with an empty relation_id leads to the system list, not an order.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an activity.
        receiver.onReceive(RuntimeEnvironment.getApplication(), push("{\"type\":1,\"relation_id\":\"\"}"));
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMsgListAty.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Builds a notification-opened broadcast Intent carrying the JSON payload under the JPush
     * extra key.
     */
    private static Intent push(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
    }
}
