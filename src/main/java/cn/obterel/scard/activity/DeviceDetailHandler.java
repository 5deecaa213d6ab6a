/*
 * Fills the device information screen from a device-detail response. The JSON is parsed into a
 * DeviceDetail, and its registration code, phone, app version and device type are written into
 * four text views. A failed request is only logged.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.meta.DeviceDetail;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class DeviceDetailHandler extends TextHttpResponseHandler {
  final DeviceInfomationActivity activity;

  DeviceDetailHandler(DeviceInfomationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    LogUtils.logResponse(response);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    System.out.println(response);
    Gson gson = new Gson();
    DeviceDetail deviceDetail = gson.fromJson(response, DeviceDetail.class);
    // Fields map to views as follows: appVersion fills romVersionView and deviceType fills
    // swVersionView.
    activity.bindPwView.setText(deviceDetail.getRegCode());
    activity.devicePhoneView.setText(deviceDetail.getPhone());
    activity.romVersionView.setText(deviceDetail.getAppVersion());
    activity.swVersionView.setText(deviceDetail.getDeviceType());
  }
}
