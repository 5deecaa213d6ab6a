/*
 * Forwards a click on the device screen's back view to DeviceInfomationActivity.clickBack. The
 * debouncing base class drops rapid repeat clicks.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceBackClickListener extends DebouncingOnClickListener {
  final DeviceInfomationActivity$$ViewBinder binder;
  final DeviceInfomationActivity activity;

  DeviceBackClickListener(DeviceInfomationActivity$$ViewBinder binder, DeviceInfomationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickBack(view);
  }
}
