/*
 * Checks that the incoming-call broadcast is acted on only between the app's chat login and the
 * account logout, counted by log lines under the CallReceiver tag.
 */
package cn.obterel.scard.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {

    private int callsLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app, and idling the main looper delivers it
        // before the log is counted.
        app.sendBroadcast(new Intent("com.zhongdoukeji.Scard.chat.INCOMING_CALL").setPackage(app.getPackageName())
                .putExtra("from", "wang_laoshi").putExtra("type", "voice"));
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every entry of the test, so the count is cumulative: 1 after the logout
        // means that call logged nothing.
        return ShadowLog.getLogsForTag("CallReceiver").size();
    }

    @Test
    public void aCallIsTakenOnlyWhileLoggedIntoChat() {
        assertEquals(0, callsLogged());
        SCardApplication.getInstance().chatLogin("13800000001");
        assertEquals(1, callsLogged());
        AccountManager.getInstance().logout(true, null);
        assertEquals(1, callsLogged());
    }
}
