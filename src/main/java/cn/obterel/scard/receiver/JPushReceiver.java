/*
 * Receives push broadcasts and turns custom messages into system notifications. A registration-ID
 * broadcast stores the ID and posts it to the server, and RegisterResponseHandler takes the reply.
 * A custom message carries JSON that is parsed into a GeTuiNotificationVO. Its type picks the
 * screen the notification opens, and the builder plus buildNotification produce the notification,
 * shown under a fresh id. A chat message is posted as an event instead when the chat screen is
 * already on top.
 */
package cn.obterel.scard.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.event.ChatEvent;
import cn.obterel.scard.activity.ChatActivity;
import cn.obterel.scard.activity.CommonFragmentActivity;
import cn.obterel.scard.activity.FamilyMemberActivity;
import cn.obterel.scard.activity.NotificationFragmentActivity;
import cn.obterel.scard.activity.RecordsActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.fragment.ClassNotificationFragment;
import cn.obterel.scard.fragment.GradeNotificationFragment;
import cn.obterel.scard.fragment.HomeWorkFragment;
import cn.obterel.scard.fragment.SchoolNotificationFragment;
import cn.obterel.scard.fragment.SysNotificationFragment;
import cn.obterel.scard.meta.GeTuiNotificationVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.PreferenceUtils;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.zhongdoukeji.Scard.R;

import java.util.Calendar;
import java.util.Random;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {

        } else if (intent.getAction().equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            // A new registration ID is reported to the server each time this broadcast arrives.
            registerDevice(context);
        } else if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            // The custom payload sits in the EXTRA_EXTRA string as JSON.
            String extra = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
            GeTuiNotificationVO vo = null;
            try {
                // A malformed payload throws here and leaves vo null, so the return below drops
                // the message without a notification.
                vo = new Gson().fromJson(extra, GeTuiNotificationVO.class);
            } catch (Exception e) {

            }
            if (vo == null)
                return;
            if (vo != null) {
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Only used to spread notification ids, so a fresh generator per message is
                // enough.
                Random rand = new Random();
                Intent nfIntent = new Intent();
                // A unique action keeps each PendingIntent distinct
                nfIntent.setAction(System.currentTimeMillis() + "");
                // Maps the push type to a target screen. Several types can share one screen; types
                // 1, 2, 5, 7, 15 and 16 all open the system notice list.
                switch (vo.getType()) {
                    case 1:
                    case 2:
                    case 5:
                    case 7:
                    case 15:
                    case 16:
                        // The system notice list is filtered by the device the push names.
                        nfIntent.setClass(context, NotificationFragmentActivity.class)
                                .putExtra("fragmentName",
                                        SysNotificationFragment.class.getName())
                                .putExtra("title", "系统通知")
                                .putExtra("deviceId",
                                        vo.getDeviceId());
                        break;
                    case 3:
                    case 4:
                        // Types 3 and 4 open a web view at the relative path "index/" plus the
                        // device id, for example "index/42".
                        nfIntent.setClass(context, WebViewActivity.class)
                                .putExtra("url", "index/" + vo.getDeviceId())
                                .putExtra("title", "实时监控");
                        break;
                    case 6:
                        nfIntent.setClass(context, RecordsActivity.class)
                                .putExtra("deviceId",
                                        vo.getDeviceId());
                        break;
                    case 8:
                        // School, grade and class notices pass the notice id as a string, since
                        // vo.getId() + "" converts it.
                        nfIntent.setClass(context, CommonFragmentActivity.class)
                                .putExtra("fragmentName",
                                        SchoolNotificationFragment.class.getName())
                                .putExtra("title", "学校通知")
                                .putExtra("id",
                                        vo.getId() + "");
                        break;
                    case 9:
                        nfIntent.setClass(context, CommonFragmentActivity.class)
                                .putExtra("fragmentName",
                                        GradeNotificationFragment.class.getName())
                                .putExtra("title", "年级通知")
                                .putExtra("id",
                                        vo.getId() + "");
                        break;
                    case 10:
                        nfIntent.setClass(context, CommonFragmentActivity.class)
                                .putExtra("fragmentName",
                                        ClassNotificationFragment.class.getName())
                                .putExtra("title", "班级通知")
                                .putExtra("id",
                                        vo.getId() + "");
                        break;
                    case 11:
                        // Homework notices pass deviceId as a string, as the cases above do.
                        nfIntent.setClass(context, NotificationFragmentActivity.class)
                                .putExtra("fragmentName",
                                        HomeWorkFragment.class.getName())
                                .putExtra("title", "作业通知")
                                .putExtra("deviceId",
                                        vo.getDeviceId() + "");
                        break;
                    case 12:
                        // Opens the family member screen with the relative path "follower/" plus
                        // the device id.
                        nfIntent.setClass(context, FamilyMemberActivity.class)
                                .putExtra("url", "follower/" + vo.getDeviceId())
                                .putExtra("title", "家庭成员");
                        break;
                    case 13:
                        // If the chat screen is already in front, only notify it
                        ComponentName topActivity = DialogUtil.getTopActivity(
                                SCardApplication.getInstance());
                        if (topActivity != null
                                && ChatActivity.class.getName().equals(topActivity.getClassName())) {
                            // The open chat screen refreshes from the event, and returning here
                            // skips the system notification entirely.
                            de.greenrobot.event.EventBus.getDefault().post(new ChatEvent());
                            return;
                        }
                        nfIntent.setClass(context, ChatActivity.class)
                                .putExtra("rang", true);
                        break;
                }

                // The launcher icon serves as both the large and the small icon.
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.ic_launcher);
                // The title is used twice: as the status-bar ticker and as the content title
                // below.
                builder.setTicker(vo.getTitle());
                builder.setAutoCancel(true);
                // The unique action set above makes every intent distinct, so no PendingIntent is
                // reused with older extras; immutable, as targets from Android 12 on require.
                PendingIntent pIntent = PendingIntent
                        .getActivity(context, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentTitle(vo.getTitle())
                        .setContentText(vo.getDesc()).setContentIntent(pIntent);
                Calendar calendar = Calendar.getInstance();
                // The id adds the current millisecond field (0 to 999) to a random int, so each
                // message gets its own slot instead of replacing the last one. For example, 250
                // plus 1000 gives 1250; a sum past the int range wraps but is still a valid id.
                nm.notify(calendar.get(Calendar.MILLISECOND) + rand.nextInt(),
                        buildNotification(builder));
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            // Notifications shown by the push SDK itself only produce a debug log line here.
            Log.d("ddd", "ddd");
        }

    }

    /**
     * Applies alert settings directly on the built Notification after the builder has finished.
     */
    private Notification buildNotification(NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        // Plain assignment replaces any flags the builder set, so only auto-cancel and, after the
        // OR below, show-lights remain.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.ledARGB = Color.GREEN;
        // The green LED stays on for 3000 ms each cycle.
        notification.ledOnMS = 3000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        return notification;
    }

    private void registerDevice(Context context) {
        final String regId = JPushInterface.getRegistrationID(context);

        // The ID is cached locally under "REGEDIT_ID" before the server call, so it is kept even
        // if the request fails.
        PreferenceUtils.putString(context, "REGEDIT_ID", regId);
        RequestParams params = new RequestParams();
        params.put("clientId", regId);
        // Sends the ID as the clientId form field to the relative endpoint "api/user". The reply
        // is handled on the handler's callbacks, not in this method.
        ApiClient.post("api/user", params,
                new RegisterResponseHandler(this));
    }

}
