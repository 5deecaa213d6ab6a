// Stand-in for the AMap location SDK (see LocationManagerProxy): a fix with its error code.
package com.amap.api.location;

import android.location.Location;

import java.util.Locale;

public class AMapLocation extends Location {
    private final AMapLocException exception;

    AMapLocation(Location fix, int errorCode) {
        super(fix == null ? new Location("lbs") : fix);
        exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    /** The stand-in has no city data: the code is that of the fix's one-degree cell. */
    public String getCityCode() {
        return String.format(Locale.US, "%d,%d", (int) Math.floor(getLatitude()), (int) Math.floor(getLongitude()));
    }
}
