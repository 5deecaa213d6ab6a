package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that passes the tapped view to the onClick shared by listeners One to Five.
 */
class GroupchatClickListenerFive extends DebouncingOnClickListener {
  final GroupchatActivity$$ViewBinder binder;
  final GroupchatActivity activity;

  GroupchatClickListenerFive(
      final GroupchatActivity$$ViewBinder binder,
      final GroupchatActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onClick(view);
  }
}
