/*
 * Carries one push message: a numeric type, the card it concerns, the item id, and the title and
 * description to show.
 */
package cn.obterel.scard.meta;

/**
 * A push message, as the push service hands it over in its extra.
 */
public class GeTuiNotificationVO {
    private int type;
    private String deviceId;
    private String id;
    private String title;
    private String desc;

    public int getType() {
        return type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
