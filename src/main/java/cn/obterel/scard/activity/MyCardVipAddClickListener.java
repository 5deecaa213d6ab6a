/*
 * Debounced click handler that forwards a tap to MyCardVipActivity's clickAdd with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardVipAddClickListener extends DebouncingOnClickListener {
  final MyCardVipActivity$$ViewBinder binder;
  final MyCardVipActivity activity;

  MyCardVipAddClickListener(MyCardVipActivity$$ViewBinder binder, MyCardVipActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickAdd(view);
  }
}
