/*
 * Forwards each click that gets past ButterKnife's debouncing, which ignores further clicks until
 * the main thread has handled the current one, to the held fragment's clickImg with the clicked
 * view.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgClickListener extends DebouncingOnClickListener {
  final ParentFragment$$ViewBinder binder;
  final ParentFragment fragment;

  ImgClickListener(ParentFragment$$ViewBinder binder, ParentFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.clickImg(view);
  }
}
