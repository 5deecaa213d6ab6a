/*
 * Debounced click handler that forwards a tap to MapLocationActivity's clickPhone with the tapped
 * view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneClickListener extends DebouncingOnClickListener {
  final MapLocationActivity$$ViewBinder binder;
  final MapLocationActivity activity;

  PhoneClickListener(MapLocationActivity$$ViewBinder binder, MapLocationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickPhone(view);
  }
}
