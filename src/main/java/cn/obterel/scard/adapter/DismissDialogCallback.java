/*
 * Dialog callback that, when accepted, calls resetCard with false on the bound card row's view
 * holder.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class DismissDialogCallback implements DialogUtil.DialogCallback {
    final MyCardAdaper.ViewHolder viewHolder;

    DismissDialogCallback(MyCardAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAccept() {
        viewHolder.resetCard(false);
    }
}
