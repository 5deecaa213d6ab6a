// Stand-in for the Easemob chat SDK (a chat server no registry serves): the chat session of the
// logged-in user, kept in memory.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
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

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }
}
