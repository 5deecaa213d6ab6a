/*
 * Turns the latest location reply into a map point and a time label on the map screen. It converts
 * the raw coordinates and stores the point. It asks the activity to reverse-geocode that point,
 * then rebuilds the shared builder with the fix time and fix type. Finally it always messages the
 * activity's handler, which refreshes the device status.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.meta.LocationVO;
import cn.obterel.scard.util.CoordinateConverter;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.GeoCoordinate;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;

import java.util.Date;

import cz.msebera.android.httpclient.Header;

class GpsLocationResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
  final MapLocationActivity activity;

  GpsLocationResponseHandler(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    try {
      LocationVO location = new Gson()
          .fromJson(
              responseString,
              LocationVO.class
          );
      //转换坐标系
      GeoCoordinate gcoord = CoordinateConverter.convert(
          Double.valueOf(location.getLocation()[1]) / 1E6,
          Double.valueOf(location.getLocation()[0]) / 1E6
      );
      // The converted values come from index 1 of the location array passed first and index 0
      // passed second, each divided by a million, so 39915000 becomes 39.915.
      activity.point = new LatLonPoint(
          gcoord.getLatitude(),
          gcoord.getLongitude()
      );
      activity.reverseGeocode(activity.point);
      // A fresh builder replaces the previous label; if anything above throws, the previous
      // builder stays in place.
      activity.builder = new StringBuilder();
      activity.builder.append(
          DialogUtil.formatDate(
              new Date(location.getUpTime()),
              "MM-dd HH:mm"
          )
      );
      // Types 1, 2 and 3 add a GPS, base-station or WIFI tag; any other type leaves the bare time,
      // which the battery handler then tags with (离线) alone when the device is offline.
      switch(location.getType()) {
        case 1:
          activity.builder.append("(GPS)");
          break;
        case 2:
          activity.builder.append("(基站)");
          break;
        case 3:
          activity.builder.append("(WIFI)");
          break;
      }

    } catch (Exception e) {
    }
    // Sent even when parsing failed, so the device refresh follows every successful reply.
    activity.handler.sendEmptyMessage(0);
  }

  @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    LogUtils.log(responseString);
    ToastUtil.show(
        activity,
        "获取GPS数据失败"
    );
    // As on success, a failed request still triggers the device refresh.
    activity.handler.sendEmptyMessage(0);
  }
}
