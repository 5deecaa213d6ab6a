/*
 * Handles the second-level choice list opened from a device's options menu, reaching the row's
 * view holder, device and adapter context through the parent options listener. Choice 0 opens the
 * device's shop link, choice 1 starts the upgrade screen, and any other index does nothing.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.obterel.scard.activity.UpgradeVIPActivity;
import cn.obterel.scard.util.DialogUtil;

class DeviceChoiceClickListener implements DialogInterface.OnClickListener {
    final DeviceOptionsClickListener parentListener;

    DeviceChoiceClickListener(DeviceOptionsClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        switch (index) {
            case 0:
                DialogUtil.openUrl(parentListener.view.getContext(), parentListener.viewHolder.device.getTaobao_url());
                break;
            // The adapter context is cast to Activity because only an Activity can start for a
            // result; the student id and the current device id go along, with request code 0.
            case 1:
                ((Activity) parentListener.viewHolder.adapter.context).startActivityForResult(new Intent(parentListener.viewHolder.adapter.context, UpgradeVIPActivity
                        .class).putExtra("studentId", parentListener.viewHolder.device.getStudentId()).putExtra("oldDeviceId", parentListener.viewHolder.device
                        .getId()), 0);
                break;
        }
    }
}
