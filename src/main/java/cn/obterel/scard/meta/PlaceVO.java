/*
 * Holds a location as an array of strings; nothing here parses them.
 */
package cn.obterel.scard.meta;

public class PlaceVO {
    private String[] location;

    public String[] getLocation() {
        return location;
    }
}
