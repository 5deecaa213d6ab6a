/*
 * Dialog callback that, when accepted, calls resetCard with false on the bound VIP card row's view
 * holder.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class DismissVipDialogCallback implements DialogUtil.DialogCallback {
    final MyCardVipAdaper.ViewHolder viewHolder;

    DismissVipDialogCallback(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAccept() {
        viewHolder.resetCard(false);
    }
}
