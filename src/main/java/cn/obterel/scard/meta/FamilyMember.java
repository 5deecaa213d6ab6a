/*
 * Equality goes by id alone. Lists and sets treat two records with the same id as one member even
 * when nickname, role or status differ.
 */
package cn.obterel.scard.meta;

import java.io.Serializable;

/**
 * A follower of a card: status "1" asks to follow, any other is a family member.
 */
public class FamilyMember implements Serializable {
    private String id;
    private String nickname;
    private String role;
    private boolean master;
    private String phone;
    private String headimgurl;
    private String status;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getStatus() {
        return status;
    }

    /** Members are the same member when their ids are. */
    @Override
    public boolean equals(Object o) {
        // Example: two members with id "7" and different nicknames are equal. A member with a null
        // id is never equal to another member.
        return o instanceof FamilyMember && id != null && id.equals(((FamilyMember) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
