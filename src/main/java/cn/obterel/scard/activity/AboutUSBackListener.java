/*
 * Forwards a tap on the about screen's back view to AboutUSActivity.clickBack;
 * DebouncingOnClickListener calls doClick only for the first tap of a quick burst.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back tap that calls clickBack on the about screen.
 */
class AboutUSBackListener extends DebouncingOnClickListener {
  final AboutUSActivity$$ViewBinder binder;
  final AboutUSActivity activity;

  AboutUSBackListener(AboutUSActivity$$ViewBinder binder, AboutUSActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
