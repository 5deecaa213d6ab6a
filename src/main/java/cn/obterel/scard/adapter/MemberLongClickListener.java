/*
 * Long-press handler on a member name that offers transfer and delete actions for anyone except
 * the adapter's current user. MemberActionDialogListener handles the chosen index and reads the
 * member and group back through this object.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.DialogUtil;

//长按名称转让群主
class MemberLongClickListener implements View.OnLongClickListener {
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;
    FamilyMemberGroup group;

    MemberLongClickListener(FamilyMemberExpandableAdapter adapter, FamilyMember member, FamilyMemberGroup group) {
        this.adapter = adapter;
        this.member = member;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View v) {
        // Members are compared by id with equals, so a member with a null id would throw here.
        if (!member.getId().equals(adapter.currentUser.getId())) {
            String[] items = new String[]{"转让","删除"};
            DialogUtil.showItemsDialog(adapter.context, items, new MemberActionDialogListener(this));
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click afterwards.
        return false;
    }
    }
