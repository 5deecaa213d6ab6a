package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the video button; passes the view to GroupchatActivity.onClick, which
 * tells the input field and the send, picture, video and file buttons apart.
 */
class GroupchatVideoClickListener extends DebouncingOnClickListener {
  final GroupchatActivity$$ViewBinder binder;
  final GroupchatActivity activity;

  GroupchatVideoClickListener(
      final GroupchatActivity$$ViewBinder binder,
      final GroupchatActivity activity
  ) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    // Runs only for taps that the debouncing base lets through; the view is passed on unchanged.
    activity.onClick(view);
  }
}
