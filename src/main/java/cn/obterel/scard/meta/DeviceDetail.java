/*
 * A read-only holder of a card's registration code, phone, app version and device type. It has no
 * setters.
 */
package cn.obterel.scard.meta;

public class DeviceDetail {
    private String regCode;
    private String phone;
    private String appVersion;
    private String deviceType;

    public String getRegCode() {
        return regCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
