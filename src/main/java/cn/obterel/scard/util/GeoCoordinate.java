package cn.obterel.scard.util;

/**
 * An immutable latitude and longitude pair in degrees, as CoordinateConverter.convert returns it
 * after shifting a GPS fix.
 */
public class GeoCoordinate {
    private final double latitude;
    private final double longitude;

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
