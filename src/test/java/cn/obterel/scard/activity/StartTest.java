/*
 * Covers app start: the first-launch guide and its timed hand-off to login, the login form's field
 * checks and the server's rejection message. It also covers a successful login that stores the
 * session and opens the four-tab main screen. next returns the activity a given screen most
 * recently started, or null when it started none. The tests use app and server from ServerTestBase
 * to check that a login reached both the client state and the server data.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.PreferenceUtils;

import cn.jpush.android.api.JPushInterface;

import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class StartTest extends ServerTestBase {

    private Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsTheGuideThenTheLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_guide));
        // Nothing is started while the guide is shown. Only after the main looper is moved ten
        // seconds does the login screen start and the main activity finish.
        assertEquals(null, next(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // Phone is checked before password, and each missing field has its own toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected login leaves no cookie stored.
        assertEquals(null, app.getCookie());
    }

    @Test
    public void loginStoresTheLoginAndOpensTheTabs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The server's user endpoint accepts the stored cookie, so the session is live.
        assertEquals("200", call("GET", "api/user", null, app.getCookie())[0]);
        // The first device becomes selected, both devices are stored, and the GroupList preference
        // holds the single group g101.
        assertEquals(101, app.getUserVO().getSelectedDeviceId());
        assertEquals(2, app.getDevices().length);
        assertEquals(Arrays.asList("g101"), PreferenceUtils.getList(app, "GroupList"));
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The push registration id is sent to the server as the user's clientId.
        assertEquals(JPushInterface.getRegistrationID(app),
                server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("clientId").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(login)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.adapter.getCount());
        assertTrue(main.findViewById(R.id.tab_parent).isSelected());
        main.findViewById(R.id.tab_usercenter).performClick();
        // The user centre tab is the fourth page, at index 3.
        assertEquals(3, main.pager.getCurrentItem());
    }
}
