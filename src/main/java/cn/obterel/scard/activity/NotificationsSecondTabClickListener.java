/*
 * Debounced click handler that passes the tapped view to NotificationsActivity's clickTab, which
 * tells the tabs apart by that view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationsSecondTabClickListener extends DebouncingOnClickListener {
  final NotificationsActivity$$ViewBinder binder;
  final NotificationsActivity activity;

  NotificationsSecondTabClickListener(NotificationsActivity$$ViewBinder binder, NotificationsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickTab(view);
  }
}
