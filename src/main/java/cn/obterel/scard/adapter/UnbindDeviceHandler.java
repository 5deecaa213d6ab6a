/*
 * Handles the response to unbinding a row's device. On success it toasts, removes the row,
 * dismisses the adapter's dialog and publishes the remaining devices to the application. On
 * failure it logs the body, toasts and dismisses the dialog.
 */
package cn.obterel.scard.adapter;

import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.LogUtils;

import cz.msebera.android.httpclient.Header;

class UnbindDeviceHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MyCardVipAdaper.ViewHolder viewHolder;

    UnbindDeviceHandler(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Toast.makeText(viewHolder.adapter.context, "已成功解绑 " + viewHolder.device.getDeviceName(), Toast.LENGTH_SHORT).show();
        // The row is removed by the holder's stored position, so that position must still index
        // this device.
        viewHolder.adapter.removeItem(viewHolder.position);
        if (viewHolder.adapter.dialog.isShowing())
            viewHolder.adapter.dialog.dismiss();

        // A null or empty list is published as null rather than an empty array. For example,
        // unbinding the only device stores null.
        if (viewHolder.adapter.devices != null && viewHolder.adapter.devices.size() > 0) {
            DeviceVO[] devices = new DeviceVO[viewHolder.adapter.devices.size()];
            viewHolder.adapter.devices.toArray(devices);
            SCardApplication.getInstance().setDevices(devices);
        } else {
            SCardApplication.getInstance().setDevices(null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        LogUtils.log(response);
        Toast.makeText(viewHolder.adapter.context, "解绑失败！", Toast.LENGTH_SHORT).show();
        if (viewHolder.adapter.dialog.isShowing())
            viewHolder.adapter.dialog.dismiss();
    }
}
