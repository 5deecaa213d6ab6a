/*
 * Debounced click handler that forwards a tap to NotificationsActivity's clickBack with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationsBackClickListener extends DebouncingOnClickListener {
  final NotificationsActivity$$ViewBinder binder;
  final NotificationsActivity activity;

  NotificationsBackClickListener(NotificationsActivity$$ViewBinder binder, NotificationsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
