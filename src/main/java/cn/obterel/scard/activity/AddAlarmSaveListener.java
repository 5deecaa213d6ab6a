/*
 * Forwards a debounced click on the bound view to AddAlarmActivity.saveAlarm, passing the clicked
 * view along.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAlarmSaveListener extends DebouncingOnClickListener {
  final AddAlarmActivity$$ViewBinder binder;
  final AddAlarmActivity activity;

  AddAlarmSaveListener(
      final AddAlarmActivity$$ViewBinder binder,
      final AddAlarmActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Taps repeated inside the base class's debounce window are dropped before they can reach
   * saveAlarm.
   */
  @Override
  public void doClick(final View view) {
    activity.saveAlarm(view);
  }
}
