/*
 * Holds one notice of the paged lists; only needReply can be changed after the object is built,
 * and every other field is read-only through its getter.
 */
package cn.obterel.scard.meta;

/**
 * A notice of the paged lists (school notices, homework, education news): needReply 1 asks for
 * a receipt, photo is an image URL or empty.
 */
public class NotificationVO {
    private String id;
    private String title;
    private String content;
    private String photo;
    private long timestamp;
    private int needReply;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getNeedReply() {
        return needReply;
    }

    /**
     * The only setter, so a row's receipt state can be updated in place without rebuilding the
     * notice.
     */
    public void setNeedReply(int needReply) {
        this.needReply = needReply;
    }
}
