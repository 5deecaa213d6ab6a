/*
 * Exercises the paged notice lists: homework, school and grade notices, system notices, education
 * feeds and attendance records. Each list is hosted by the activity and fragment name its caller
 * would put in the Intent. The text helper reads a row from a freshly inflated adapter view, while
 * row reads the child actually laid out on screen, which is needed when a live row is clicked or
 * its visibility is checked. open builds the host, checks the title and waits until the
 * PagingListView reports no more items, which is how a test knows every page has loaded. Test data
 * is changed through deviceList before an activity is built, because the server answers from
 * server.data.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.fragment.CommonFeedFragment;
import cn.obterel.scard.fragment.EducationInfoFragment;
import cn.obterel.scard.fragment.EducationNewsFragment;
import cn.obterel.scard.fragment.GradeNotificationFragment;
import cn.obterel.scard.fragment.HomeWorkFragment;
import cn.obterel.scard.fragment.NoticeFragment;
import cn.obterel.scard.fragment.SysNotificationFragment;
import cn.obterel.scard.widget.PagingListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zhongdoukeji.Scard.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The paged lists, each opened with the Intent its caller sends. */
public class NoticeListsTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    private JsonArray deviceList(String key) {
        // Always returns the first device's array under the given key. Tests change it in place,
        // so the server's next answers include the change.
        return server.data.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray(key);
    }

    private static String text(ListView list, int position, int id) {
        // Asks the adapter for a new row view instead of reading a laid-out child, so this works
        // for positions scrolled off screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** A view of a row on screen. */
    private static View row(ListView list, int position, int id) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position. If the row is not laid out, the child is null and findViewById throws.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    private <A extends FragmentActivity> PagingListView open(Class<A> host, Class<?> fragment, String title,
                                                             String extra, String value) throws Exception {
        Intent intent = new Intent(app, host).putExtra("fragmentName", fragment.getName()).putExtra("title", title);
        // The extra's name and value vary per caller; a null value still puts the key into the
        // Intent.
        A a = Robolectric.buildActivity(host, intent.putExtra(extra, value)).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
        PagingListView list = (PagingListView) a.findViewById(R.id.list_notifications);
        // hasMoreItems turning false means the last page has been received, so the list is
        // complete when this returns.
        assertTrue(waitFor(() -> !list.hasMoreItems()));
        return list;
    }

    @Test
    public void homeworkPagesByTimestampUntilAShortPage() throws Exception {
        // The 25 added items plus the two already present make 27. The first page holds 20 and
        // still reports more; the second page, of 7, is short and ends the paging.
        for (int i = 0; i < 25; i++) {
            JsonObject hw = new JsonObject();
            hw.addProperty("id", String.valueOf(10 + i));
            hw.addProperty("title", "作业" + i);
            // Each item is one second older than the one before, so 作业0 is the newest and lists
            // first, and the items already present list after all of these.
            hw.addProperty("timestamp", 1766000000000L - i * 1000);
            deviceList("homework").add(hw);
        }
        Intent intent = new Intent(app, NotificationFragmentActivity.class)
                .putExtra("fragmentName", HomeWorkFragment.class.getName()).putExtra("title", "作业通知");
        NotificationFragmentActivity a = Robolectric.buildActivity(NotificationFragmentActivity.class, intent).setup().get();
        assertEquals("作业通知", a.titleView.getText().toString());
        PagingListView list = (PagingListView) a.findViewById(R.id.list_notifications);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20));
        assertTrue(list.hasMoreItems());
        // Selecting the last loaded row scrolls the list to its end, which triggers the request
        // for the next page.
        list.setSelection(19);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 27));
        assertFalse(list.hasMoreItems());
        assertEquals("作业0", text(list, 0, R.id.notice_title));
        assertEquals("数学作业", text(list, 26, R.id.notice_title));

        // A refused receipt keeps the row asking for one.
        deviceList("homework").remove(0);
        list.setSelection(25);
        // The selection takes effect on the next layout pass. Idling lays out row 25 so that row()
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 25, R.id.notice_receipt).performClick();
        assertTrue(waitFor(() -> "回执失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed receipt does not mark the row, so its button stays visible.
        assertEquals(View.VISIBLE, row(list, 25, R.id.notice_receipt).getVisibility());
    }

    @Test
    public void schoolNoticesOnThreeTabsWithPhotoAndReceipt() throws Exception {
        // Any URL the server serves will do as the photo. Clicking the photo must start an
        // activity whose data is exactly this string.
        String photo = server.baseUrl() + "about";
        deviceList("notices").get(0).getAsJsonObject().addProperty("photo", photo);
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class, new Intent()).setup().get();
        // The pager also creates the second tab's fragment. Waiting until that list is complete
        // means both tabs' first loads are done before the school list is examined.
        assertTrue(waitFor(() -> a.adapter.getCachedFragment(1) != null
                && !((PagingListView) a.adapter.getCachedFragment(1).getView()).hasMoreItems()));
        ListView school = (ListView) a.adapter.getCachedFragment(0).getView();
        assertTrue(waitFor(() -> school.getCount() == 1));
        assertEquals("运动会通知", text(school, 0, R.id.notice_title));
        row(school, 0, R.id.notice_photo).performClick();
        assertEquals(photo, shadowOf(a).getNextStartedActivity().getDataString());
        // Drains the work posted by the photo click before the receipt is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        row(school, 0, R.id.notice_receipt).performClick();
        // A successful receipt hides the button, and the server adds the logged-in phone to that
        // notice's receipts array.
        assertTrue(waitFor(() -> row(school, 0, R.id.notice_receipt).getVisibility() == View.GONE));
        assertTrue(deviceList("notices").get(0).getAsJsonObject().getAsJsonArray("receipts")
                .contains(new JsonPrimitive("13800000001")));

        // The grade tab selects its page, reloaded from the newest notice.
        a.tabs.get(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.tabs.get(1).isSelected() && !a.tabs.get(0).isSelected());
        ListView grade = (ListView) a.adapter.getCachedFragment(1).getView();
        // Switching tabs reloads the grade list, so the wait covers both the end of paging and the
        // single row.
        assertTrue(waitFor(() -> !((PagingListView) grade).hasMoreItems() && grade.getCount() == 1));
        assertEquals("三年级家长会", text(grade, 0, R.id.notice_title));
        // This grade notice shows no receipt button.
        assertEquals(View.GONE, row(grade, 0, R.id.notice_receipt).getVisibility());
    }

    @Test
    public void aPushedNoticeOpensAlone() throws Exception {
        // An id extra makes the list show only that notice, so a single row comes back.
        PagingListView list = open(CommonFragmentActivity.class, GradeNotificationFragment.class, "年级通知", "id", "3");
        assertEquals(1, list.getCount());
        assertEquals("班级春游", text(list, 0, R.id.notice_title));
    }

    @Test
    public void systemNoticesShowIconAndTitleByType() throws Exception {
        // With the deviceId key present but null, the list loads three notices whose titles differ
        // by type.
        PagingListView list = open(NotificationFragmentActivity.class, SysNotificationFragment.class, "系统通知", "deviceId", null);
        assertEquals(3, list.getCount());
        // The title follows the notice type, while the content line holds the notice's own text.
        assertEquals("低电通知", text(list, 0, R.id.txt_title));
        assertEquals("学生卡电量低于20%", text(list, 0, R.id.txt_content));
        assertEquals("安全区域报警", text(list, 1, R.id.txt_title));
        assertEquals("手表佩戴通知", text(list, 2, R.id.txt_title));
    }

    @Test
    public void aCardNotFollowedEndsThePagingEmpty() throws Exception {
        // A device id the user does not follow ends the paging with no rows, not with an error.
        PagingListView list = open(NotificationFragmentActivity.class, SysNotificationFragment.class, "系统通知", "deviceId", "999");
        assertEquals(0, list.getCount());
    }

    @Test
    public void educationListsAndActivities() throws Exception {
        // Each entry holds the fragment class, the title it is opened with, and the expected first
        // row title.
        Object[][] lists = {{NoticeFragment.class, "通知公告", "寒假放假通知"}, {EducationNewsFragment.class, "教育要闻", "全市推进课后服务"},
                {EducationInfoFragment.class, "教育信息", "招生报名时间"}, {CommonFeedFragment.class, "精彩活动", "亲子阅读节"}};
        for (Object[] l : lists) {
            PagingListView list = open(CommonFragmentActivity.class, (Class<?>) l[0], (String) l[1], "id", null);
            assertEquals(l[2], text(list, 0, R.id.notice_title));
        }

        // Leaving a list before its page arrives is no crash.
        Intent intent = new Intent(app, CommonFragmentActivity.class)
                .putExtra("fragmentName", NoticeFragment.class.getName()).putExtra("title", "通知公告");
        ActivityController<CommonFragmentActivity> left = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup();
        PagingListView list = (PagingListView) left.get().findViewById(R.id.list_notifications);
        // The activity is destroyed right after setup, while its first page may still be in
        // flight. The response must still end the paging without a crash.
        left.pause().stop().destroy();
        assertTrue(waitFor(() -> !list.hasMoreItems()));
    }

    @Test
    public void recordsShowArrivalAndLeaving() throws Exception {
        RecordsActivity a = Robolectric.buildActivity(RecordsActivity.class, new Intent()).setup().get();
        assertTrue(waitFor(() -> !a.listView.hasMoreItems()));
        assertEquals("考勤记录", a.titleView.getText().toString());
        assertEquals(2, a.listView.getCount());
        TextView leaving = (TextView) row(a.listView, 0, R.id.txt_record_status);
        assertEquals("离校", leaving.getText().toString());
        // The leaving row's text colour is checked as a fixed ARGB value; the arrival row is
        // checked by text only.
        assertEquals(0xFFD60019, leaving.getCurrentTextColor());
        assertEquals("到达", text(a.listView, 1, R.id.txt_record_status));
    }
}
