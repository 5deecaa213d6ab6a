/*
 * Read-only data of a fence: id, name, address, centre point, radius and a status code.
 */
package cn.obterel.scard.meta;

public class ElectronicFenceVO {
    private int id;
    private String name;
    private String address;
    /**
     * Coordinates stay the strings they were received as; parse them before doing any arithmetic.
     */
    private String lng;
    private String lat;
    private int radius;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public int getRadius() {
        return radius;
    }

    public int getStatus() {
        return status;
    }
}
