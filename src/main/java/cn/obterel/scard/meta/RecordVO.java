/*
 * Holds a status code paired with a time value, both read-only through getters.
 */
package cn.obterel.scard.meta;

public class RecordVO {
    private int status;
    private long time;

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
