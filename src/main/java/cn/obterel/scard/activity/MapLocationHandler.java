/*
 * Handler that answers every message, whatever its what value, by refreshing the map screen's
 * device with false passed in.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

class MapLocationHandler extends Handler {
  final MapLocationActivity activity;

  MapLocationHandler(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message message) {
    activity.refreshDevice(false);
  }
}
