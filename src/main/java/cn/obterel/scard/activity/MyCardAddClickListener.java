/*
 * Debounced click handler that forwards a tap to MyCardActivity's clickAdd with the tapped view,
 * so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardAddClickListener extends DebouncingOnClickListener {
  final MyCardActivity$$ViewBinder binder;
  final MyCardActivity activity;

  MyCardAddClickListener(MyCardActivity$$ViewBinder binder, MyCardActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickAdd(view);
  }
}
