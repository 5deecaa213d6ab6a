/*
 * Makes the bound member the owning FamilyMemberAdapter's selectedMember when its button becomes
 * checked, then redraws the list. Unchecking changes nothing, so the selection moves only when
 * another member is checked.
 */
package cn.obterel.scard.adapter;

import android.widget.CompoundButton;

import cn.obterel.scard.meta.FamilyMember;

class MemberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FamilyMemberAdapter owner;
    final FamilyMember member;
    MemberCheckedListener(FamilyMemberAdapter familyMemberAdapter,
            FamilyMember familyMember) {
        owner = familyMemberAdapter;
        member = familyMember;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.selectedMember = member;
            owner.notifyDataSetChanged();
        }
    }
}
