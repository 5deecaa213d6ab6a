// Stand-in for the Easemob chat SDK (a chat server no registry serves): a voice message's content.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
    int length;

    VoiceMessageBody() {
    }

    /** A recorded file and its length in seconds. */
    public VoiceMessageBody(File voiceFile, int length) {
        fileName = voiceFile.getName();
        localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
