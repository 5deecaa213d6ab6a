/*
 * Describes one card as parsed from the device list JSON. Gson fills the fields by their exact
 * names, so renaming a field leaves it at its default. Being Serializable, a card can go whole
 * into an Intent extra. master and selected also have setters so the app can change them locally.
 */
package cn.obterel.scard.meta;

import java.io.Serializable;

/**
 * A card of the logged-in user, as GET api/device lists it.
 */
public class DeviceVO implements Serializable {
    private String id;
    private String deviceName;
    private String phone;
    private String imei;
    private String grade;
    /**
     * Kept as the string the server sends, not as a number.
     */
    private String battery;
    private boolean online;
    private boolean master;
    private boolean fake;
    private int deviceMode;
    private String classId;
    private String schoolId;
    private String studentId;
    /**
     * The underscore form matches the JSON key; keep it as it stands.
     */
    private String taobao_url;
    /**
     * False by default, including when the JSON leaves it out.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPhone() {
        return phone;
    }

    public String getImei() {
        return imei;
    }

    public String getGrade() {
        return grade;
    }

    public String getBattery() {
        return battery;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public boolean isFake() {
        return fake;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public String getClassId() {
        return classId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTaobao_url() {
        return taobao_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
