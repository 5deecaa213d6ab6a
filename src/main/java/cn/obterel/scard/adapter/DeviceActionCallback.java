/*
 * Dialog callback that, once the user accepts, asks the bound VIP card row's view holder to delete
 * its device.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.util.DialogUtil;

class DeviceActionCallback implements DialogUtil.DialogCallback {
    final MyCardVipAdaper.ViewHolder viewHolder;

    DeviceActionCallback(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAccept() {
        viewHolder.deleteDevice();
    }
}
