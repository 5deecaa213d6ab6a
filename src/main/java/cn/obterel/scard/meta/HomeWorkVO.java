package cn.obterel.scard.meta;

public class HomeWorkVO {
    private long timestamp;
    private int needReply;

    public long getTimestamp() {
        return timestamp;
    }

    public int getNeedReply() {
        return needReply;
    }

    public void setNeedReply(int needReply) {
        this.needReply = needReply;
    }
}
