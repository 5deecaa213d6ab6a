/*
 * Click handler on a pending follower row that asks for confirmation before rejecting the follow.
 * It stores the adapter, member, group and position for RejectFollowCallback to read through its
 * parent field.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.DialogUtil;

class RejectFollowClickListener implements View.OnClickListener{
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;
    FamilyMemberGroup group;
    int position;

    RejectFollowClickListener(FamilyMemberExpandableAdapter familyMemberExpandableAdapter, FamilyMember member, FamilyMemberGroup group, int position) {
        this.adapter = familyMemberExpandableAdapter;
        this.member = member;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The device name is read at click time, so the application must have a selected device.
        // The confirm button label differs from the one in the allow dialog.
        DialogUtil.showConfirmDialog(adapter.context, "提示", "是否拒绝" + member.getNickname() + "关注" + SCardApplication.getInstance().getSelectedDevice().getDeviceName(), "拒绝", "取消"
               , new RejectFollowCallback(this));
    }
    }
