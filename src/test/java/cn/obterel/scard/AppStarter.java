/*
 * Walks the app through its first run as a user would and records each screen. Each step builds
 * the next activity from the intent the previous one started, drives the main looper until that
 * step's work is done, and passes the screen to shot, which draws the decor view into a bitmap,
 * saves it and prints its visible texts in tree order.
 */
package cn.obterel.scard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.StubServer;
import cn.obterel.scard.activity.LoginActivity;
import cn.obterel.scard.activity.MainActivity;
import cn.obterel.scard.util.ApiClient;

import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric against the stub backend with its
 * example seed, as a parent opens it the first time: the guide, the login with the example user,
 * then the tabs. Each screen is written as a PNG under target/start and what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStarter {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(StubServer.SEED);
        // start returns the server's base URL, stored under the app's server setting before any
        // activity makes a request.
        SCardApplication.getInstance().getPrefs().putString(ApiClient.SERVER_KEY, server.start());
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            shot(main, "1-guide");
            // Ten seconds of looper time let the guide's timed step start the next screen, which
            // the login activity is then built from.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            Activity login = Robolectric.buildActivity(LoginActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_password)).setText("123456");
            shot(login, "2-login");
            login.findViewById(R.id.login_button).performClick();
            // The login reply comes over real HTTP, so looper time alone is not enough: the loop
            // idles and sleeps for up to ten real seconds until the login screen finishes.
            long deadline = System.currentTimeMillis() + 10000;
            while (!login.isFinishing() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            Activity tabs = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            // About one second of idling and sleeping lets the tabs' first requests answer before
            // the shot; nothing is checked here, so a slow reply only shows as an emptier picture.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shot(tabs, "3-tabs");
        } finally {
            // The server is stopped even when a step throws.
            server.stop();
        }
    }

    /** Writes the screen to target/start/NAME.png and prints the texts it shows. */
    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Explicit measure and layout give a laid-out tree at 720 by 1280 px, which is the
        // configured 360 by 640 dp screen at xhdpi's factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // Creates target/start on the first shot.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(file + " (" + activity.getClass().getSimpleName() + "):" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Anything not VISIBLE, INVISIBLE as well as GONE, is skipped together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add nothing, so each shown text appears once, in brackets.
            texts.append(text.length() > 0 ? " [" + text + "]" : "");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
