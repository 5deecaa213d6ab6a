// Stand-in for the UnionPay payment plug-in helper (billing, not rebuilt): there is no plug-in
// to install, so the request installs nothing and answers false.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
