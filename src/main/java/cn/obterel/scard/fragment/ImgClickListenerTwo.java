/*
 * Sends clicks to the held fragment's clickImg with the tapped view, once ButterKnife's debouncing
 * has filtered out repeats that arrive before the main thread has handled the current click.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgClickListenerTwo extends DebouncingOnClickListener {
  final ParentFragment$$ViewBinder binder;
  final ParentFragment fragment;

  ImgClickListenerTwo(ParentFragment$$ViewBinder binder, ParentFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.clickImg(view);
  }
}
