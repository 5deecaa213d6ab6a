/*
 * Forwards a click on the chat screen's back view to ChatActivity.clickBack. The debouncing base
 * class drops rapid repeat clicks.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatBackClickListener extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity activity;

  ChatBackClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickBack(view);
  }
}
