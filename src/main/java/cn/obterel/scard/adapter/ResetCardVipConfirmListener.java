/*
 * Second-confirmation callback: on accept, it calls resetCard with true on the VIP card row's view
 * holder reached through the parent dialog listener.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class ResetCardVipConfirmListener implements DialogUtil.DialogCallback {
    final ResetCardVipDialogListener parentListener;

    ResetCardVipConfirmListener(ResetCardVipDialogListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAccept() {
        parentListener.viewHolder.resetCard(true);
    }
}
