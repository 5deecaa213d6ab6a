/*
 * Static helpers that the screens call directly. The confirm dialogs report the OK button through
 * a callback, a shared listener or a Handler message. The list dialogs report the tapped index.
 * The rest are independent utilities: version name, map and URL intents, date formatting, margins,
 * a tap filter and a top-activity lookup. The only shared state is lastClickTime, which
 * isClickBlocked reads and updates.
 */
package cn.obterel.scard.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.SCardApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialogs and small helpers shared by the screens.
 */
public class DialogUtil {
    /** Taps closer together than this are dropped by isClickBlocked. */
    static final long CLICK_INTERVAL = 500;
    /**
     * Uptime in milliseconds of the last tap let through, where 0 means none yet. It is static, so
     * one tap window is shared across all screens.
     */
    private static long lastClickTime;

    /** The what of the message a confirm dialog sends when its OK button is pressed. */
    public static final int CONFIRMED = 1;

    /** The positive button of a confirm dialog was pressed. */
    public interface DialogCallback {
        void onAccept();
    }

    public static void showConfirmDialog(Context context, String title, String msg, String okText,
                                         String cancelText, final DialogCallback callback) {
        // Both buttons share this listener, and only BUTTON_POSITIVE reaches the callback, so
        // cancel just closes the dialog.
        showConfirmDialog(context, title, msg, okText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.onAccept();
                }
            }
        });
    }

    public static void showConfirmDialog(Context context, String title, String msg, String okText,
                                         String cancelText, DialogInterface.OnClickListener listener) {
        // The same listener is set on both buttons, so it has to check which to tell them apart.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(okText, listener).setNegativeButton(cancelText, listener).show();
    }

    /** A confirm dialog, handed back unshown. */
    public static Dialog createConfirmDialog(Context context, final Handler handler, String msg) {
        // OK posts CONFIRMED to the handler instead of calling back, so the result arrives later
        // on the handler's thread. Cancel has no listener and only dismisses.
        return new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(CONFIRMED);
                    }
                })
                .setNegativeButton("取消", null).create();
    }

    /** A loading dialog, handed back unshown. */
    public static Dialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Not cancelable, so the back key cannot close it; the caller must dismiss it when the
        // load ends.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showList(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        // The listener's which argument is the index of the tapped entry in items.
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    public static void showItemsDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    public static String getVersionName() {
        Context context = SCardApplication.appContext;
        // Any failure while reading the package info yields an empty string instead of an
        // exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Opens the point in a map app. */
    public static void openMap(Activity activity, double lat, double lng) {
        try {
            // For lat 31.2 and lng 121.5 the URI is "geo:31.2,121.5?q=31.2,121.5". The q part
            // repeats the point as the query, so the map app marks it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles geo URIs; the user gets a toast instead of a
            // crash.
            ToastUtil.show(activity, "未找到地图应用");
        }
    }

    public static void openUrl(Context context, String url) {
        // Unlike openMap, this catches nothing, so an unhandled URL scheme makes startActivity
        // throw ActivityNotFoundException to the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String formatDate(Date date, String pattern) {
        // A formatter is built per call, so concurrent callers never share one. Locale.CHINA fixes
        // any month and day names the pattern asks for.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        // The default pattern gives year-month-day, then hours on a 24-hour clock and minutes.
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // Only views whose layout params carry margins are changed; any other view is left as it
        // is.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            // Needed so the new margins take effect in the next layout pass.
            v.requestLayout();
        }
    }

    /** True for a tap that follows the last one too closely. */
    public static boolean isClickBlocked(Context context) {
        long now = SystemClock.uptimeMillis();
        // Blocked taps do not move the window. With taps at 1000 ms and 1300 ms, the second is
        // blocked (300 < 500) and lastClickTime stays 1000; a tap at 1600 ms passes (600 >= 500).
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isPayHidden() {
        return true;
    }

    public static boolean isPurchaseEnabled() {
        return true;
    }

    /** The top activity of the running task, or null. */
    public static ComponentName getTopActivity(Context context) {
        try {
            // getRunningTasks(1) asks for only the front task.
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            // A null or empty task list gives null, just as any exception from the system service
            // does.
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        } catch (Exception e) {
            return null;
        }
    }
}
