/*
 * Debounced click handler for PayResultActivity that ignores which view was tapped and calls
 * gotoOrderList.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayResultClickListener extends DebouncingOnClickListener {
  final PayResultActivity$$ViewBinder binder;
  final PayResultActivity activity;

  PayResultClickListener(PayResultActivity$$ViewBinder binder, PayResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.gotoOrderList();
  }
}
