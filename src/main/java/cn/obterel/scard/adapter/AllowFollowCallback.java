/*
 * Confirm-dialog callback for an allow click: when the user accepts, it passes the member, group
 * and row position held by its AllowFollowClickListener parent to the adapter's
 * updateFollowerStatus.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class AllowFollowCallback implements DialogUtil.DialogCallback {
    AllowFollowClickListener parent;

    AllowFollowCallback(AllowFollowClickListener allowFollowClickListener) {
        parent = allowFollowClickListener;
    }

    @Override
    public void onAccept() {
        // 0: follow request allowed
        parent.adapter.updateFollowerStatus(0, parent.member, parent.group, parent.position);
    }
    }
