/*
 * Robolectric tests of the app's push receiver. They check that a registration id is stored and
 * uploaded, that each message type opens its own screen through a notification, and that some
 * messages post nothing. Every test logs in first. broadcast delivers an intent the way the push
 * service does and runs the main looper so the receiver has finished, push wraps a JSON message in
 * such an intent, and notifications reads back what was posted.
 */
package cn.obterel.scard.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.StubServer;
import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.activity.ChatActivity;
import cn.obterel.scard.event.ChatEvent;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Pushes arrive as the push service broadcasts them. */
public class JPushReceiverTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    private void broadcast(Intent intent) {
        // The package name is added as a category because an intent reaches only filters that list
        // all of its categories; setPackage keeps the intent within the app.
        app.sendBroadcast(intent.addCategory(app.getPackageName()).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void push(String json) {
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, json));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewRegistrationIdIsKeptAndSentToTheServer() throws Exception {
        // The intent carries no id, so the receiver must read it from JPushInterface. The server's
        // copy is polled with waitFor rather than checked at once.
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID));
        String id = JPushInterface.getRegistrationID(app);
        assertTrue(waitFor(() -> id.equals(StubServer.str(server.data.getAsJsonArray("users").get(0).getAsJsonObject(), "clientId"))));
        assertEquals(id, app.getPrefs().getString("REGEDIT_ID"));
    }

    /**
     * EventBus finds the public onEvent method by its name and calls it for each ChatEvent posted
     * while the subscriber is registered.
     */
    public static class Subscriber {
        int events;

        public void onEvent(ChatEvent event) {
            events++;
        }
    }

    @Test
    public void aPushOpensTheScreenOfItsType() {
        // Each row holds the push type, the simple name of the activity its notification opens,
        // then two extra names, each followed by the string it must hold. Where a screen takes one
        // extra, both pairs repeat it; null means the extra is absent.
        String[][] cases = {
                {"1", "NotificationFragmentActivity", "fragmentName", "cn.obterel.scard.fragment.SysNotificationFragment", "deviceId", "102"},
                {"3", "WebViewActivity", "url", "index/102", "title", "实时监控"},
                {"6", "RecordsActivity", "deviceId", "102", "deviceId", "102"},
                {"8", "CommonFragmentActivity", "fragmentName", "cn.obterel.scard.fragment.SchoolNotificationFragment", "id", "7"},
                {"9", "CommonFragmentActivity", "fragmentName", "cn.obterel.scard.fragment.GradeNotificationFragment", "id", "7"},
                {"10", "CommonFragmentActivity", "fragmentName", "cn.obterel.scard.fragment.ClassNotificationFragment", "id", "7"},
                {"11", "NotificationFragmentActivity", "fragmentName", "cn.obterel.scard.fragment.HomeWorkFragment", "deviceId", "102"},
                {"12", "FamilyMemberActivity", "title", "家庭成员", "title", "家庭成员"},
                {"13", "ChatActivity", "title", null, "title", null}};
        for (String[] c : cases) {
            push("{\"type\":" + c[0] + ",\"deviceId\":\"102\",\"id\":7,\"title\":\"标题" + c[0] + "\",\"desc\":\"内容\"}");
            Notification n = null;
            // Picks the notification by its title, which carries the type; if none matches, n
            // stays null and the test fails on the next line.
            for (Notification posted : notifications()) {
                n = ("标题" + c[0]).equals(posted.extras.getString(Notification.EXTRA_TITLE)) ? posted : n;
            }
            Intent target = shadowOf(n.contentIntent).getSavedIntent();
            assertTrue(shadowOf(n.contentIntent).isImmutable());
            assertEquals("cn.obterel.scard.activity." + c[1], target.getComponent().getClassName());
            assertEquals(c[3], target.getStringExtra(c[2]));
            assertEquals(c[5], target.getStringExtra(c[4]));
        }
        // Nine pushes leave nine notifications, so no type replaces another type's notification.
        assertEquals(9, notifications().size());

        // Malformed JSON posts nothing; a voice while the voice chat is on top only refreshes it.
        push("{\"type\":");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, ChatActivity.class);
        // The faked running-task list makes ChatActivity appear as the top screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        push("{\"type\":13,\"deviceId\":\"101\"}");
        // Unregistering before the asserts keeps the subscriber off the shared default bus.
        EventBus.getDefault().unregister(subscriber);
        assertEquals(1, subscriber.events);
        assertEquals(9, notifications().size());
    }
}
