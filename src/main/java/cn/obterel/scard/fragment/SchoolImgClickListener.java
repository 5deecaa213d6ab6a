/*
 * The School tab's view binder creates one of these for the tiles. DebouncingOnClickListener
 * ignores further clicks until the next main-loop turn, then calls doClick.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debouncing ButterKnife listener for the tile clicks of the School tab: accepted clicks go to
 * SchoolFragment.clickImg with the clicked view.
 */
class SchoolImgClickListener extends DebouncingOnClickListener {
  final SchoolFragment$$ViewBinder binder;
  final SchoolFragment fragment;

  SchoolImgClickListener(SchoolFragment$$ViewBinder binder, SchoolFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.clickImg(view);
  }
}
