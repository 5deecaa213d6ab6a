/*
 * Debounced click handler that forwards a tap to AddAlarmActivity's selectCircle with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCircleClickListener extends DebouncingOnClickListener {
  final AddAlarmActivity$$ViewBinder binder;
  final AddAlarmActivity activity;

  SelectCircleClickListener(AddAlarmActivity$$ViewBinder binder, AddAlarmActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.selectCircle(view);
  }
}
