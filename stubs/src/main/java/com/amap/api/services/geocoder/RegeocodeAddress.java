// Stand-in for the AMap search services SDK (see GeocodeSearch): a point's address. Without map
// data the address is the point's "lat,lng" text and the city code that of its one-degree cell.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class RegeocodeAddress {
    private final LatLonPoint point;

    RegeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public String getFormatAddress() {
        return String.format(Locale.US, "%.6f,%.6f", point.getLatitude(), point.getLongitude());
    }

    public String getCityCode() {
        return String.format(Locale.US, "%d,%d", (int) Math.floor(point.getLatitude()), (int) Math.floor(point.getLongitude()));
    }
}
