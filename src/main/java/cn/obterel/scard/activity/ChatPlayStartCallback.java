/*
 * Handles the start-of-playback message. The String in msg.obj selects the voice item, which is
 * marked playing so the list redraws its state. An item that is not found is ignored.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.obterel.scard.meta.VoiceVO;

class ChatPlayStartCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatPlayStartCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Log.w(ChatActivity.TAG, "播放开始");
    VoiceVO model = activity.findVoice((String) msg.obj);
    if (model != null) {
      model.setPlaying(true);
      activity.adapter.notifyDataSetChanged();
    }
    return false;
  }
}
