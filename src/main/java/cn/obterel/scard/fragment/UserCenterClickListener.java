/*
 * The User centre's view binder creates one of these for its rows. DebouncingOnClickListener
 * ignores repeat clicks until the next main-loop turn, then calls doClick.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debouncing ButterKnife listener for the row clicks of the User centre: accepted clicks go to
 * UserCenterFragment.click with the clicked view.
 */
class UserCenterClickListener extends DebouncingOnClickListener {
  final UserCenterFragment$$ViewBinder binder;
  final UserCenterFragment fragment;

  UserCenterClickListener(UserCenterFragment$$ViewBinder binder, UserCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.click(view);
  }
}
