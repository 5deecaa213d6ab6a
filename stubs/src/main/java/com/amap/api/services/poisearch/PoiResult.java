// Stand-in for the AMap search services SDK (see PoiSearch): a POI search's result.
package com.amap.api.services.poisearch;

public class PoiResult {
}
