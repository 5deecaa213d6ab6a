package cn.obterel.scard.activity;

import android.content.DialogInterface;

import cn.obterel.scard.util.DialogUtil;

class MapDialogClickListener implements DialogInterface.OnClickListener {
  final MapLocationActivity activity;

  MapDialogClickListener(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Either navigation tool opens the marker position in a map; other items do nothing.
    switch (which) {
      case 0:
      case 1:
        // With no marker yet, either choice is silently ignored.
        if (activity.locationMarker != null) {
          DialogUtil.openMap(activity, activity.locationMarker.getPosition().latitude, activity.locationMarker.getPosition().longitude);
        }
        break;
    }
  }
}
