// Stand-in for the audio library of the card chat (a device: microphone and speaker): what the
// app calls. Recording writes a WAV file of silence (8 kHz, mono, 16 bit) for as long as the
// record is held; playing reads a WAV file, or fetches it from a URL, and reports its start, its
// level every tenth of a second and its end. Reports go to the handlers given to setHandlers.
package com.mycompany.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AudioInterface {
    static Context context;
    /** The longest recording, in seconds. */
    static int maxRecordSeconds;

    static final int SAMPLE_RATE = 8000;
    /** Levels run from 0 (silence) to LEVELS - 1 (full scale). */
    static final int LEVELS = 10;
    static final int LEVEL_MILLIS = 100;
    /** Finish codes besides a length in seconds: too short, cancelled, not written. */
    static final int TOO_SHORT = 0;
    static final int CANCELLED = -1;
    static final int FAILED = -2;

    private static final Object PLAYBACK = new Object();
    private static Handler timer;
    private static Handler recordStart, countdown, recordFinish, playStart, playProgress, playEnd;
    private static long recordStartedAt;
    private static Runnable tick;
    private static String playing;
    private static boolean playStarted;
    private static int playGeneration;

    public static void init(Context ctx, int maxSeconds, int flags) {
        context = ctx.getApplicationContext();
        maxRecordSeconds = maxSeconds;
        timer = new Handler(Looper.getMainLooper());
        recordStartedAt = -1;
        playing = null;
    }

    /** Where recording (start, seconds held, finish) and playing (start, level, end) report. */
    public static void setHandlers(Handler recordStart, Handler countdown, Handler recordFinish,
                                   Handler playStart, Handler playProgress, Handler playEnd) {
        AudioInterface.recordStart = recordStart;
        AudioInterface.countdown = countdown;
        AudioInterface.recordFinish = recordFinish;
        AudioInterface.playStart = playStart;
        AudioInterface.playProgress = playProgress;
        AudioInterface.playEnd = playEnd;
    }

    /** Starts recording; each second held is reported, and the limit stops it. */
    public static void startRecord() {
        if (recordStartedAt >= 0) {
            return;
        }
        recordStartedAt = SystemClock.uptimeMillis();
        send(recordStart, 0, null);
        tick(0);
    }

    private static void tick(final int seconds) {
        send(countdown, seconds, null);
        if (seconds >= maxRecordSeconds) {
            stopRecord();
            return;
        }
        tick = new Runnable() {
            @Override
            public void run() {
                tick(seconds + 1);
            }
        };
        timer.postAtTime(tick, recordStartedAt + (seconds + 1) * 1000L);
    }

    /** Ends recording: the WAV file and its whole seconds, or TOO_SHORT under one second. */
    public static void stopRecord() {
        finishRecord(false);
    }

    public static void cancelRecord() {
        finishRecord(true);
    }

    private static void finishRecord(boolean cancel) {
        if (recordStartedAt < 0) {
            return;
        }
        long millis = Math.min(SystemClock.uptimeMillis() - recordStartedAt, maxRecordSeconds * 1000L);
        timer.removeCallbacks(tick);
        recordStartedAt = -1;
        int seconds = (int) (millis / 1000);
        if (cancel) {
            send(recordFinish, CANCELLED, null);
        } else if (seconds < 1) {
            send(recordFinish, TOO_SHORT, null);
        } else {
            File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".wav");
            try {
                writeSilence(file, millis);
                send(recordFinish, seconds, file);
            } catch (IOException e) {
                send(recordFinish, FAILED, null);
            }
        }
    }

    private static void writeSilence(File file, long millis) throws IOException {
        int dataLength = (int) (millis * SAMPLE_RATE / 1000) * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(b.array());
        } finally {
            out.close();
        }
    }

    /** Plays a WAV (or raw 16 bit) file; start and end report the path. */
    public static void startPlay(String path, int sampleRate, int channels) {
        stopPlay();
        playing = path;
        try {
            play(path, readAll(new FileInputStream(path)), sampleRate, channels);
        } catch (IOException e) {
            playing = null;
            send(playEnd, FAILED, path);
        }
    }

    /** Fetches the sound at the URL, then plays it; start and end report the URL. */
    public static void startPlayRmt(final String url, final int sampleRate, final int channels) {
        stopPlay();
        playing = url;
        final int generation = playGeneration;
        new Thread() {
            @Override
            public void run() {
                byte[] bytes = null;
                try {
                    bytes = readAll(new URL(url).openStream());
                } catch (IOException e) {
                    // reported as the end below
                }
                final byte[] sound = bytes;
                timer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != playGeneration) {
                            return;
                        }
                        if (sound == null) {
                            playing = null;
                            send(playEnd, FAILED, url);
                        } else {
                            play(url, sound, sampleRate, channels);
                        }
                    }
                });
            }
        }.start();
    }

    private static void play(final String key, byte[] sound, int sampleRate, int channels) {
        boolean wav = sound.length >= 44 && "RIFF".equals(new String(sound, 0, 4, StandardCharsets.US_ASCII));
        ByteBuffer samples = ByteBuffer.wrap(sound, wav ? 44 : 0, sound.length - (wav ? 44 : 0))
                .order(ByteOrder.LITTLE_ENDIAN);
        int perStep = Math.max(1, sampleRate * channels * LEVEL_MILLIS / 1000);
        long startAt = SystemClock.uptimeMillis();
        playStarted = true;
        send(playStart, 0, key);
        int step = 0;
        while (samples.remaining() >= 2) {
            int peak = 0;
            for (int i = 0; i < perStep && samples.remaining() >= 2; i++) {
                peak = Math.max(peak, Math.abs((int) samples.getShort()));
            }
            final int level = Math.min(LEVELS - 1, peak * LEVELS / 32768);
            timer.postAtTime(new Runnable() {
                @Override
                public void run() {
                    send(playProgress, level, key);
                }
            }, PLAYBACK, startAt + step++ * LEVEL_MILLIS);
        }
        timer.postAtTime(new Runnable() {
            @Override
            public void run() {
                playing = null;
                playStarted = false;
                send(playEnd, 0, key);
            }
        }, PLAYBACK, startAt + step * LEVEL_MILLIS);
    }

    /** Stops what plays (its end is reported) or is being fetched. */
    public static void stopPlay() {
        timer.removeCallbacksAndMessages(PLAYBACK);
        playGeneration++;
        if (playing != null && playStarted) {
            send(playEnd, 0, playing);
        }
        playing = null;
        playStarted = false;
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
