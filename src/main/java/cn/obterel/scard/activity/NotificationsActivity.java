/*
 * Puts the school, grade and class notice fragments in one pager, in the same order as the tabs
 * list. A tab tap moves the pager. The selected page, reached by tap or swipe, updates the tabs'
 * highlight and refreshes that page. Both routes meet in pageSelected, which the binder's pager
 * listener calls.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.adapter.FragmentClassPagerAdapter;
import cn.obterel.scard.fragment.ClassNotificationFragment;
import cn.obterel.scard.fragment.GradeNotificationFragment;
import cn.obterel.scard.fragment.NotificationsFragment;
import cn.obterel.scard.fragment.SchoolNotificationFragment;

import com.zhongdoukeji.Scard.R;

import java.util.Arrays;
import java.util.List;

/**
 * The school notices on three tabs, school, grade and class, one page each; a page selected by
 * tab or swipe is reloaded from the newest notice.
 */
public class NotificationsActivity extends FragmentActivity {
    @Bind(R.id.img_back)
    ImageView backBtn;
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind({R.id.notice_tab_school, R.id.notice_tab_grade, R.id.notice_tab_class})
    List<TextView> tabs;
    @Bind(R.id.notice_pager)
    ViewPager viewPager;

    FragmentClassPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        titleView.setText("校园通知");
        adapter = new FragmentClassPagerAdapter(getSupportFragmentManager(), Arrays.asList(
                SchoolNotificationFragment.class.getName(), GradeNotificationFragment.class.getName(),
                ClassNotificationFragment.class.getName()));
        viewPager.setAdapter(adapter);
        // The pager opens on page 0 without calling pageSelected, so the first tab is highlighted
        // here.
        tabs.get(0).setSelected(true);
    }

    void clickBack(View view) {
        onBackPressed();
    }

    void clickTab(View view) {
        // tabs.indexOf compares by identity, so the view must be one of the three bound tabs.
        viewPager.setCurrentItem(tabs.indexOf(view));
    }

    void pageScrollStateChanged(int state) {
        // Only the page that ends selected matters (pageSelected).
    }

    void pageSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        // Every page class must extend NotificationsFragment or this cast throws; a page the pager
        // has not built yet gives null.
        NotificationsFragment fragment = (NotificationsFragment) adapter.getCachedFragment(position);
        // A fragment that has no view yet is skipped, and nothing is refreshed.
        if (fragment != null && fragment.getView() != null) {
            fragment.refresh();
        }
    }
}
