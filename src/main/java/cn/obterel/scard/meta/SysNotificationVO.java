/*
 * A system notice: its text, a numeric type and a timestamp, all read-only through getters.
 */
package cn.obterel.scard.meta;

public class SysNotificationVO {
    private long timestamp;
    private String content;
    private int type;

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
