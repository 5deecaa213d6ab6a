package cn.obterel.scard.meta;

/**
 * A chat contact.
 */
public class User {
    private String username;
    private String header;
    private String nick;
    private int unreadMsgCount;

    public String getUsername() {
        return username;
    }

    public String getHeader() {
        return header;
    }

    public String getNick() {
        return nick;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
