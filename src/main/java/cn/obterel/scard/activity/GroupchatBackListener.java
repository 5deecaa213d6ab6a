/*
 * Forwards a debounced click on the bound view to GroupchatActivity.onBackclick, passing the
 * clicked view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatBackListener extends DebouncingOnClickListener {
  final GroupchatActivity$$ViewBinder binder;
  final GroupchatActivity activity;

  GroupchatBackListener(
      final GroupchatActivity$$ViewBinder binder,
      final GroupchatActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base onClick debounces first, so a burst of taps reaches onBackclick once.
   */
  @Override
  public void doClick(final View view) {
    activity.onBackclick(view);
  }
}
