/*
 * Debounced click handler that forwards a tap to NotificationFragmentActivity's clickBack with the
 * tapped view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationFragmentBackClickListener extends DebouncingOnClickListener {
  final NotificationFragmentActivity$$ViewBinder binder;
  final NotificationFragmentActivity activity;

  NotificationFragmentBackClickListener(NotificationFragmentActivity$$ViewBinder binder, NotificationFragmentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
