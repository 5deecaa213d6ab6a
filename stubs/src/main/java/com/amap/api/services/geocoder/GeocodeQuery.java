// Stand-in for the AMap search services SDK (see GeocodeSearch): a place name to find, in a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    /**
     * The city is dropped, whereas the SDK uses it to narrow the search.
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
