package cn.obterel.scard.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Records a voice message of the group chat to a file, and meanwhile samples the microphone
 * level ten times a second for the mic image (GroupchatMicHandler).
 */
class GroupchatVoiceRecorder implements Runnable {
    final GroupchatActivity activity;
    private MediaRecorder recorder;
    File file;
    private long startTime;

    GroupchatVoiceRecorder(GroupchatActivity activity) {
        this.activity = activity;
    }

    /** False when the microphone is not allowed (it is asked for) or can't be used. */
    boolean start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return false;
        }
        file = new File(activity.getFilesDir(), "chat/voice_" + System.currentTimeMillis() + ".amr");
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        activity.micHandler.post(this);
        return true;
    }

    @Override
    public void run() {
        if (recorder != null) {
            int levels = activity.micDrawables.length;
            activity.micHandler.sendEmptyMessage(Math.min(recorder.getMaxAmplitude() * levels / 32768, levels - 1));
            activity.micHandler.postDelayed(this, 100);
        }
    }

    /** The whole seconds recorded, or -1 when nothing is recording. */
    int stop() {
        if (recorder == null) {
            return -1;
        }
        activity.micHandler.removeCallbacks(this);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped at once: nothing was recorded.
        }
        recorder.release();
        recorder = null;
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    void discard() {
        if (stop() >= 0) {
            file.delete();
        }
    }
}
