/*
 * Toggles playback of a tapped voice message in the chat list. All playback is stopped first. The
 * tapped item then either stays stopped or starts playing from its local file or from its remote
 * content. A message that starts playing is marked as no longer new, both in the list model and in
 * its database row.
 */
package cn.obterel.scard.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.obterel.scard.dao.Voice;
import cn.obterel.scard.dao.VoiceDao;
import cn.obterel.scard.meta.VoiceVO;

import com.mycompany.audio.AudioInterface;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
  final ChatActivity activity;

  ChatItemClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      //TODO 切换播放效果
      activity.stopAllPlayback();

      // A null item skips straight to the list refresh at the end.
      VoiceVO model = (VoiceVO) activity.adapter.getItem(position);
      if (model != null) {
        if (model.isPlaying()) {
          AudioInterface.stopPlay();
          model.setPlaying(false);
        } else {
          // With no local file, the message's content value is played remotely instead.
          if (TextUtils.isEmpty(model.getLocalPath())) {
            AudioInterface.startPlayRmt(model.getContent(), activity.playSampleRate, activity.playChannels);
          } else {
            AudioInterface.startPlay(model.getLocalPath(), activity.playSampleRate, activity.playChannels);
          }
          model.setNewMsg(false);
          // The stored row is looked up by message id so that the cleared flag is saved to the
          // database, not just to the list model. Any exception here is caught below and only
          // printed.
          Voice voice = activity.voiceDao.queryBuilder().where(VoiceDao.Properties.MsgId.eq(model.getId())).unique();
          voice.setNewMsg(false);
          activity.voiceDao.update(voice);
        }
      }
      activity.adapter.notifyDataSetChanged();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
