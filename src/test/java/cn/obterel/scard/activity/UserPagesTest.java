/*
 * Checks the web-backed scores and leave pages, the profile screen and the about screen. Scores
 * and leave are WebViewActivity subclasses that load a server path ending in the selected card's
 * id, which is 101 for the first account. profile logs in again before building the screen, so
 * calling it twice in one test shows two accounts. The click helper comes from DeviceCardTest.
 */
package cn.obterel.scard.activity;

import static cn.obterel.scard.activity.DeviceCardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserPagesTest extends ServerTestBase {

    @Test
    public void scoresAndLeavePagesOfTheSelectedCard() throws Exception {
        loginAs("13800000001");
        WebViewActivity scores = Robolectric.buildActivity(TestscoresActivity.class,
                new Intent(app, TestscoresActivity.class).putExtra("title", "成绩单")).setup().get();
        // The loaded URL is the server base, plus the page's path, plus the selected card's id.
        assertEquals(server.baseUrl() + "testscores/101", shadowOf(scores.webView).getLastLoadedUrl());
        assertEquals("成绩单", scores.titleView.getText().toString());
        WebViewActivity leave = Robolectric.buildActivity(ListleaveActivity.class,
                new Intent(app, ListleaveActivity.class).putExtra("title", "请假记录")).setup().get();
        assertEquals(server.baseUrl() + "leave/101", shadowOf(leave.webView).getLastLoadedUrl());
        // The leave page answers 200 even without a cookie.
        assertEquals("200", call("GET", "leave/101", null, null)[0]);
    }

    private ProfileActivity profile(String phone) throws Exception {
        loginAs(phone);
        return Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class)).setup().get();
    }

    @Test
    public void profileShowsTheUserAndItsContactOnlyWhenSet() throws Exception {
        ProfileActivity p = profile("13800000001");
        assertEquals("小明爸爸", p.nickView.getText().toString());
        assertEquals("13800000001", p.phoneView.getText().toString());
        assertEquals("4008001234", p.contactView.getText().toString());
        assertEquals(View.VISIBLE, p.contactRow.getVisibility());
        assertNotNull(p.avatarView.getDrawable());
        // The second login replaces the first, and that account has no contact, so its contact row
        // is hidden.
        assertEquals(View.GONE, profile("13800000002").contactRow.getVisibility());
    }

    @Test
    public void aboutShowsTheNameAndVersionAndGoesBack() {
        AboutUSActivity a = Robolectric.buildActivity(AboutUSActivity.class, new Intent(app, AboutUSActivity.class)).setup().get();
        assertEquals("学生卡", a.titleView.getText().toString());
        assertEquals("当前版本：1.0", a.versionText.getText().toString());
        // The back button finishes the about screen.
        click(a.backBtn);
        assertTrue(a.isFinishing());
    }
}
