// Stand-in for the Easemob chat SDK (a chat server no registry serves): a content kept as a file,
// local on this device and remote on the chat server once uploaded.
package com.easemob.chat;

public abstract class FileMessageBody extends MessageBody implements java.io.Serializable {
    String fileName;
    String localUrl;
    String remoteUrl;

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
