// Stand-in for the Umeng share SDK (a host program, see UMSsoHandler): a handler without an app key.
package com.umeng.socialize.sso;

public class j extends UMSsoHandler {
}
