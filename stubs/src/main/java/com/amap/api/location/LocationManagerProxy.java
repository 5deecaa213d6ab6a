// Stand-in for the AMap location SDK's LocationManagerProxy (a device service no registry serves
// in this old form): hands on to Android's LocationManager and delivers its last known fix once,
// on the main thread; with no fix the location carries an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
    /** The error code of a request that found no fix. */
    static final int NO_FIX = 12;

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean gpsEnabled = true;
    private Runnable pending;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnabled = enable;
    }

    /** "lbs" asks the network provider, and the GPS one too unless setGpsEnable(false); the newest fix wins. */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location gps = gpsEnabled ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        if (gps != null && (fix == null || gps.getTime() > fix.getTime())) {
            fix = gps;
        }
        final AMapLocation location = new AMapLocation(fix, fix == null ? NO_FIX : 0);
        removeUpdates(listener);
        pending = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        };
        handler.post(pending);
    }

    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacks(pending);
    }

    public void destroy() {
        removeUpdates(null);
    }
}
