/*
 * Reloads the chat voices when the user pulls to refresh, calling loadVoices with false.
 */
package cn.obterel.scard.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ChatActivity activity;

  ChatRefreshListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.loadVoices(false);
  }
}
