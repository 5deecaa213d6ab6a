/*
 * Holds one banner's data. Only drawableId has a setter; the other fields are filled when banners
 * are parsed from JSON.
 */
package cn.obterel.scard.meta;

/**
 * A banner page: a local drawable (the guide), or an advertisement with a title, an image and a link.
 */
public class BannerVO {
    /**
     * Stays 0 for a banner parsed from JSON that has no such key.
     */
    private int drawableId;
    private String title;
    private String imgUrl;
    private String url;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
