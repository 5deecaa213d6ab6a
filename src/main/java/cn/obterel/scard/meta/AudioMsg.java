package cn.obterel.scard.meta;

/**
 * A finished recording: its length in seconds, when it was made and where the WAV file is.
 */
public class AudioMsg {
    private int iDuration;
    private long time;
    private String path;

    public static AudioMsg gen(int seconds, String wavPath) {
        AudioMsg msg = new AudioMsg();
        msg.iDuration = seconds;
        msg.time = System.currentTimeMillis();
        msg.path = wavPath;
        return msg;
    }

    public int getiDuration() {
        return iDuration;
    }

    public long getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }
}
