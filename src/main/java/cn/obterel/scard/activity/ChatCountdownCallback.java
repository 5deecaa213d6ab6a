/*
 * Shows the recording time still left on the chat screen each time the recorder's handler delivers
 * a countdown tick.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.obterel.scard.SCardApplication;

class ChatCountdownCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatCountdownCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Log.d(ChatActivity.TAG, "剩余录音倒计时: " + msg.what);
    activity.remainTextView.setVisibility(View.VISIBLE);
    // msg.what is subtracted from audioLevel, so with audioLevel 60 and what 45 the label offers
    // 15 more seconds.
    activity.remainTextView.setText("还可以录音" + (SCardApplication.audioLevel - msg.what) + "秒");
    return false;
  }
}
