/*
 * Second-confirmation callback: on accept, it calls resetCard with true on the card row's view
 * holder reached through the parent dialog listener.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class ResetCardConfirmListener implements DialogUtil.DialogCallback {
    final ResetCardDialogListener parentCallback;

    ResetCardConfirmListener(ResetCardDialogListener parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onAccept() {
        parentCallback.viewHolder.resetCard(true);
    }
}
