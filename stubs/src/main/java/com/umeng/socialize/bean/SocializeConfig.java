// Stand-in for the Umeng share SDK (a host program, see UMSocialService): the platforms the
// share panel offers.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
    final List<SHARE_MEDIA> platforms = new ArrayList<>(Arrays.asList(SHARE_MEDIA.values()));

    /** Removes platforms from the panel. */
    public void b(SHARE_MEDIA... removed) {
        platforms.removeAll(Arrays.asList(removed));
    }

    public boolean isOffered(SHARE_MEDIA platform) {
        return platforms.contains(platform);
    }
}
