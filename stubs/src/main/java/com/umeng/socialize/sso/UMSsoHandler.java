// Stand-in for the Umeng share SDK (a host program, see UMSocialService): a platform's login and
// share handler. The system chooser lists the installed apps itself, so adding one changes nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {
    /** Adds the handler to the share SDK. */
    public void i() {
    }
}
