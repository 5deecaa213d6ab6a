/*
 * Runs one group chat. onCreate binds views, builds the message adapter and resets the unread
 * count. Every outgoing message passes through send, which builds a group message addressed to
 * groupId and hands it to EMChatManager with a GroupchatSendCallback, then redraws the list. Text
 * comes from the send button, voice comes from GroupchatSpeakTouchListener through sendVoice, and
 * files come from a system picker whose pick is copied into app storage before sending. The static
 * instance lets other classes reach the open chat, and onDestroy clears it only while it still
 * points here.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.adapter.ChatMessageAdapter;
import cn.obterel.scard.adapter.VoicePlayClickListener;
import cn.obterel.scard.util.PreferenceUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.zhongdoukeji.Scard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Chat of the selected card's group (the first id stored under "GroupList"): its messages, text,
 * voice and files to send, and the group's details from the title bar.
 */
public class GroupchatActivity extends Activity {
    /**
     * Request code of the content picker; onActivityResult tells it apart from the 17 to 22 range
     * used for resends.
     */
    static final int REQUEST_PICK_CONTENT = 1;

    /**
     * Set in onCreate only after a group was found, so it is never set by a screen that finishes
     * at once.
     */
    public static GroupchatActivity instance;
    /** The message whose voice is playing, if any. */
    public String playMsgId;

    @Bind(R.id.groupchat_title)
    TextView mTitleText;
    @Bind(R.id.groupchat_list)
    ListView mListView;
    @Bind(R.id.groupchat_input)
    EditText mEditText;
    @Bind(R.id.groupchat_send)
    View mSendButton;
    @Bind(R.id.groupchat_mode_voice)
    View mModeVoiceButton;
    @Bind(R.id.groupchat_mode_keyboard)
    View mModeKeyboardButton;
    @Bind(R.id.groupchat_speak)
    TextView mSpeakButton;
    @Bind(R.id.groupchat_more)
    View mMoreView;
    @Bind(R.id.groupchat_recording)
    View mRecordingView;
    @Bind(R.id.groupchat_recording_hint)
    TextView mRecordingHint;
    @Bind(R.id.groupchat_mic)
    ImageView micImage;

    /**
     * Four mic levels, indexed 0 to 3; the array length sets how GroupchatSpeakTouchListener
     * scales the amplitude.
     */
    Drawable[] micDrawables;
    GroupchatMicHandler micHandler;
    GroupchatSpeakTouchListener speakListener;
    String groupId;
    ChatMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> groups = PreferenceUtils.getList(this, "GroupList");
        // This check runs before setContentView and binding, so on this path no view, adapter or
        // speakListener exists; onResume skips because adapter is null, and onDestroy skips
        // because instance is not this.
        if (groups.isEmpty() || groups.get(0) == null) {
            Toast.makeText(this, "该设备暂无群聊信息", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        instance = this;
        groupId = groups.get(0);
        setContentView(R.layout.groupchat_main);
        ButterKnife.bind(this);
        EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
        // Falls back to the raw id when the group manager has no group for it.
        mTitleText.setText(group == null ? groupId : group.getGroupName());
        micDrawables = new Drawable[]{getResources().getDrawable(R.drawable.groupchat_mic_0),
                getResources().getDrawable(R.drawable.groupchat_mic_1),
                getResources().getDrawable(R.drawable.groupchat_mic_2),
                getResources().getDrawable(R.drawable.groupchat_mic_3)};
        micHandler = new GroupchatMicHandler(this);
        // The touch listener is set by hand, because the binder only fills the speak button's
        // field.
        speakListener = new GroupchatSpeakTouchListener(this);
        mSpeakButton.setOnTouchListener(speakListener);
        adapter = new ChatMessageAdapter(this, groupId);
        mListView.setAdapter(adapter);
        adapter.refreshSelectLast();
        // Opening the chat counts its messages as read.
        EMChatManager.getInstance().getConversation(groupId).resetUnreadMsgCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group's details screen may have cleared the history.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer chat may already own instance; in that case this one skips stopping playback,
        // discarding the recording and unbinding.
        if (instance == this) {
            instance = null;
            if (VoicePlayClickListener.isPlaying) {
                VoicePlayClickListener.playingInstance.stopPlaying();
            }
            // Stops and deletes any recording still running, so the recorder is released when the
            // screen closes.
            speakListener.discard();
            ButterKnife.unbind(this);
        }
    }

    public ListView getMessageListView() {
        return mListView;
    }

    /** A tapped text is copied. */
    public void onContentClick(String content) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(this, R.string.groupchat_copied, Toast.LENGTH_SHORT).show();
    }

