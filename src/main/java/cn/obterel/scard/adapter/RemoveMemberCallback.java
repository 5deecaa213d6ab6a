/*
 * Confirm-dialog callback that, when the user accepts the removal, passes the stored member and
 * group to the adapter's deleteFollower.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.DialogUtil;

class RemoveMemberCallback implements DialogUtil.DialogCallback{
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;
    FamilyMemberGroup group;

    RemoveMemberCallback(FamilyMemberExpandableAdapter familyMemberExpandableAdapter, FamilyMember member, FamilyMemberGroup group) {
        this.adapter = familyMemberExpandableAdapter;
        this.member = member;
        this.group = group;
    }


    @Override
    public void onAccept() {
        adapter.deleteFollower(member, group);
    }
    }
