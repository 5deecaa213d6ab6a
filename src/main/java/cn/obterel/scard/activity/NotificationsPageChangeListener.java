/*
 * Keeps NotificationsActivity in step with swipes on its pager, so page changes made by swiping
 * reach the same activity that the three tab click listeners drive through clickTab.
 */
package cn.obterel.scard.activity;

import android.support.v4.view.ViewPager;

/**
 * onPageScrollStateChanged forwards the scroll state and onPageSelected the selected page; scroll
 * offsets are ignored.
 */
class NotificationsPageChangeListener implements ViewPager.OnPageChangeListener {
  final NotificationsActivity$$ViewBinder binder;
  final NotificationsActivity activity;

  NotificationsPageChangeListener(NotificationsActivity$$ViewBinder binder, NotificationsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
    activity.pageScrollStateChanged(state);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    activity.pageSelected(position);
  }
}
