// Stand-in for the AMap search services SDK (see GeocodeSearch): a point to describe.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /** radius in metres; latLonType "autonavi" (map coordinates) or "gps". */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        // The radius and coordinate type are dropped here, unlike AMap, which sends them with the
        // query; only the point decides the result.
        this.point = point;
    }
}
