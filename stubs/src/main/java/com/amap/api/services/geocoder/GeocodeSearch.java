// Stand-in for the AMap search services SDK (a server no registry serves): geocoding without map
// data. A point's address is its own "lat,lng" text, and such a text geocodes back to its point;
// other names find nothing. Results come on the main thread with code 0, as the service's do.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeocodeSearch {
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(query.point));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(result, 0);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        Matcher m = LAT_LNG.matcher(query.locationName == null ? "" : query.locationName);
        // Only a name that is wholly a decimal "lat,lng" pair within range finds a place; for
        // example, "39.9, 116.4" gives one address. The SDK looks names up on its server instead.
        if (m.matches() && Math.abs(Double.parseDouble(m.group(1))) <= 90 && Math.abs(Double.parseDouble(m.group(2))) <= 180) {
            LatLonPoint point = new LatLonPoint(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
            found.add(new GeocodeAddress(point, new RegeocodeAddress(point).getFormatAddress()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(found), 0);
            }
        });
    }
}
