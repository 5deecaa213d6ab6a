// Stand-in for the Easemob chat SDK (a chat server no registry serves): the SDK entry point.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    Context appContext;

    public static EMChat getInstance() {
        return instance;
    }

    /** Starts the in-memory chat server from its seed; nobody is logged in yet. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMChatManager.getInstance().start(new ChatServer(appContext));
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
