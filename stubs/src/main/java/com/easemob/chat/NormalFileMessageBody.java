// Stand-in for the Easemob chat SDK (a chat server no registry serves): a file message's content;
// it travels in Intents to the screen that shows the file.
package com.easemob.chat;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody {
    NormalFileMessageBody() {
    }

    public NormalFileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
    }
}
