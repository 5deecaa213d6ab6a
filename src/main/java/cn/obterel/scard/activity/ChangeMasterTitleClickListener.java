/*
 * Forwards taps on the title texts of ChangeFamilyMasterActivity to its onClick, which branches on
 * the view id; DebouncingOnClickListener lets only the first tap of a quick burst through.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Both title texts of ChangeFamilyMasterActivity: its onClick branches on the view id.
 */
class ChangeMasterTitleClickListener extends DebouncingOnClickListener {
  final ChangeFamilyMasterActivity$$ViewBinder binder;
  final ChangeFamilyMasterActivity activity;

  ChangeMasterTitleClickListener(
      final ChangeFamilyMasterActivity$$ViewBinder binder,
      final ChangeFamilyMasterActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onClick(view);
  }
}
