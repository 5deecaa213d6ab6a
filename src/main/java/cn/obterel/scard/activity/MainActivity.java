/*
 * Hosts the four tab pages in one ViewPager and keeps the tab buttons' selected state in step with
 * the current page. On a fresh launch with OpenNum at 1, a StartFragment guide is added over the
 * tabs first; onGuideFinished later runs the same login check that the other path runs at once.
 * Without a cookie and a user, it hands over to LoginActivity and finishes. Each resume pushes the
 * unread count of the saved chat group to the Parent page.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.FragmentClassPagerAdapter;
import cn.obterel.scard.fragment.EducationFragment;
import cn.obterel.scard.fragment.ParentFragment;
import cn.obterel.scard.fragment.SchoolFragment;
import cn.obterel.scard.fragment.StartFragment;
import cn.obterel.scard.fragment.UserCenterFragment;
import cn.obterel.scard.util.PreferenceUtils;

import com.easemob.chat.EMChatManager;
import com.zhongdoukeji.Scard.R;

import java.util.Arrays;
import java.util.List;

/**
 * The launcher: the four tabs (Parent, School, Education, User centre) of the logged-in user.
 * On the first open it shows the guide first; without a login it opens the login screen.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * The order matches the pager's pages: the id at index i is the tab for page i, which indexOf
     * and onPageSelected rely on.
     */
    static final int[] TAB_IDS = {R.id.tab_parent, R.id.tab_school, R.id.tab_education, R.id.tab_usercenter};

    ViewPager pager;
    FragmentClassPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = (ViewPager) findViewById(R.id.main_pager);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // The guide shows only when the activity is not being recreated, was started with the
        // launcher action, and OpenNum is exactly 1.
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction())
                && PreferenceUtils.get(this, "OpenNum", 0) == 1) {
            StartFragment guide = new StartFragment();
            // commitNow attaches the guide at once, before its handler receives the message sent
            // 2000 ms later.
            getSupportFragmentManager().beginTransaction().add(R.id.main_guide, guide).commitNow();
            guide.getMainHandler().sendEmptyMessageDelayed(0, 2000);
        } else {
            showTabsOrLogin();
        }
    }

    /** The guide's last page has shown. */
    public void onGuideFinished() {
        findViewById(R.id.main_guide).setVisibility(View.GONE);
        showTabsOrLogin();
    }

    private void showTabsOrLogin() {
        SCardApplication app = SCardApplication.getInstance();
        // A missing cookie or a missing user each count as logged out.
        if (TextUtils.isEmpty(app.getCookie()) || app.getUserVO() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        adapter = new FragmentClassPagerAdapter(getSupportFragmentManager(), Arrays.asList(
                ParentFragment.class.getName(), SchoolFragment.class.getName(),
                EducationFragment.class.getName(), UserCenterFragment.class.getName()));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // The listener is added after setAdapter, so the first page's tab is marked selected by
        // calling the listener directly.
        onPageSelected(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so it runs after the pager's pending layout; adapter is still null while the
        // guide shows or after login was opened, and showUnread checks for that.
        pager.post(new Runnable() {
            @Override
            public void run() {
                showUnread();
            }
        });
    }

    /** The unread messages of the card's group chat go to the Parent tab's badge. */
    void showUnread() {
        List<String> groups = PreferenceUtils.getList(this, "GroupList");
        // A null here, from no adapter or no cached page, fails the instanceof test below, and
        // nothing is sent.
        Fragment parent = adapter == null ? null : adapter.getCachedFragment(0);
        // Message what 0 carries the unread count in arg1, e.g. 3 unread gives arg1 = 3; only the
        // first saved group is counted.
        if (parent instanceof ParentFragment && !groups.isEmpty()) {
            ((ParentFragment) parent).getMessageHandler().obtainMessage(0,
                    EMChatManager.getInstance().getConversation(groups.get(0)).getUnreadMsgCount(), 0).sendToTarget();
        }
    }

    @Override
    public void onClick(View view) {
        pager.setCurrentItem(indexOf(view.getId()));
    }

    private static int indexOf(int id) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == id) {
                return i;
            }
        }
        // An id that is not one of the tabs falls back to the first page.
        return 0;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one tab is selected for a position in 0..3; any other position clears all
            // four.
            findViewById(TAB_IDS[i]).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
