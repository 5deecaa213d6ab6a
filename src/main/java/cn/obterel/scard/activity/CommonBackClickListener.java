/*
 * Forwards a click on the shared fragment screen's back view to CommonFragmentActivity.clickBack.
 * The debouncing base class drops rapid repeat clicks.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommonBackClickListener extends DebouncingOnClickListener {
  final CommonFragmentActivity$$ViewBinder binder;
  final CommonFragmentActivity activity;

  CommonBackClickListener(CommonFragmentActivity$$ViewBinder binder, CommonFragmentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickBack(view);
  }
}
