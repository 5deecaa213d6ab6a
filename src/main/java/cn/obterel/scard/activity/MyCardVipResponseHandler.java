/*
 * Handles the device list reply for MyCardVipActivity. It parses the devices and caches them in
 * the application object. When asked, it auto-selects the only device, then shows all devices
 * through a new MyCardVipAdaper. An empty body does nothing at all, not even a cache update.
 */
package cn.obterel.scard.activity;

import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.MyCardVipAdaper;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

class MyCardVipResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
  final MyCardVipActivity activity;
  final boolean autoSelect;

  MyCardVipResponseHandler(MyCardVipActivity activity, boolean autoSelect) {
    this.activity = activity;
    this.autoSelect = autoSelect;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    if (!TextUtils.isEmpty(responseString)) {
      Gson gson = new Gson();
      // The parsed array goes into the cache before the emptiness check, so an empty array still
      // replaces the cached devices.
      DeviceVO[] deviceList = gson.fromJson(
          responseString,
          DeviceVO[].class
      );
      // 设置缓存
      SCardApplication.getInstance().setDevices(deviceList);
      // 没有设备
      if ( deviceList == null || deviceList.length == 0 ) return;
      // 如果只有一个卡，那么自动选中
      if ( autoSelect && deviceList.length == 1 ) {
        // Runs only with autoSelect and exactly one device; the id is parsed with Long.valueOf and
        // the user is stored back through setUser.
        UserVO user = SCardApplication.getInstance().getUserVO();
        user.setSelectedDeviceId(Long.valueOf(deviceList[0].getId()));
        SCardApplication.getInstance().setUser( user );
      }
      // Copied into an ArrayList because Arrays.asList only gives a fixed-size view of the array.
      List<DeviceVO> allDevices = new ArrayList<DeviceVO>( Arrays.asList( deviceList ) ) ;
      // Empty or null results return earlier, so the list keeps whatever adapter it had.
      // A screen left before the answer has no list view any more.
      if (activity.listView != null) activity.listView.setAdapter(new MyCardVipAdaper(allDevices, activity));
    }
  }

  @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    LogUtils.log(responseString);
  }
}
