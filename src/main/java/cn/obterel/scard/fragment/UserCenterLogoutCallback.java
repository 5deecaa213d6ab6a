/*
 * Implements the chat SDK's EMCallBack. Only onSuccess does real work. onError logs the code and
 * message and leaves the app's login untouched, and progress reports are ignored.
 */
package cn.obterel.scard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.LoginActivity;
import cn.obterel.scard.util.LogUtils;

import com.easemob.EMCallBack;

/**
 * When the chat logout is done, the login is cleared and the login screen opens in place of the
 * tabs. It runs after the logout click, which still posts the server logout with the cookie.
 */
class UserCenterLogoutCallback implements EMCallBack {
    final UserCenterFragment fragment;

    UserCenterLogoutCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The work is posted to the main looper because starting and finishing activities belongs
        // on the UI thread, and this callback's thread is not fixed here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SCardApplication.getInstance().logout();
                Activity activity = fragment.getActivity();
                // If the fragment has been detached by now, only the login is cleared and no
                // screen opens.
                if (activity != null) {
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot return to the tabs.
                    activity.startActivity(new Intent(activity, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.error("chat logout failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
