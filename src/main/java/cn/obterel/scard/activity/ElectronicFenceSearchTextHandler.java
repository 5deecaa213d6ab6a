/*
 * On any message, reads the trimmed search box text and asks AMap Inputtips for suggestions within
 * the activity's cityName, with results going to a tips listener tied to this handler.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class ElectronicFenceSearchTextHandler extends Handler {
  final ElectronicFenceSearchActivity activity;

  ElectronicFenceSearchTextHandler(
      final ElectronicFenceSearchActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(final Message msg) {
    final String newText = activity.searchEdit.getText()
        .toString().trim();
    // A new Inputtips is built for each message, so each one starts its own request; the message
    // contents are not read.
    final Inputtips inputTips = new Inputtips(activity, new ElectronicFenceSearchTipsListener(this));
    try {
      inputTips.requestInputtips(newText,
          activity.cityName);
    } catch (final AMapException e) {
      e.printStackTrace();
    }
  }
}
