/*
 * Wraps the map library's converter in one static call and hands back a GeoCoordinate, so callers
 * need no map library types.
 */
package cn.obterel.scard.util;

import com.amap.api.maps2d.model.LatLng;

/**
 * Converts a device's GPS fix (WGS-84) to the coordinate system of the map (GCJ-02), through the
 * map library's own converter. Points outside China are not offset.
 */
public class CoordinateConverter {

    public static GeoCoordinate convert(double lat, double lng) {
        // A new converter is made per call; from(GPS) marks the input as a raw satellite fix
        // before coord and convert run.
        LatLng point = new com.amap.api.maps2d.CoordinateConverter()
                .from(com.amap.api.maps2d.CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
        return new GeoCoordinate(point.latitude, point.longitude);
    }
}
