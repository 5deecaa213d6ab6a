/*
 * One position fix, with its upload time and source type.
 */
package cn.obterel.scard.meta;

/**
 * location is [longitude, latitude], each in millionths of a degree; type 1 GPS, 2 cell, 3 WIFI.
 */
public class LocationVO {
    /**
     * Example: ["113950000", "22540000"] means longitude 113.95° and latitude 22.54°.
     */
    private String[] location;
    private long upTime;
    private int type;

    public String[] getLocation() {
        return location;
    }

    public long getUpTime() {
        return upTime;
    }

    public int getType() {
        return type;
    }
}
