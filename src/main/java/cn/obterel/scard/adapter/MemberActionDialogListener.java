/*
 * Handles the choice made in the member action list opened by MemberLongClickListener, sending it
 * to the adapter's remove or transfer confirmation.
 */
package cn.obterel.scard.adapter;

import android.content.DialogInterface;

class MemberActionDialogListener implements DialogInterface.OnClickListener {

    MemberLongClickListener parent;

    MemberActionDialogListener(MemberLongClickListener memberLongClickListener) {
        parent = memberLongClickListener;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // The index must match the item order built in MemberLongClickListener; every index other
        // than 1 goes to transfer.
        if (which == 1) {//点击删除时
            parent.adapter.confirmRemoveFollower(parent.member, parent.group);
        } else {//点击转让的操作
            parent.adapter.confirmTransferMaster(parent.member,parent.group);
        }
    }
    }
