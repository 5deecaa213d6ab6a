// Stand-in for the Umeng share SDK (a host program, see UMSocialService): a platform's share
// content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
    public String text;
    public String title;
    public String targetUrl;
    public UMImage image;

    public abstract SHARE_MEDIA platform();

    /** The text. */
    public void d(String text) {
        this.text = text;
    }

    /** The title. */
    public void a(String title) {
        this.title = title;
    }

    /** The link the share opens. */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void a(UMImage image) {
        this.image = image;
    }
}
