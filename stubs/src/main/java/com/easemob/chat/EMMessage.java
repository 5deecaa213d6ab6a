// Stand-in for the Easemob chat SDK (a chat server no registry serves): one chat message.
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;

    final Type type;
    ChatType chatType = ChatType.Chat;
    String msgId = String.valueOf(lastId.incrementAndGet());
    String from;
    String to;
    boolean listened;
    /** Not yet seen in its conversation (messages that arrived from others). */
    boolean unread;
    MessageBody body;

    EMMessage(Type type) {
        this.type = type;
    }

    /** A new message from the logged-in user; setReceipt names the user or group it goes to. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public boolean isListened() {
        return listened;
    }
}
