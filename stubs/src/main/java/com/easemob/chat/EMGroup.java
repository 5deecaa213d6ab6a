// Stand-in for the Easemob chat SDK (a chat server no registry serves): a chat group. Its
// description holds the id of the card whose class the group serves.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    String groupId;
    String groupName;
    String description;
    List<String> members = new ArrayList<String>();

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getMembers() {
        return members;
    }
}
