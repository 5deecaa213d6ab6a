/*
 * Forwards a tap on the alarm screen's delete button to AddAlarmActivity.deleteAlarm;
 * DebouncingOnClickListener lets only the first tap of a quick burst through.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the delete button of an edited alarm; calls deleteAlarm.
 */
class DeleteAlarmClickListener extends DebouncingOnClickListener {
  final AddAlarmActivity$$ViewBinder binder;
  final AddAlarmActivity activity;

  DeleteAlarmClickListener(AddAlarmActivity$$ViewBinder binder, AddAlarmActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.deleteAlarm();
  }
}
