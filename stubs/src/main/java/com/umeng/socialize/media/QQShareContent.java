// Stand-in for the Umeng share SDK (a host program, see UMSocialService): the QQ content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends BaseShareContent {
    @Override
    public SHARE_MEDIA platform() {
        return SHARE_MEDIA.QQ;
    }
}
