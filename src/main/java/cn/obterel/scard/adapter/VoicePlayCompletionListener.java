/*
 * When playback ends, releases the owner's player and nulls it before calling stopPlaying, so
 * stopPlaying finds no player left to stop or release.
 */
package cn.obterel.scard.adapter;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener owner;

    VoicePlayCompletionListener(VoicePlayClickListener voicePlayclickListener) {
        owner = voicePlayclickListener;
    }

    public void onCompletion(MediaPlayer mp) {
        owner.mediaPlayer.release();
        owner.mediaPlayer = null;
        owner.stopPlaying();
    }
}
