// Stand-in for the Easemob chat SDK (a chat server no registry serves): the chat server, in memory,
// started by EMChat.init and seeded from chat_seed.json beside this class: contacts by user,
// groups, and messages (to, from, type TXT/VOICE/FILE, text, voice length, file name with the text
// as its content). Attachments are kept by remote URL; a received voice is downloaded at once.
package com.easemob.chat;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Easemob SDK, which reaches a remote chat server over the network, this stub keeps
 * everything in memory and invents its content: each seeded voice message carries generated
 * silence of the given length, and uploaded bytes are kept under a local key of the form
 * "chat-files/" plus a running count instead of a network URL. The constructor marks each seeded
 * message SUCCESS and unread, and chooses GroupChat when the recipient matches a seeded group id.
 * A voice whose local copy fails to write is marked FAIL.
 */
class ChatServer {
    private static class Seed {
        Map<String, List<String>> contacts = new HashMap<String, List<String>>();
        List<EMGroup> groups = new ArrayList<EMGroup>();
        List<SeedMessage> messages = new ArrayList<SeedMessage>();
    }

    private static class SeedMessage {
        String to;
        String from;
        String type;
        String text;
        String fileName;
        int length;
    }

    final Map<String, List<String>> contacts;
    final List<EMGroup> groups;
    final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Where attachments of this device are kept. */
    final File localDir;

    ChatServer(Context context) {
        localDir = new File(context.getFilesDir(), "chat");
        Seed seed = new Gson().fromJson(new InputStreamReader(
                ChatServer.class.getResourceAsStream("chat_seed.json"), StandardCharsets.UTF_8), Seed.class);
        contacts = seed.contacts;
        groups = seed.groups;
        for (SeedMessage s : seed.messages) {
            EMMessage message = new EMMessage(EMMessage.Type.valueOf(s.type));
            message.from = s.from;
            message.to = s.to;
            message.status = EMMessage.Status.SUCCESS;
            message.unread = true;
            message.chatType = findGroup(s.to) ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
            if (message.type == EMMessage.Type.TXT) {
                message.body = new TextMessageBody(s.text);
            } else if (message.type == EMMessage.Type.VOICE) {
                VoiceMessageBody voice = new VoiceMessageBody();
                voice.length = s.length;
                attach(message, voice, message.msgId + ".wav", silentWav(s.length));
                try {
                    download(voice.remoteUrl, voice.localUrl);
                } catch (IOException e) {
                    message.status = EMMessage.Status.FAIL;
                }
            } else {
                attach(message, new NormalFileMessageBody(), s.fileName, s.text.getBytes(StandardCharsets.UTF_8));
            }
            conversation(s.to).messages.add(message);
        }
    }

    private boolean findGroup(String id) {
        for (EMGroup group : groups) {
            if (group.groupId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void attach(EMMessage message, FileMessageBody body, String fileName, byte[] content) {
        body.fileName = fileName;
        body.localUrl = new File(localDir, message.msgId + "_" + fileName).getAbsolutePath();
        body.remoteUrl = upload(content);
        message.body = body;
    }

    EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Keeps the content and answers its remote URL. */
    String upload(byte[] content) {
        String url = "chat-files/" + (files.size() + 1);
        files.put(url, content);
        return url;
    }

    /** Writes the content kept under the remote URL to the local file. */
    void download(String remoteUrl, String localPath) throws IOException {
        byte[] content = files.get(remoteUrl);
        if (content == null) {
            throw new IOException("no such file: " + remoteUrl);
        }
        File file = new File(localPath);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

    static byte[] read(String localPath) throws IOException {
        RandomAccessFile file = new RandomAccessFile(localPath, "r");
        try {
            byte[] content = new byte[(int) file.length()];
            file.readFully(content);
            return content;
        } finally {
            file.close();
        }
    }

    /** A WAV file of silence: 8 kHz, 8 bit, mono. */
    private static byte[] silentWav(int seconds) {
        int size = 8000 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
