/*
 * The Education tab's view binder creates one of these for the tiles. DebouncingOnClickListener
 * drops further clicks until its next main-loop turn, then calls doClick.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debouncing ButterKnife listener for the tile clicks of the Education tab: accepted clicks go to
 * EducationFragment.clickImg with the clicked view.
 */
class EducationImgClickListener extends DebouncingOnClickListener {
  final EducationFragment$$ViewBinder binder;
  final EducationFragment fragment;

  EducationImgClickListener(EducationFragment$$ViewBinder binder, EducationFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.clickImg(view);
  }
}
