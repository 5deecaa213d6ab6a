/*
 * Builds a contact from its user name alone: the nick copies the name, and the header letter
 * groups the contact in an alphabetic list.
 */
package cn.obterel.scard.meta;

/**
 * A chat contact.
 */
public class User {
    private String username;
    private String header;
    private String nick;
    /**
     * Never set in this class, so it stays 0.
     */
    private int unreadMsgCount;

    /** A contact by user name, shown by that name under its first letter ("#" for others). */
    public User(String username) {
        this.username = username;
        this.nick = username;
        // Only an upper-cased A to Z letter keeps its own header. For example "bob" gives 'B' and
        // header "B", "7ab" gives '7' and header "#", and an empty name gives "#" directly.
        char first = username.isEmpty() ? '#' : Character.toUpperCase(username.charAt(0));
        this.header = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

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
