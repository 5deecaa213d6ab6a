// Stand-in for the Umeng share SDK (a host program, see UMSocialService): the WeChat content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
    @Override
    public SHARE_MEDIA platform() {
        return SHARE_MEDIA.WEIXIN;
    }
}
