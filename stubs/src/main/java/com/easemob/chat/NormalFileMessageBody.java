// Stand-in for the Easemob chat SDK (a chat server no registry serves): a file message's content;
// it travels in Intents to the screen that shows the file.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody implements Parcelable {
    long fileSize;

    NormalFileMessageBody() {
    }

    public NormalFileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
        fileSize = file.length();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
        dest.writeLong(fileSize);
    }

    public static final Creator<NormalFileMessageBody> CREATOR = new Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel in) {
            NormalFileMessageBody body = new NormalFileMessageBody();
            body.fileName = in.readString();
            body.localUrl = in.readString();
            body.remoteUrl = in.readString();
            body.fileSize = in.readLong();
            return body;
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };
}
