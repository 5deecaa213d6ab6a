/*
 * Confirm-dialog callback for a reject click: when the user accepts, it passes the member, group
 * and row position held by its RejectFollowClickListener parent to updateFollowerStatus.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class RejectFollowCallback implements DialogUtil.DialogCallback{
    RejectFollowClickListener parent;

    RejectFollowCallback(RejectFollowClickListener rejectFollowClickListener) {
        this.parent = rejectFollowClickListener;
    }

    @Override
    public void onAccept() {
        // 2: follow request rejected
        parent.adapter.updateFollowerStatus(2, parent.member, parent.group, parent.position);
    }
    }
