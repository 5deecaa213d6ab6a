/*
 * Small helpers: read an EditText's text without surrounding whitespace, and turn a search-service
 * LatLonPoint into the map library's LatLng.
 */
package cn.obterel.scard.util;

import android.widget.EditText;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class CoordinateUtil {

    /** The trimmed text, "" when empty. */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
