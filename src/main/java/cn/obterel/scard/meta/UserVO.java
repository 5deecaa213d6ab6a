/*
 * Holds phone, nickname, headimgurl and contact as read-only strings. selectedDeviceId is the one
 * field with a setter, so the chosen device can change on the same object.
 */
package cn.obterel.scard.meta;

public class UserVO {
    private String phone;
    private String nickname;
    private String headimgurl;
    private String contact;
    private long selectedDeviceId;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getContact() {
        return contact;
    }

    public long getSelectedDeviceId() {
        return selectedDeviceId;
    }

    public void setSelectedDeviceId(long selectedDeviceId) {
        this.selectedDeviceId = selectedDeviceId;
    }
}
