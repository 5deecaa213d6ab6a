package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

class ElectronicFenceMapHandler extends Handler {
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapHandler(
      final ElectronicFenceMapActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // 4659: the device position is known; any other message falls back to phone location
    if (msg.what == 4659) {
      activity.moveToPosition(activity.devicePosition);
      // locationType is set to 1 only in this branch; the phone-location branch leaves it
      // unchanged.
      activity.locationType = 1;
    } else {
      activity.startPhoneLocation();
    }
  }
}
