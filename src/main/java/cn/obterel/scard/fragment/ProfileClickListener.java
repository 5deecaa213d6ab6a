package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debouncing ButterKnife listener for the profile row of the User centre: accepted clicks go to
 * UserCenterFragment.onClickProfile with the clicked view.
 */
class ProfileClickListener extends DebouncingOnClickListener {
  final UserCenterFragment$$ViewBinder binder;
  final UserCenterFragment fragment;

  ProfileClickListener(UserCenterFragment$$ViewBinder binder, UserCenterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClickProfile(view);
  }
}
