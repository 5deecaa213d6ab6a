/*
 * gen stamps a recording with its length and the current wall-clock time in milliseconds.
 */
package cn.obterel.scard.meta;

/**
 * A finished recording (the WAV at wavPath): its length in seconds and when it was made.
 */
public class AudioMsg {
    /**
     * Whole seconds, as given to gen.
     */
    private int iDuration;
    private long time;

    public static AudioMsg gen(int seconds, String wavPath) {
        AudioMsg msg = new AudioMsg();
        msg.iDuration = seconds;
        msg.time = System.currentTimeMillis();
        return msg;
    }

    public int getiDuration() {
        return iDuration;
    }

    public long getTime() {
        return time;
    }
}
