/*
 * Routes a tap on the web page screen's back control to WebViewActivity.clickBack. As a
 * DebouncingOnClickListener, it lets quick repeated taps through only once.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced back tap that calls clickBack on the web page screen.
 */
class WebViewBackClickListener extends DebouncingOnClickListener {
  /**
   * Stored when the binder creates the listener; doClick uses only the activity.
   */
  final WebViewActivity$$ViewBinder binder;
  final WebViewActivity activity;

  WebViewBackClickListener(WebViewActivity$$ViewBinder binder, WebViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
