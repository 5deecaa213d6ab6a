/*
 * Handles the device position lookup for the fence map: a parsed place hands its coordinates to
 * showDeviceLocation, while a "[]" reply, a parse error, or a failure whose body parses sends an
 * empty message 0 to the activity's locationHandler.
 */
package cn.obterel.scard.activity;

import android.util.Log;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.PlaceVO;
import cn.obterel.scard.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class ElectronicFenceMapPlaceHandler extends TextHttpResponseHandler {
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapPlaceHandler(
      final ElectronicFenceMapActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final String response) {
    // The constant-first equals keeps a null body out of this test; such a body then fails in
    // parsing and takes the catch path.
    if (!"[]".equals(response)) {
      try {
        final Gson gson = new Gson();
        final PlaceVO place = gson.fromJson(response,
            PlaceVO.class);
        final String[] location = place.getLocation();
        final String lat = location[1];
        // The array holds longitude first, then latitude: ["116.3","39.9"] gives lng 116.3 and lat
        // 39.9; fewer than two entries throws into the catch.
        final String lng = location[0];
        activity.showDeviceLocation(lat, lng);
      } catch (final Exception e) {
        Log.i("ElectronicFenceMapActivity", "解析失败");
        activity.locationHandler.sendEmptyMessage(0);
      }
    } else {
      activity.locationHandler.sendEmptyMessage(0);
    }
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final String response, final Throwable error) {
    LogUtils.log(response);
    // Only onFailure dismisses the loading indicator here; onSuccess leaves it unchanged.
    activity.dismissLoading();
    MsgVO errorMsg;
    try {
      // The parsed message is never shown; parsing only picks the branch, and a null body parses
      // to null without throwing, so it also sends message 0.
      errorMsg = new Gson().fromJson(response,
          MsgVO.class);

      Toast.makeText(activity,
          "获取宝贝位置失败,将使用手机定位",
          Toast.LENGTH_SHORT).show();
      activity.locationHandler.sendEmptyMessage(0);
    } catch (final Exception e) {
      // Malformed JSON ends here, which toasts but sends no message to locationHandler.
      Toast.makeText(activity,
          "获取宝贝位置失败,请检查网络后退出重试",
          Toast.LENGTH_SHORT).show();
    }
  }
}
