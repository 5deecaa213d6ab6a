// Stand-in for the Umeng share SDK (a host program no registry serves): it keeps the share text
// and the contents set per platform, and its share panel is the system's ACTION_SEND chooser
// with the text and link of the first offered platform's content (else the plain share text).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> contents = new ArrayList<>();
    private String text;

    /** The share text. */
    public void a(String text) {
        this.text = text;
    }

    public SocializeConfig c() {
        return config;
    }

    /** The content for its platform, replacing an earlier one of the same platform. */
    public void a(BaseShareContent content) {
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).platform() == content.platform()) {
                contents.remove(i);
            }
        }
        contents.add(content);
    }

    /** Opens the share panel. */
    public void a(Activity activity, boolean forceAllPlatforms) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        for (BaseShareContent content : contents) {
            if (forceAllPlatforms || config.isOffered(content.platform())) {
                send.putExtra(Intent.EXTRA_SUBJECT, content.title);
                send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content.targetUrl) ? content.text
                        : content.text + "\n" + content.targetUrl);
                break;
            }
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}
