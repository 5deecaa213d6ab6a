/*
 * Debounced click handler that forwards a tap to MyCardVipActivity's clickBack with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardVipBackClickListener extends DebouncingOnClickListener {
  final MyCardVipActivity$$ViewBinder binder;
  final MyCardVipActivity activity;

  MyCardVipBackClickListener(MyCardVipActivity$$ViewBinder binder, MyCardVipActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
