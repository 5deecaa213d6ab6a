/*
 * Checks what each tile on the main screen's four tabs does after login: which activity it starts,
 * with which url, title and fragmentName extras, or which toast it shows instead. open logs in and
 * builds MainActivity, and tab makes a page current and returns its cached fragment view. click
 * moves the clock one second before each click and returns whatever activity was started. target
 * folds an Intent into one string, so a single assertEquals covers the component and all three
 * extras, with "null" for any extra that is missing. Dial confirmations are accepted through
 * accept.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.util.PreferenceUtils;

import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class TabsTest extends ServerTestBase {
    /**
     * Set by open and read by tab and click, so each test must call open first.
     */
    private MainActivity main;

    private MainActivity open(String phone) throws Exception {
        loginAs(phone);
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Idling lets the pager create its fragments and run their first loads.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tab's page, made current. */
    private View tab(int index) {
        // No smooth scroll, so the item is current at once; idling then creates the fragment if it
        // was not cached.
        main.pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main.adapter.getCachedFragment(index).getView();
    }

    /** Clicks past the double-tap guard; returns the screen it started, or null. */
    private Intent click(View page, int id) {
        // Each call moves the clock a full second, so consecutive clicks in one test never fall
        // inside the guard's window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // getShortClassName shortens only classes inside the application package, so these
        // activity names come back in full.
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url") + " "
                + intent.getStringExtra("title") + " " + intent.getStringExtra("fragmentName");
    }

    private void accept() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parentTabButtonsOpenTheirScreens() throws Exception {
        open("13800000001");
        View parent = tab(0);
        assertEquals("cn.obterel.scard.activity.ElectronicFenceActivity null null null", target(click(parent, R.id.img_dzwl)));
        assertEquals("cn.obterel.scard.activity.MapLocationActivity null null null", target(click(parent, R.id.img_ssjk)));
        assertEquals("cn.obterel.scard.activity.KidsGuardActivity null null null", target(click(parent, R.id.img_etws)));
        assertEquals("cn.obterel.scard.activity.MyTeacherActivity null 的老师 null", target(click(parent, R.id.img_wdls)));
        assertEquals("cn.obterel.scard.activity.ChatActivity null null null", target(click(parent, R.id.img_fsyy)));
        assertEquals("cn.obterel.scard.activity.TestscoresActivity null 成绩单 null", target(click(parent, R.id.img_kscj)));
        assertEquals("cn.obterel.scard.activity.ListleaveActivity null 请假记录 null", target(click(parent, R.id.img_wyqj)));

        // The call tile starts nothing until its confirmation is accepted; then it dials the
        // card's number.
        assertEquals(null, click(parent, R.id.img_tonghua));
        accept();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000101", dial.getAction() + " " + dial.getData());

        // no chat group for the card: refused
        PreferenceUtils.putList(main, "GroupList", Collections.<String>emptyList());
        assertEquals(null, click(parent, R.id.img_groupchat));
        assertEquals("该设备暂无群聊信息", ShadowToast.getTextOfLatestToast());
        PreferenceUtils.putList(main, "GroupList", Arrays.asList("g101"));
        assertEquals("cn.obterel.scard.activity.GroupchatActivity null null null", target(click(parent, R.id.img_groupchat)));
    }

    @Test
    public void fakeAndWebMonitoredCardsAreRefusedOrSentToThePage() throws Exception {
        // With deviceMode 3 on the first card, the fence tile is refused with a toast, and
        // monitoring opens as a web page at index-watch with the device id appended.
        server.data.getAsJsonArray("devices").get(0).getAsJsonObject().addProperty("deviceMode", 3);
        open("13800000001");
        View parent = tab(0);
        assertEquals(null, click(parent, R.id.img_dzwl));
        assertEquals("您的设备暂不支持电子围栏功能!", ShadowToast.getTextOfLatestToast());
        assertEquals("cn.obterel.scard.activity.WebViewActivity index-watch/101 实时监控 null", target(click(parent, R.id.img_ssjk)));

        // On the second card, the fence, monitoring and call tiles, and the attendance tile on the
        // school tab, all answer with the upgrade toast.
        app.getUserVO().setSelectedDeviceId(102);
        for (int id : new int[]{R.id.img_dzwl, R.id.img_ssjk, R.id.img_tonghua}) {
            // Resetting makes each assertion see the toast from this click, not one left over from
            // the previous loop pass.
            ShadowToast.reset();
            assertEquals(null, click(parent, id));
            assertEquals("请升级VIP", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, click(tab(1), R.id.img_kqjl));
        assertEquals("请升级VIP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schoolAndEducationTilesOpenTheirScreens() throws Exception {
        open("13800000001");
        View school = tab(1);
        // Web tiles pass a path relative to the server in the url extra, some with the card's id
        // appended.
        assertEquals("cn.obterel.scard.activity.WebViewActivity courseschedule/301 我的课程 null", target(click(school, R.id.img_wdkc)));
        assertEquals("cn.obterel.scard.activity.RecordsActivity null null null", target(click(school, R.id.img_kqjl)));
        assertEquals("cn.obterel.scard.activity.CommonFragmentActivity null 精彩活动 cn.obterel.scard.fragment.CommonFeedFragment", target(click(school, R.id.img_jchd)));
        assertEquals("cn.obterel.scard.activity.NotificationsActivity null null null", target(click(school, R.id.img_xytz)));
        assertEquals("cn.obterel.scard.activity.WebViewActivity about 学校介绍 null", target(click(school, R.id.img_xxjs)));
        assertEquals("cn.obterel.scard.activity.WebViewActivity feedback2school 智慧+ null", target(click(school, R.id.img_school_plus)));
        assertEquals("cn.obterel.scard.activity.NotificationFragmentActivity null 作业通知 cn.obterel.scard.fragment.HomeWorkFragment", target(click(school, R.id.img_zytz)));
        // This tile only shows the undone message string and starts nothing.
        assertEquals(null, click(school, R.id.img_czjl));
        assertEquals(main.getString(R.string.undone_msg), ShadowToast.getTextOfLatestToast());

        View education = tab(2);
        assertEquals("cn.obterel.scard.activity.CommonFragmentActivity null 通知公告 cn.obterel.scard.fragment.NoticeFragment", target(click(education, R.id.img_tzgg)));
        assertEquals("cn.obterel.scard.activity.CommonFragmentActivity null 教育要闻 cn.obterel.scard.fragment.EducationNewsFragment", target(click(education, R.id.img_jyyw)));
        assertEquals("cn.obterel.scard.activity.CommonFragmentActivity null 教育信息 cn.obterel.scard.fragment.EducationInfoFragment", target(click(education, R.id.img_jyxx)));
        // This tile passes its address as httpUrl, not url.
        assertEquals("http://school.example/m/", click(education, R.id.img_exx).getStringExtra("httpUrl"));
        assertEquals("cn.obterel.scard.activity.WebViewActivity feedback2edubureau 智慧+ null", target(click(education, R.id.img_edu_plus)));
    }

    @Test
    public void bannerStripsShowTheTabsAdvertisements() throws Exception {
        open("13800000001");
        ViewPager parentAds = (ViewPager) tab(0).findViewById(R.id.viewpager);
        // Banners arrive asynchronously, so each adapter is waited for. The parent tab shows one
        // banner and the school tab two.
        assertTrue(waitFor(() -> parentAds.getAdapter() != null));
        assertEquals(View.VISIBLE, parentAds.getVisibility());
        assertEquals(1, parentAds.getAdapter().getCount());
        ViewPager schoolAds = (ViewPager) tab(1).findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> schoolAds.getAdapter() != null));
        assertEquals(2, schoolAds.getAdapter().getCount());
        // The pager's first child holds the first banner, whose title is shown.
        assertEquals("校园开放日", ((TextView) schoolAds.getChildAt(0).findViewById(R.id.banner_title)).getText().toString());
    }

    @Test
    public void theBadgeCountsUnreadGroupMessages() throws Exception {
        // The group list and chat login are set before the main screen opens, so the unread badge
        // is filled on first display.
        PreferenceUtils.putList(app, "GroupList", Arrays.asList("g101"));
        app.chatLogin("13800000001");
        open("13800000001");
        TextView badge = (TextView) tab(0).findViewById(R.id.unread_address_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());
    }

    @Test
    public void userCentreShowsTheUserAndDialsCustomService() throws Exception {
        open("13800000001");
        View centre = tab(3);
        assertEquals("小明爸爸", ((TextView) centre.findViewById(R.id.txt_nick)).getText().toString());
        // The pay row is hidden for this user.
        assertEquals(View.GONE, centre.findViewById(R.id.layout_pay).getVisibility());
        assertEquals("cn.obterel.scard.activity.ProfileActivity null null null", target(click(centre, R.id.layout_pforile)));
        assertEquals("cn.obterel.scard.activity.NotificationFragmentActivity null 系统通知 cn.obterel.scard.fragment.SysNotificationFragment", target(click(centre, R.id.layout_sysnotify)));
        assertEquals("cn.obterel.scard.activity.MyCardVipActivity null null null", target(click(centre, R.id.layout_studentcard)));
        assertEquals("cn.obterel.scard.activity.WebViewActivity feedback 意见反馈 null", target(click(centre, R.id.layout_feedback)));
        assertEquals("cn.obterel.scard.activity.WebViewActivity help 帮助文档 null", target(click(centre, R.id.layout_introduction)));
        assertEquals("cn.obterel.scard.activity.AboutUSActivity null null null", target(click(centre, R.id.layout_about)));
        // A version check that finds nothing newer shows a toast and starts no screen.
        assertEquals(null, click(centre, R.id.layout_version_update));
        assertEquals("未检测到最新版本", ShadowToast.getTextOfLatestToast());

        // The customer service row is shown for this account, which has a contact number. The
        // second account has none, and the logout test shows the row hidden for it.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.layout_customservice).getVisibility());
        click(centre, R.id.layout_customservice);
        accept();
        // Accepting the dialog dials the user's contact number.
        assertEquals("tel:4008001234", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void logoutEndsTheLoginAndReturnsToLogin() throws Exception {
        open("13800000002");
        View centre = tab(3);
        assertEquals(View.GONE, centre.findViewById(R.id.layout_customservice).getVisibility());
        // Kept so the server can be asked, after logout, whether the old session has ended.
        String cookie = app.getCookie();
        Intent login = click(centre, R.id.txt_logout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(null, app.getCookie());
        assertEquals(null, app.getUserVO());
        // The server is asked with the old cookie until it answers 401. A failed call counts as
        // not yet, so a slow logout request does not fail the test early.
        assertTrue(waitFor(() -> {
            try {
                return "401".equals(call("GET", "api/user", null, cookie)[0]);
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
