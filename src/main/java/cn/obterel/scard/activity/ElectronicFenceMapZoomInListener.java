/*
 * Forwards a debounced click on the bound view to ElectronicFenceMapActivity.clickZoomIn, passing
 * the clicked view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ElectronicFenceMapZoomInListener extends DebouncingOnClickListener {
  final ElectronicFenceMapActivity$$ViewBinder binder;
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapZoomInListener(
      final ElectronicFenceMapActivity$$ViewBinder binder,
      final ElectronicFenceMapActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base onClick debounces first, so a quick double tap reaches clickZoomIn only once.
   */
  @Override
  public void doClick(final View view) {
    activity.clickZoomIn(view);
  }
}
