// Stand-in for the AMap search services SDK (see PoiSearch): a POI's details.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
