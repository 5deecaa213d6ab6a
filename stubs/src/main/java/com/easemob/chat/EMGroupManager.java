// Stand-in for the Easemob chat SDK (a chat server no registry serves): the groups of the
// logged-in user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** The groups the logged-in user is a member of; none when nobody is logged in. */
    public List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<EMGroup>();
        String user = EMChatManager.getInstance().getCurrentUser();
        for (EMGroup group : EMChatManager.getInstance().server.groups) {
            if (group.members.contains(user)) {
                mine.add(group);
            }
        }
        return mine;
    }

    /** Null when the logged-in user is in no group of that id. */
    public EMGroup getGroup(String groupId) {
        for (EMGroup group : getAllGroups()) {
            if (group.groupId.equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
