/*
 * Forwards a tap on the alarm screen's back view to AddAlarmActivity.clickBack;
 * DebouncingOnClickListener lets only the first tap of a quick burst through.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back tap that calls clickBack on the alarm screen (its 取消).
 */
class AddAlarmBackListener extends DebouncingOnClickListener {
  final AddAlarmActivity$$ViewBinder binder;
  final AddAlarmActivity activity;

  AddAlarmBackListener(AddAlarmActivity$$ViewBinder binder, AddAlarmActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
