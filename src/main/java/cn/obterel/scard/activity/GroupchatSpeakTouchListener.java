/*
 * Drives hold-to-talk with one object that is both the touch listener and the Runnable posted to
 * the activity's micHandler. A press starts a MediaRecorder into a new AMR file. While recorder is
 * non-null, run reposts itself every 100 ms with a level index. A release stops the recorder and
 * then sends, deletes or warns. A null recorder is the only sign that nothing is recording, and
 * stop, discard and run all rely on it.
 */
package cn.obterel.scard.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.adapter.VoicePlayClickListener;

import com.zhongdoukeji.Scard.R;

import java.io.File;

/**
 * Hold to talk: press records to a file while the mic level is sampled ten times a second for
 * GroupchatMicHandler; release sends the voice (a second at least), a release above the button
 * cancels it.
 */
class GroupchatSpeakTouchListener implements View.OnTouchListener, Runnable {
    final GroupchatActivity activity;
    private MediaRecorder recorder;
    /**
     * Set on every successful start and kept after release, so ACTION_UP can send or delete it.
     */
    File file;
    private long startTime;

    GroupchatSpeakTouchListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any voice message that is playing stops before recording begins.
                if (VoicePlayClickListener.isPlaying) {
                    VoicePlayClickListener.playingInstance.stopPlaying();
                }
                if (start()) {
                    view.setPressed(true);
                    activity.mRecordingHint.setText(R.string.groupchat_slide_to_cancel);
                    activity.mRecordingView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, R.string.groupchat_no_record, Toast.LENGTH_SHORT).show();
                }
                // Returns true even when start fails, so the gesture stays with this button; its
                // ACTION_UP then finds no recorder, stop returns -1, and nothing is sent or
                // deleted.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A Y below 0 means the finger is above the button's top edge, since event
                // coordinates are relative to the view.
                activity.mRecordingHint.setText(event.getY() < 0 ? R.string.groupchat_release_to_cancel : R.string.groupchat_slide_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                activity.mRecordingView.setVisibility(View.GONE);
                int seconds = stop();
                // Traces: held 2.4 s and released on the button gives 2, which is sent; 0.7 s
                // gives 0, so the file is deleted with the too-short toast; 3 s released above
                // gives 3, which is deleted silently.
                if (seconds > 0 && event.getY() >= 0) {
                    activity.sendVoice(file, seconds);
                } else if (seconds >= 0) {
                    file.delete();
                    if (seconds == 0) {
                        Toast.makeText(activity, R.string.groupchat_too_short, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, drop the recording without sending it.
                view.setPressed(false);
                activity.mRecordingView.setVisibility(View.GONE);
                discard();
                return false;
        }
    }

    /** False when the microphone is not allowed (it is asked for) or can't be used. */
    private boolean start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; this press records nothing, and a later press checks the permission
            // again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return false;
        }
        // Named from the current millis, e.g. chat/voice_<millis>.amr.
        file = new File(activity.getFilesDir(), "chat/voice_" + System.currentTimeMillis() + ".amr");
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare and start; any throw lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            // With recorder null, a later stop returns -1 and run stops reposting.
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        // The first level sample is posted at once rather than delayed.
        activity.micHandler.post(this);
        return true;
    }

    @Override
    public void run() {
        if (recorder != null) {
            int levels = activity.micDrawables.length;
            // getMaxAmplitude returns up to 32767, and with 4 levels 20000 gives 80000/32768 = 2
            // while 32767 gives 3; min keeps the index within the array.
            activity.micHandler.sendEmptyMessage(Math.min(recorder.getMaxAmplitude() * levels / 32768, levels - 1));
            activity.micHandler.postDelayed(this, 100);
        }
    }

    /** The whole seconds recorded, or -1 when nothing is recording. */
    private int stop() {
        if (recorder == null) {
            return -1;
        }
        // Drops the queued sample, so no level is sent after the recording ends.
        activity.micHandler.removeCallbacks(this);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped at once: nothing was recorded.
        }
        recorder.release();
        recorder = null;
        // Integer division truncates: 1999 ms gives 1 and 999 ms gives 0.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    /**
     * Used for cancelled gestures and by onDestroy; the file is deleted only when a recording was
     * actually stopped.
     */
    void discard() {
        if (stop() >= 0) {
            file.delete();
        }
    }
}
