// Stand-in for the AMap location SDK's LocationManagerProxy (a device service no registry serves
// in this old form): hands on to Android's LocationManager and delivers its last known fix once,
// converted to map coordinates, on the main thread; with no fix the location carries an error code.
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
    private Runnable pending;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** The app always switches GPS off: fixes come from the network provider alone. */
    public void setGpsEnable(boolean enable) {
    }

    /** "lbs" asks the network provider. */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        // The provider, minTime and minDistance arguments are ignored, and only one fix is ever
        // posted, whereas the SDK keeps delivering fixes every minTime while the request stands.
        Location fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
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
