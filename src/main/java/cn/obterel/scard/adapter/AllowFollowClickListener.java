/*
 * Click handler on a pending follower row that asks for confirmation before allowing the follow.
 * It stores the adapter, member, group and row position so that AllowFollowCallback can read them
 * through its parent field once the user accepts.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.FamilyMember;
import cn.obterel.scard.meta.FamilyMemberGroup;
import cn.obterel.scard.util.DialogUtil;

class AllowFollowClickListener implements View.OnClickListener{
    FamilyMemberExpandableAdapter adapter;
    FamilyMember member;
    FamilyMemberGroup group;
    int position;

    AllowFollowClickListener(FamilyMemberExpandableAdapter adapter, FamilyMember member, FamilyMemberGroup group, int position) {
        this.adapter = adapter;
        this.member = member;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The message joins the member's nickname with the selected device's name, so the
        // application must have a selected device when the click happens.
        DialogUtil.showConfirmDialog(adapter.context, "提示", "是否允许" + member.getNickname() + "关注" + SCardApplication.getInstance().getSelectedDevice().getDeviceName(),
                "确定", "取消", new AllowFollowCallback(this));
    }
    }
