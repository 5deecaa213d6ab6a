/*
 * Drives the teacher list screen and its detail screen under Robolectric, against the test server
 * from ServerTestBase, after logging in as the first parent account. open builds MyTeacherActivity
 * with the same title extra the Parent tab sends, then waits until its loading view is gone before
 * the list is inspected. The first test follows a row click into the introduction screen, then
 * through the confirm dialog to a call intent. The second test empties the device's teacher array
 * to check the empty case, then swaps the cookie for an unknown session to check that the server's
 * message is shown.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.obterel.scard.ServerTestBase;

import com.google.gson.JsonArray;
import com.zhongdoukeji.Scard.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTeacherTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /** Opened as the Parent tab's 我的老师 does. */
    private MyTeacherActivity open() throws Exception {
        MyTeacherActivity a = Robolectric.buildActivity(MyTeacherActivity.class,
                new Intent().putExtra("title", "的老师")).setup().get();
        // The list arrives asynchronously, and the loading view turning GONE signals that the
        // response has been handled. Asserting before then would see an empty list.
        assertTrue(waitFor(() -> a.loadingView.getVisibility() == View.GONE));
        return a;
    }

    @Test
    public void aTeacherRowOpensTheIntroductionThatDials() throws Exception {
        MyTeacherActivity a = open();
        assertEquals("小明的学生卡的老师", a.titleView.getText().toString());
        assertEquals(2, a.listView.getCount());
        // Position 1 is the second of the two teachers, the one with only a landline.
        shadowOf(a.listView).performItemClick(1);
        Intent intro = shadowOf(a).getNextStartedActivity();
        MyTeacherIntroduction t = Robolectric.buildActivity(MyTeacherIntroduction.class, intro).setup().get();
        assertEquals("李老师", t.titleView.getText().toString());
        assertEquals("数学", t.courseView.getText().toString());

        // This teacher has no mobile: the landline is dialled after the confirm.
        t.findViewById(R.id.teacher_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("010-80000002", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's click handler run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI keeps only the digits, so the hyphen shown in the dialog is not in the
        // tel: data.
        assertEquals("tel:01080000002", call.getDataString());
    }

    @Test
    public void noTeachersIsToldAndAFailureShowsTheServerMessage() throws Exception {
        server.data.getAsJsonArray("devices").get(0).getAsJsonObject().add("teachers", new JsonArray());
        MyTeacherActivity a = open();
        assertEquals("暂未录入老师信息", ShadowToast.getTextOfLatestToast());
        assertNull(a.listView.getAdapter());
        // an empty answer is no list either
        new MyTeacherResponseHandler(a).onSuccess(200, null, "");
        assertNull(a.listView.getAdapter());

        // The server does not know this session id, so the request is refused and the toast
        // carries the server's login message.
        app.setCookie("SCARDSID=none");
        Robolectric.buildActivity(MyTeacherActivity.class, new Intent().putExtra("title", "的老师")).setup();
        assertTrue(waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
    }
}
