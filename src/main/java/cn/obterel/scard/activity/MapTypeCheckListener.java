/*
 * Switches the map screen's map to the normal map when the toggle is checked and to the satellite
 * map when it is unchecked.
 */
package cn.obterel.scard.activity;

import android.widget.CompoundButton;

import com.amap.api.maps2d.AMap;

class MapTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
  final MapLocationActivity activity;

  MapTypeCheckListener(MapLocationActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if ( isChecked ) {
      activity.map.setMapType(AMap.MAP_TYPE_NORMAL);
    } else {
      activity.map.setMapType(AMap.MAP_TYPE_SATELLITE);
    }
  }
}
