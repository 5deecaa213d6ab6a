/*
 * Dispatches a tapped entry of a device row's options menu by index: show details, unbind, or
 * update the device. Index 2 branches: when purchase is enabled and the device is flagged fake, it
 * opens a nested two-choice list handled by DeviceChoiceClickListener instead of updating.
 */
package cn.obterel.scard.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.DeviceInfomationActivity;
import cn.obterel.scard.util.DialogUtil;

class DeviceOptionsClickListener implements DialogInterface.OnClickListener {
    final MyCardVipAdaper.ViewHolder viewHolder;
    final View view;

    DeviceOptionsClickListener(MyCardVipAdaper.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        switch (index) {
            case 0:
                // The whole device goes under the "data" extra, so its type must be one that
                // Intent.putExtra accepts, such as Serializable or Parcelable.
                viewHolder.adapter.context.startActivity(new Intent(viewHolder.adapter.context, DeviceInfomationActivity.class).putExtra("data", viewHolder.device));
                break;
            case 1:
                viewHolder.unbindDevice();
                break;
            case 2:
                if (DialogUtil.isPurchaseEnabled() && viewHolder.device.isFake()) {
                    // Passing this listener lets the nested choice handler reach the same view
                    // holder and view.
                    DialogUtil.showItemsDialog(view.getContext(), new String[]{"我还没有设备", "我已有设备"}, new DeviceChoiceClickListener(this));
                    return;
                } else {
                    viewHolder.updateDevice();
                    return;
                }
            // Index 3 always updates; any other index falls through and does nothing.
            case 3:
                viewHolder.updateDevice();
        }
    }
}
