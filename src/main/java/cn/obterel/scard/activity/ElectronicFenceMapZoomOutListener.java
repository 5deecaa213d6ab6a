/*
 * Forwards a debounced click on the bound view to ElectronicFenceMapActivity.clickZoomOut, passing
 * the clicked view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ElectronicFenceMapZoomOutListener extends DebouncingOnClickListener {
  final ElectronicFenceMapActivity$$ViewBinder binder;
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapZoomOutListener(
      final ElectronicFenceMapActivity$$ViewBinder binder,
      final ElectronicFenceMapActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base onClick debounces first, so a quick double tap reaches clickZoomOut only once.
   */
  @Override
  public void doClick(final View view) {
    activity.clickZoomOut(view);
  }
}
