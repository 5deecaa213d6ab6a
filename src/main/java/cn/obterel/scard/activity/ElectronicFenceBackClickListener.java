/*
 * Forwards a debounced click on the bound view to ElectronicFenceActivity.clickBack, passing the
 * clicked view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ElectronicFenceBackClickListener extends DebouncingOnClickListener {
  final ElectronicFenceActivity$$ViewBinder binder;
  final ElectronicFenceActivity activity;

  ElectronicFenceBackClickListener(
      final ElectronicFenceActivity$$ViewBinder binder,
      final ElectronicFenceActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Called by the base onClick after its debounce check, so rapid repeat taps reach clickBack only
   * once.
   */
  @Override
  public void doClick(final View view) {
    activity.clickBack(view);
  }
}
