/*
 * Forwards a debounced click on the bound view to GroupchatActivity.onclick, passing the clicked
 * view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatOnclickListener extends DebouncingOnClickListener {
  final GroupchatActivity$$ViewBinder binder;
  final GroupchatActivity activity;

  GroupchatOnclickListener(
      final GroupchatActivity$$ViewBinder binder,
      final GroupchatActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base onClick debounces first, so a burst of taps reaches onclick once.
   */
  @Override
  public void doClick(final View view) {
    activity.onclick(view);
  }
}
