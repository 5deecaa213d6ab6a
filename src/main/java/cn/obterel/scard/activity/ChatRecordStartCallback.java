/*
 * Logs that recording has started when the recorder signals it. Returning false lets the Handler's
 * own handleMessage run as well.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ChatRecordStartCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatRecordStartCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Log.w(ChatActivity.TAG, "录音开始…");
    return false;
  }
}
