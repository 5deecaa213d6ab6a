/*
 * Handles the end-of-playback message. The String in msg.obj selects the voice item, whose playing
 * flag is cleared before the list redraws. An unknown key changes nothing.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.obterel.scard.meta.VoiceVO;

class ChatPlayEndCallback implements Handler.Callback {
  final ChatActivity activity;

  ChatPlayEndCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    Log.w(ChatActivity.TAG, "播放结束");
    VoiceVO model = activity.findVoice((String) msg.obj);
    if (model != null) {
      model.setPlaying(false);
      activity.adapter.notifyDataSetChanged();
    }
    return false;
  }
}
