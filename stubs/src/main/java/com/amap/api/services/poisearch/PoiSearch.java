// Stand-in for the AMap search services SDK (a server no registry serves): the listener of a POI
// search. The app implements it but starts no POI search, so the search itself is not here.
package com.amap.api.services.poisearch;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }
}
