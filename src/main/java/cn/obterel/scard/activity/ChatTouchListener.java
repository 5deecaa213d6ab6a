/*
 * Hands every touch on the bound view to ChatActivity.touchRecorder. Its boolean result decides
 * whether the event is consumed.
 */
package cn.obterel.scard.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity activity;

  ChatTouchListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.touchRecorder(view, event);
  }
}
