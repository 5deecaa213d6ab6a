/*
 * Debounced click handler that passes the tapped view to NotificationsActivity's clickTab, which
 * tells the tabs apart by that view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationsThirdTabClickListener extends DebouncingOnClickListener {
  final NotificationsActivity$$ViewBinder binder;
  final NotificationsActivity activity;

  NotificationsThirdTabClickListener(NotificationsActivity$$ViewBinder binder, NotificationsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickTab(view);
  }
}
