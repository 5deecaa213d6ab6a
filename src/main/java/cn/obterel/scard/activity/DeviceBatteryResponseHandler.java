/*
 * Handles the device status reply for the map screen. It parses the device and stores it on the
 * activity. It marks the location time label as offline when the device is not online, then picks
 * one of six battery icons. It relies on the activity's builder already holding the label built by
 * the GPS location reply, and shares the device, builder and views with the activity.
 */
package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.zhongdoukeji.Scard.R;

import cz.msebera.android.httpclient.Header;

class DeviceBatteryResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
  final MapLocationActivity activity;

  DeviceBatteryResponseHandler(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    // Stays 0 if parsing fails, so a broken reply still shows the lowest battery icon.
    int battery = 0;
    try {
      activity.device = new Gson().fromJson(
          responseString,
          DeviceVO.class
      );
      // A non-numeric battery value throws here, which skips the time label update below but keeps
      // the parsed device on the activity.
      battery = Integer.valueOf(activity.device.getBattery());
      if (activity.device.isOnline()) {
        activity.mTimeTypeText.setText(activity.builder.toString());
      } else {
        // Turns the trailing ')' into '/离线)', so '(GPS)' becomes '(GPS/离线)', and adds '(离线)' to
        // a time without a fix type; builder must already be filled.
        if (activity.builder.charAt(activity.builder.length() - 1) == ')') {
          activity.builder.deleteCharAt(activity.builder.length() - 1);
          activity.builder.append("/离线)");
        } else {
          activity.builder.append("(离线)");
        }
        activity.mTimeTypeText.setText(activity.builder.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The icon is made visible even after a failed parse. Each band spans 17 points: 50 falls in
    // 34 to 50 and shows icon_battery_3. A value below 0 or above 100 sets no icon, leaving the
    // previous image.
    activity.batteryImg.setVisibility(View.VISIBLE);
    if (battery >= 0 && battery < 17) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_1);
    } else if (battery >= 17 && battery < 34) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_2);
    } else if (battery >= 34 && battery < 51) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_3);
    } else if (battery >= 51 && battery < 68) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_4);
    } else if (battery >= 68 && battery < 85) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_5);
    } else if (battery >= 85 && battery <= 100) {
      activity.batteryImg.setImageResource(R.drawable.icon_battery_6);
    }

  }

  @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    LogUtils.log(responseString);
  }
}
