// Stand-in for the AMap location SDK (see LocationManagerProxy): a fix, converted to map
// coordinates with map2d's own converter, with its error code.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;

import java.util.Locale;

public class AMapLocation extends Location {
    private final AMapLocException exception;

    AMapLocation(Location fix, int errorCode) {
        super(fix == null ? new Location("lbs") : fix);
        exception = new AMapLocException(errorCode);
        if (fix != null) {
            // The SDK answers map (GCJ-02) coordinates; Android's fix is GPS (WGS-84).
            LatLng point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(fix.getLatitude(), fix.getLongitude())).convert();
            setLatitude(point.latitude);
            setLongitude(point.longitude);
        }
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    /** The stand-in has no city data: the code is that of the fix's one-degree cell. */
    public String getCityCode() {
        return String.format(Locale.US, "%d,%d", (int) Math.floor(getLatitude()), (int) Math.floor(getLongitude()));
    }
}
