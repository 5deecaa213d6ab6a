/*
 * Gives each test a fresh stub backend holding the example seed, points the app at it, and offers
 * helpers that drive the main looper and talk to the backend directly. Tests usually call loginAs
 * first; it logs in over raw HTTP and stores cookie, user and cards on the application as the
 * app's own login would, so a screen can then be opened already logged in.
 */
package cn.obterel.scard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stub backend (the example seed) that the app's server setting
 * points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;
    /**
     * The single application instance Robolectric creates for the test.
     */
    protected SCardApplication app;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.SEED);
        app = SCardApplication.getInstance();
        // start returns the base URL that the app's requests then go to.
        app.getPrefs().putString(ApiClient.SERVER_KEY, server.start());
        // Butter Knife's click debouncing is static: a test that ends right after a click leaves it off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // and so is the tab buttons' double-tap guard, while each test starts its clock anew
        Field lastClick = DialogUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @After
    public void stopServer() {
        // Pending callbacks run before the backend stops, so they still find it up.
        idle();
        server.stop();
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in nanoseconds; nanoTime does not jump when the wall clock is changed.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A last idle and check, so a condition that turned true during the final sleep still
        // counts; on timeout the result is false rather than an exception, which is why callers
        // wrap it in assertTrue.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Calls the backend directly; returns {status, body, Set-Cookie}. */
    protected String[] call(String method, String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // Statuses of 400 and up deliver their body on the error stream, which may be null,
        // leaving the body empty.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(out);
        }
        String setCookie = c.getHeaderField("Set-Cookie");
        return new String[]{String.valueOf(status), out.toString("UTF-8"),
                setCookie == null ? null : setCookie.split(";")[0]};
    }

    /** Logs in at the backend and stores the login as the app does: cookie, user, cards. */
    protected void loginAs(String phone) throws Exception {
        // The password is the same for every phone; the status is not checked, so a failed login
        // stores a null cookie.
        String[] login = call("POST", "user", "phone=" + phone + "&password=123456", null);
        app.setCookie(login[2]);
        app.setUser(new Gson().fromJson(login[1], UserVO.class));
        // The card list is fetched with the new cookie only after the user is set.
        app.setDevices(new Gson().fromJson(call("GET", "api/device", null, login[2])[1], DeviceVO[].class));
    }
}
