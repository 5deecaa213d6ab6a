/*
 * Debounced click handler that forwards a tap to MyTeacherIntroduction's pic method with the
 * tapped view, so rapid repeat taps are dropped.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTeacherIntroPicClickListener extends DebouncingOnClickListener {
  final MyTeacherIntroduction$$ViewBinder binder;
  final MyTeacherIntroduction introduction;

  MyTeacherIntroPicClickListener(MyTeacherIntroduction$$ViewBinder binder, MyTeacherIntroduction introduction) {
    this.binder = binder;
    this.introduction = introduction;
  }

  @Override public void doClick(View view) {
    introduction.pic(view);
  }
}