    void onBackclick(View view) {
        finish();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.groupchat_send:
                String text = mEditText.getText().toString();
                // Whitespace-only input is ignored and stays in the field; any other text is sent
                // untrimmed, so " hi " goes out with its spaces.
                if (text.trim().length() > 0) {
                    send(EMMessage.Type.TXT, new TextMessageBody(text));
                    mEditText.setText("");
                }
                break;
            case R.id.groupchat_input:
                mMoreView.setVisibility(View.GONE);
                break;
            case R.id.groupchat_picture:
                pickContent("image/*");
                break;
            case R.id.groupchat_video:
                pickContent("video/*");
                break;
            case R.id.groupchat_file:
                pickContent("*/*");
                break;
            default:
                break;
        }
    }

    /** The title bar's group button opens the group's details. */
    void onclick(View view) {
        startActivity(new Intent(this, GroupinfoActivity.class).putExtra("groupId", groupId));
    }

    void setModeKeyboard(View view) {
        // This method and setModeVoice swap the same five views; voice mode also hides the
        // keyboard and the more panel.
        mModeKeyboardButton.setVisibility(View.GONE);
        mSpeakButton.setVisibility(View.GONE);
        mModeVoiceButton.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.VISIBLE);
        mSendButton.setVisibility(View.VISIBLE);
        mEditText.requestFocus();
    }

    void setModeVoice(View view) {
        hideKeyboard();
        mMoreView.setVisibility(View.GONE);
        mModeVoiceButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.GONE);
        mSendButton.setVisibility(View.GONE);
        mModeKeyboardButton.setVisibility(View.VISIBLE);
        mSpeakButton.setVisibility(View.VISIBLE);
    }

    void toggleMore(View view) {
        if (mMoreView.getVisibility() == View.VISIBLE) {
            mMoreView.setVisibility(View.GONE);
        } else {
            // The keyboard is hidden only when the panel opens; closing the panel leaves the
            // keyboard alone.
            hideKeyboard();
            mMoreView.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void pickContent(String type) {
        // The OPENABLE category limits the picks to content that openInputStream can read, which
        // copyToChatDir needs; the chooser has no title.
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType(type)
                .addCategory(Intent.CATEGORY_OPENABLE), null), REQUEST_PICK_CONTENT);
    }

    /**
     * Called on release with the recorded file and at least one whole second.
     */
    void sendVoice(File file, int seconds) {
        send(EMMessage.Type.VOICE, new VoiceMessageBody(file, seconds));
    }

    private void send(EMMessage.Type type, MessageBody body) {
        // A new message is built for every send; the list is redrawn at once and again by the
        // callback when the send ends.
        EMMessage message = EMMessage.createSendMessage(type);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setReceipt(groupId);
        message.addBody(body);
        EMChatManager.getInstance().sendMessage(message, new GroupchatSendCallback(adapter));
        adapter.refreshSelectLast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Codes 17 to 22 carry a failed row's position; the stored message at that position is
        // sent again instead of building a new one.
        if (requestCode >= 17 && requestCode <= 22) {
            // The confirm dialog of a failed row hands back its position.
            int position = data.getIntExtra("position", -1);
            EMChatManager.getInstance().sendMessage(adapter.getItem(position), new GroupchatSendCallback(adapter));
            adapter.refreshSeekTo(position);
        } else if (requestCode == REQUEST_PICK_CONTENT && data != null && data.getData() != null) {
            try {
                // Any failure while copying or building the body ends in a short toast, and then
                // nothing is sent.
                send(EMMessage.Type.FILE, new NormalFileMessageBody(copyToChatDir(data.getData())));
            } catch (Exception e) {
                Toast.makeText(this, R.string.groupchat_file_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The picked content is copied, under its own name, to a file of the chat. */
    private File copyToChatDir(Uri uri) throws Exception {
        // The name falls back to the uri's last path segment when the provider returns no
        // display-name row.
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Each copy gets its own folder named after the current millis, e.g.
        // chat/<millis>/photo.jpg, so two picks with the same name do not overwrite each other.
        File file = new File(getFilesDir(), "chat/" + System.currentTimeMillis() + "/" + name);
        file.getParentFile().mkdirs();
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
