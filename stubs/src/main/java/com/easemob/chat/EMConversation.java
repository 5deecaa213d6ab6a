// Stand-in for the Easemob chat SDK (a chat server no registry serves): the messages with one user
// or in one group, oldest first.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    final List<EMMessage> messages = new ArrayList<EMMessage>();

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    /** Messages from others that the user has not seen yet. */
    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread && message.direct == EMMessage.Direct.RECEIVE) {
                count++;
            }
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }
}
