package cn.obterel.scard.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.adapter.VoicePlayClickListener;

import com.zhongdoukeji.Scard.R;

/**
 * Hold to talk: press records, release sends the voice (a second at least), and a release above
 * the button cancels it.
 */
class GroupchatSpeakTouchListener implements View.OnTouchListener {
    final GroupchatActivity activity;

    GroupchatSpeakTouchListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (VoicePlayClickListener.isPlaying) {
                    VoicePlayClickListener.playingInstance.stopPlaying();
                }
                if (activity.recorder.start()) {
                    view.setPressed(true);
                    activity.mRecordingHint.setText(R.string.groupchat_slide_to_cancel);
                    activity.mRecordingView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, R.string.groupchat_no_record, Toast.LENGTH_SHORT).show();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                activity.mRecordingHint.setText(event.getY() < 0 ? R.string.groupchat_release_to_cancel : R.string.groupchat_slide_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                activity.mRecordingView.setVisibility(View.GONE);
                if (event.getY() < 0) {
                    activity.recorder.discard();
                    return true;
                }
                int seconds = activity.recorder.stop();
                if (seconds > 0) {
                    activity.sendVoice(activity.recorder.file, seconds);
                } else if (seconds == 0) {
                    activity.recorder.file.delete();
                    Toast.makeText(activity, R.string.groupchat_too_short, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                view.setPressed(false);
                activity.mRecordingView.setVisibility(View.GONE);
                activity.recorder.discard();
                return false;
        }
    }
}
