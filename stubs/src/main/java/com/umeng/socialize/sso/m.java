// Stand-in for the Umeng share SDK (a host program, see UMSsoHandler): the QQ handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class m extends UMSsoHandler {
    public m(Activity activity, String appId, String appKey) {
    }
}
