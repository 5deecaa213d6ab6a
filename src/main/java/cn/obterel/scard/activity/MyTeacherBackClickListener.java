/*
 * Debounced click handler that forwards a tap to MyTeacherActivity's clickBack with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTeacherBackClickListener extends DebouncingOnClickListener {
  final MyTeacherActivity$$ViewBinder binder;
  final MyTeacherActivity activity;

  MyTeacherBackClickListener(MyTeacherActivity$$ViewBinder binder, MyTeacherActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
