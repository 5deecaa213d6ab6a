/*
 * Passes each click to the held fragment's clickImg with the tapped view, after ButterKnife's
 * debouncing drops repeat clicks that arrive before the main thread has handled the previous one.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgClickListenerThree extends DebouncingOnClickListener {
  final ParentFragment$$ViewBinder binder;
  final ParentFragment fragment;

  ImgClickListenerThree(ParentFragment$$ViewBinder binder, ParentFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.clickImg(view);
  }
}
