/*
 * Plays a chat voice message when its row is clicked; the static isPlaying and playingInstance are
 * shared by every instance, so starting one message first stops the one already playing. onClick
 * stops the playing message on a repeat click. Otherwise it plays the local file for sent
 * messages, or for received ones whose status is SUCCESS and whose file exists; for in-progress or
 * failed downloads it shows a toast, and a failure also starts FetchMessageTask. playVoice records
 * the message id in the activity's playMsgId, picks speaker or earpiece output from the app
 * setting, starts the icon animation and marks a received message acked and listened. Playback
 * ends through VoicePlayCompletionListener, which frees the player and calls stopPlaying.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import cn.obterel.chat.controller.AppConfigProvider;
import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.EMLog;
import com.zhongdoukeji.Scard.R;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {

    EMMessage message;
    VoiceMessageBody voiceBody;
    ImageView iconView = null;
    ImageView unreadIndicator;
    BaseAdapter adapter;
    /**
     * Cast to GroupchatActivity wherever playMsgId is read or written, so it must be that type.
     */
    Activity activity;
    private static final String TAG = "VoicePlayClickListener";
    MediaPlayer mediaPlayer = null;

    /**
     * Static, so all listeners see one playback state; playingInstance is the listener that has to
     * be stopped.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener playingInstance = null;
    private AnimationDrawable animation = null;

    private ChatType chatType;

    public VoicePlayClickListener(EMMessage message, ImageView iconView, ImageView unreadIndicator, BaseAdapter adapter,
            Activity activity, String username) {
        this.message = message;
        voiceBody = (VoiceMessageBody) message.getBody();
        this.iconView = iconView;
        this.unreadIndicator = unreadIndicator;
        this.adapter = adapter;
        this.activity = activity;
        this.chatType = message.getChatType();

    }

    public void stopPlaying() {
        // animation is set only by startAnimation, so this must follow a successful start.
        animation.stop();
        if (message.direct == Direct.RECEIVE) {
            iconView.setImageResource(R.drawable.chatfrom_voice_playing);
        } else {
            iconView.setImageResource(R.drawable.chatto_voice_playing);
        }

        if (mediaPlayer != null) {
            // The player is not nulled here; the completion path nulls it before calling this, so
            // it is not released twice.
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        ((GroupchatActivity) activity).playMsgId = null;
        // Redraws the rows so the playing message loses its playing state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放录音文件
     */
    public void playVoice(String filePath) {

        // A missing file returns before any shared state is touched.
        if (!(new File(filePath).exists())) {
            return;
        }
        ((GroupchatActivity) activity).playMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

        // With the speaker setting on: normal mode, speakerphone on and the ring stream.
        // Otherwise: speakerphone off, in-call mode and the voice-call stream, which plays through
        // the earpiece.
        if (AppConfigProvider.getInstance().getModel().getSettingMsgSpeaker()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this));
            // Set before start so the next click finds this instance; the catch below cleans up
            // only when the failure came before this line.
            isPlaying = true;
            playingInstance = this;
            mediaPlayer.start();
            startAnimation();
            if (message.direct == Direct.RECEIVE) {
                try {
                    if (message.isAcked == false) {
                        // Marked first and reverted on any exception, so a failed receipt is tried
                        // again on the next play.
                        message.isAcked = true;

                        // 群聊和聊天室不发送已读回执
                        if (chatType != ChatType.GroupChat && chatType != ChatType.ChatRoom) {

                            // 告之对方已读这条消息
                            EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                        }
                    }
                } catch (Exception e) {
                    message.isAcked = false;
                }
                // Listened is recorded only while the unread dot is visible.
                if (!message.isListened() && unreadIndicator != null && unreadIndicator.getVisibility() == View.VISIBLE) {
                    // 隐藏自己未播放这条语音消息的标志
                    unreadIndicator.setVisibility(View.INVISIBLE);
                    EMChatManager.getInstance().setMessageListened(message);
                }

            }

        } catch (Exception e) {
            // A file the player can't open or prepare frees it and leaves nothing marked playing.
            if (!isPlaying) {
                mediaPlayer.release();
                mediaPlayer = null;
                ((GroupchatActivity) activity).playMsgId = null;
            }
        }
    }

    // show the voice playing animation
    private void startAnimation() {
        if (message.direct == Direct.RECEIVE) {
            iconView.setImageResource(R.anim.voice_from_icon);
        } else {
            iconView.setImageResource(R.anim.voice_to_icon);
        }
        // The cast relies on the anim resource being an animation list.
        animation = (AnimationDrawable) iconView.getDrawable();
        animation.start();
    }

    @Override
    public void onClick(View v) {
        String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
        if (isPlaying) {
            // Worked case: with message X playing, clicking X only stops it, while clicking Y
            // stops X and then starts Y.
            if (((GroupchatActivity) activity).playMsgId != null && (((GroupchatActivity) activity).playMsgId).equals(message.getMsgId())) {
                playingInstance.stopPlaying();
                return;
            }
            playingInstance.stopPlaying();
        }

        if (message.direct == Direct.SEND) {
            // 播放本地语音文件
            playVoice(voiceBody.getLocalUrl());
        } else {
            if (message.status == Status.SUCCESS) {

                File file = new File(voiceBody.getLocalUrl());
                // Plays only a regular file that exists; otherwise it logs and does nothing.
                if (file.exists() && file.isFile())
                    playVoice(voiceBody.getLocalUrl());
                else
                    EMLog.e(TAG, "file not exist");

            } else if (message.status == Status.INPROGRESS) {
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
            } else if (message.status == Status.FAIL) {
                Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
                // Unlike INPROGRESS, a failed download also starts a fetch, after which the
                // adapter is refreshed.
                new FetchMessageTask(this).execute();

            }

        }
    }

}
