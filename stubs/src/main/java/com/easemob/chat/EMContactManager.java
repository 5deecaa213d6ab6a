// Stand-in for the Easemob chat SDK (a chat server no registry serves): the contacts of the
// logged-in user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** The user names of the logged-in user's contacts; none when nobody is logged in. */
    public List<String> getContactUserNames() {
        List<String> names = EMChatManager.getInstance().server.contacts
                .get(EMChatManager.getInstance().getCurrentUser());
        return names == null ? new ArrayList<String>() : new ArrayList<String>(names);
    }
}
