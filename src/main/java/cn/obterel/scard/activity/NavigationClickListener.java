/*
 * Debounced click handler that forwards a tap to MapLocationActivity's clickNavigation with the
 * tapped view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavigationClickListener extends DebouncingOnClickListener {
  final MapLocationActivity$$ViewBinder binder;
  final MapLocationActivity activity;

  NavigationClickListener(MapLocationActivity$$ViewBinder binder, MapLocationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickNavigation(view);
  }
}
