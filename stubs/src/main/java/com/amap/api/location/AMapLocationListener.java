// Stand-in for the AMap location SDK (see LocationManagerProxy): receives the fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
