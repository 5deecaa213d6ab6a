// Stand-in for the JPush push SDK (an outside service no registry serves): the members the app
// calls. init makes a registration id once, keeps it, and announces it with the registration
// broadcast, as the push service does; pushes reach the app as the ACTION_* broadcasts below.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static final String PREFS = "push_service";

    /** No push service here logs anything. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("registrationId", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).commit();
            // Unlike the JPush SDK, init contacts no push server, so no message or notification
            // broadcasts ever follow this registration one.
            context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()).putExtra(EXTRA_REGISTRATION_ID, id));
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registrationId", "");
    }

    /** The app draws its push notifications itself (JPushReceiver); the style is not used here. */
    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }
}
