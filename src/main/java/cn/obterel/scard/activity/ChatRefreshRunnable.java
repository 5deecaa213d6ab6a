/*
 * Turns on the chat swipe layout's refresh spinner when run.
 */
package cn.obterel.scard.activity;

class ChatRefreshRunnable implements Runnable {
  final ChatActivity activity;

  ChatRefreshRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.mSwipeLayout.setRefreshing(true);
  }
}
