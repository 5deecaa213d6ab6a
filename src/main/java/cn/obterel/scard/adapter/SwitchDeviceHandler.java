/*
 * Handles the response to making a row's device the selected one. On success it toasts the new
 * name, marks only the matching device as selected, resets push defaults, refreshes devices and
 * redraws the list. On failure it logs the body, toasts, and dismisses the adapter's dialog if it
 * is showing.
 */
package cn.obterel.scard.adapter;

import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.LogUtils;

import cz.msebera.android.httpclient.Header;

class SwitchDeviceHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MyCardVipAdaper.ViewHolder viewHolder;

    SwitchDeviceHandler(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Toast.makeText(viewHolder.adapter.context, "已切换为 " + viewHolder.device.getDeviceName(), Toast.LENGTH_SHORT).show();

        for (DeviceVO device : viewHolder.adapter.devices) {
            // Ids are compared with equals rather than by instance, so an equal copy of the row's
            // device in the list still matches and exactly the matching entries end up selected.
            if (device.getId().equals(viewHolder.device.getId()))
                device.setSelected(true);
            else
                device.setSelected(false);
        }
        SCardApplication.getInstance().resetPushDefaults();
        viewHolder.refreshDevices();
        viewHolder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        LogUtils.log(response);
        Toast.makeText(viewHolder.adapter.context, "设备切换失败!", Toast.LENGTH_SHORT).show();
        if (viewHolder.adapter.dialog.isShowing())
            viewHolder.adapter.dialog.dismiss();
    }
}
