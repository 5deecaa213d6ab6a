// Stand-in for the Easemob chat SDK (a chat server no registry serves): the chat session of the
// logged-in user with the in-memory chat server. Sending, acks and downloads run at once on the
// caller's thread and report through their callbacks.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.io.IOException;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    ChatServer server;

    public static EMChatManager getInstance() {
        return instance;
    }

    void start(ChatServer server) {
        this.server = server;
        currentUser = null;
    }

    /** Any non-empty user name and password log in. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            callback.onError(-1, "invalid user or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /**
     * unbindDeviceToken is ignored here, unlike the Easemob SDK, which uses it to decide whether
     * to unbind the device's push token on logout.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The conversation with a user or in a group, each message's direction as the logged-in user sees it. */
    public EMConversation getConversation(String username) {
        EMConversation conversation = server.conversation(username);
        for (EMMessage message : conversation.messages) {
            if (message.from != null) {
                message.direct = message.from.equals(currentUser) ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE;
            }
        }
        return conversation;
    }

    /** The stored message of this id in any conversation; null when there is none. */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : server.conversations.values()) {
            for (EMMessage message : conversation.messages) {
                if (message.msgId.equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    /** Clears the history of a conversation. */
    public boolean clearConversation(String username) {
        server.conversation(username).messages.clear();
        return true;
    }

    /**
     * Stores the message in its conversation (once, so a resend keeps its place) and delivers it:
     * a file or voice is uploaded first. Without a login, or when the file can't be read, the
     * message fails.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        EMConversation conversation = server.conversation(message.to);
        if (!conversation.messages.contains(message)) {
            conversation.messages.add(message);
        }
        message.status = EMMessage.Status.INPROGRESS;
        try {
            if (currentUser == null) {
                throw new IOException("not logged in");
            }
            if (message.body instanceof FileMessageBody) {
                FileMessageBody body = (FileMessageBody) message.body;
                body.remoteUrl = server.upload(ChatServer.read(body.localUrl));
            }
        } catch (IOException e) {
            message.status = EMMessage.Status.FAIL;
            callback.onError(-1, e.getMessage());
            return;
        }
        message.from = currentUser;
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }

    /** Downloads a received message's attachment again; its status tells how that went. */
    public void asyncFetchMessage(EMMessage message) {
        FileMessageBody body = (FileMessageBody) message.body;
        try {
            server.download(body.remoteUrl, body.localUrl);
            message.status = EMMessage.Status.SUCCESS;
        } catch (IOException e) {
            message.status = EMMessage.Status.FAIL;
        }
    }

    public void downloadFile(String remoteUrl, String localFilePath, EMCallBack callback) {
        try {
            server.download(remoteUrl, localFilePath);
        } catch (IOException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        callback.onSuccess();
    }

    /** Tells the sender that the logged-in user has read the message: the sender's copy is acked. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        for (EMMessage message : server.conversation(from).messages) {
            if (message.msgId.equals(msgId)) {
                message.isAcked = true;
            }
        }
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }
}
