/*
 * Forwards a debounced click on the bound view to FamilyMemberActivity.clickBack, passing the
 * clicked view unchanged.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FamilyMemberBackListener extends DebouncingOnClickListener {
  final FamilyMemberActivity$$ViewBinder binder;
  final FamilyMemberActivity activity;

  FamilyMemberBackListener(
      final FamilyMemberActivity$$ViewBinder binder,
      final FamilyMemberActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base onClick debounces first, so repeated taps reach clickBack only once.
   */
  @Override
  public void doClick(final View view) {
    activity.clickBack(view);
  }
}
