/*
 * Handles incoming-call broadcasts. It returns at once while no account is logged in; otherwise it
 * reads the caller and call-type extras and writes a debug log entry.
 */
package cn.obterel.scard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.obterel.scard.util.AccountManager;

import com.easemob.util.EMLog;

public class IncomingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //如果当前登录状态是logout状态则不去接听
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        if ("video".equals(type)) {
        }
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
