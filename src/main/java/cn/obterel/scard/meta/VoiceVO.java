/*
 * Server fields have only getters. The three state fields have setters and stay null or false
 * until the app sets them, so a freshly parsed message is neither saved locally, playing nor
 * marked new.
 */
package cn.obterel.scard.meta;

/**
 * A voice message of the card chat; content is its URL, isOwner 0 came from the card.
 * localPath, playing and newMsg are the app's own state.
 */
public class VoiceVO {
    private String id;
    private String content;
    /**
     * Null until the app stores the path of a saved copy of the audio.
     */
    private String localPath;
    private int isOwner;
    /** Length in seconds, and when it was sent (ms), the cursor of older pages. */
    private int duration;
    private long time;
    /**
     * False by default; the app turns it on and off as playback starts and stops.
     */
    private boolean playing;
    /**
     * False by default; set by the app, not read from the server.
     */
    private boolean newMsg;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }
}
