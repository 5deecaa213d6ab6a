// Stand-in for the audio library of the card chat (a device: microphone and speaker): what the
// app calls.
package com.mycompany.audio;

import android.content.Context;

public class AudioInterface {
    static Context context;
    /** The longest recording, in seconds. */
    static int maxRecordSeconds;

    public static void init(Context ctx, int maxSeconds, int flags) {
        context = ctx.getApplicationContext();
        maxRecordSeconds = maxSeconds;
    }
}
