/*
 * Animates the playing indicator from the progress step in msg.what. It shows the first images of
 * the left and right image arrays and hides the rest.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChatPlayProgressCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatPlayProgressCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // The step is clamped to 0..length-1. With three images, what=5 gives 2 and shows all of them,
    // and what=-1 gives 0, so the first image always stays visible.
    int index = msg.what > 0 ? msg.what : 0;
    index = index > activity.leftPlayImgs.length - 1 ? activity.leftPlayImgs.length - 1 : index;
    for (int i = 0; i < activity.leftPlayImgs.length; i++) {
      if (i > index) {
        activity.leftPlayImgs[i].setVisibility(View.GONE);
        activity.rightPlayImgs[i].setVisibility(View.GONE);
      } else {
        activity.leftPlayImgs[i].setVisibility(View.VISIBLE);
        activity.rightPlayImgs[i].setVisibility(View.VISIBLE);
      }
    }
    return false;
  }
}
