// Stand-in for the Umeng share SDK (a host program, see UMSocialService): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, TENCENT, RENREN, DOUBAN
}
