/*
 * Groups family members under an int type. Equality and hash code use only the type, so two groups
 * with the same type but different member lists are equal and hash alike.
 */
package cn.obterel.scard.meta;

import java.util.List;

public class FamilyMemberGroup {
    public int type;
    public List<FamilyMember> familyMemberList;

    @Override
    public boolean equals(Object o) {
        boolean r = false;
        if (o != null) {
            if (o == this) {
                r = true;
            } else if (o instanceof FamilyMemberGroup) {
                FamilyMemberGroup group = (FamilyMemberGroup) o;
                if (type == group.type) {
                    r = true;
                }
            }
        }
        return r;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
