/*
 * Exercises the group chat screen under Robolectric with the chat library logged in. open stores
 * the user's group ids and builds the screen, keeping its controller for later pause and resume.
 * Helpers build rows straight from the adapter and idle the main looper after each tap. The tests
 * cover the history, text sending, resending, input modes, voice recording and playback, and file
 * download. They also cover clearing history from group info and long-press forwarding.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.VoicePlayClickListener;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.PreferenceUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupchatTest {
    /**
     * The Robolectric application, used for preferences, intents, strings and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open so a test can pause and resume the same screen later.
     */
    private ActivityController<GroupchatActivity> controller;

    /** Logs into chat, stores the user's groups as the login does, opens the chat as the Parent tab does. */
    private GroupchatActivity open() {
        SCardApplication.getInstance().chatLogin("13800000001");
        List<String> ids = new ArrayList<String>();
        for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
            ids.add(group.getGroupId());
        }
        // Without this GroupList entry the screen toasts and finishes, as the first test shows.
        PreferenceUtils.putList(app, "GroupList", ids);
        controller = Robolectric.buildActivity(GroupchatActivity.class, new Intent(app, GroupchatActivity.class)).setup();
        // Runs work that setup posted to the main looper before any assertion reads the screen.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(GroupchatActivity chat, int position, int id) {
        // A fresh row with no recycled view, so it reflects the message's current state; the views
        // in it are not the ones on screen.
        return chat.adapter.getView(position, null, chat.mListView).findViewById(id);
    }

    private static EMMessage last(GroupchatActivity chat) {
        // The newest message, since the adapter lists oldest first.
        return chat.adapter.getItem(chat.adapter.getCount() - 1);
    }

    /** Taps and lets Butter Knife's debounce re-enable taps. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void send(GroupchatActivity chat, String text) {
        chat.mEditText.setText(text);
        click(chat.mSendButton);
    }

    @Test
    public void withoutAGroupTheNoticeShowsAndTheScreenCloses() {
        // No GroupList was stored, so the screen shows the no-group notice and finishes during
        // setup.
        Activity chat = Robolectric.buildActivity(GroupchatActivity.class, new Intent(app, GroupchatActivity.class)).setup().get();
        assertEquals("该设备暂无群聊信息", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void opensTheGroupWithItsHistoryAndSendsAText() {
        GroupchatActivity chat = open();
        assertEquals("三年级二班家长群", chat.mTitleText.getText().toString());
        assertEquals(4, chat.adapter.getCount());
        assertEquals("各位家长好，明天上午八点开家长会。", ((TextView) row(chat, 0, R.id.groupchat_content)).getText().toString());

        send(chat, "好的，准时到。");
        // The history holds four messages, so the sent text lands at position 4 as the fifth
        // message of g101. It is the same object the conversation holds, and its resend mark is
        // hidden because the send worked.
        assertEquals("好的，准时到。", ((TextView) row(chat, 4, R.id.groupchat_content)).getText().toString());
        assertEquals(5, chat.adapter.getCount());
        assertEquals(View.GONE, row(chat, 4, R.id.groupchat_resend).getVisibility());
        assertSame(last(chat), EMChatManager.getInstance().getConversation("g101").getMessage(4));

        send(chat, "  ");
        assertEquals("blank text is not sent", 5, chat.adapter.getCount());
    }

    @Test
    public void aFailedMessageIsResentAfterTheConfirmDialog() {
        GroupchatActivity chat = open();
        // Logging out makes the next send fail, which marks it FAIL and shows its resend button.
        AccountManager.getInstance().logout(false, null);
        send(chat, "在吗");
        assertEquals(EMMessage.Status.FAIL, last(chat).status);
        View resend = row(chat, 4, R.id.groupchat_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());

        // The chat login is restored first so that the resend can succeed.
        SCardApplication.getInstance().chatLogin("13800000001");
        resend.performClick();
        Intent ask = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AlertDialog.class.getName(), ask.getComponent().getClassName());
        assertEquals(app.getString(R.string.confirm_resend), ask.getStringExtra("msg"));

        AlertDialog dialog = Robolectric.buildActivity(AlertDialog.class, ask).setup().get();
        dialog.findViewById(R.id.groupchat_alert_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The dialog's result is delivered by hand, since Robolectric does not route it between
        // separately built activities; idle then lets the resend finish.
        shadowOf(chat).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        idle();
        assertEquals(EMMessage.Status.SUCCESS, last(chat).status);
        assertEquals("the resend keeps its row", 5, chat.adapter.getCount());
        assertEquals(View.GONE, row(chat, 4, R.id.groupchat_resend).getVisibility());
    }

    @Test
    public void inputModesMorePanelAndHoldToTalk() throws Exception {
        GroupchatActivity chat = open();
        // Voice mode swaps the text box for the hold-to-talk button, and keyboard mode swaps it
        // back. The more panel's file item starts a chooser for a result.
        click(chat.findViewById(R.id.groupchat_mode_voice));
        assertEquals(View.GONE, chat.mEditText.getVisibility());
        assertEquals(View.VISIBLE, chat.mSpeakButton.getVisibility());
        click(chat.findViewById(R.id.groupchat_mode_keyboard));
        assertEquals(View.VISIBLE, chat.mEditText.getVisibility());
        click(chat.findViewById(R.id.groupchat_more_toggle));
        assertEquals(View.VISIBLE, chat.mMoreView.getVisibility());
        click(chat.findViewById(R.id.groupchat_file));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());

        // The permission is granted before the first press, so pressing shows the recording
        // overlay.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(chat, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.mRecordingView.getVisibility());
        // The handler picks the level image by the message's what value: 2 selects
        // micDrawables[2].
        chat.micHandler.sendEmptyMessage(2);
        idle();
        assertSame(chat.micDrawables[2], chat.micImage.getDrawable());
        // Released at once, the recording is too short, so a toast shows and the count stays at
        // the four history messages.
        touch(chat, MotionEvent.ACTION_UP);
        assertEquals(app.getString(R.string.groupchat_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(4, chat.adapter.getCount());

        touch(chat, MotionEvent.ACTION_DOWN);
        // The second press is held for two seconds of looper time, and the recording file gets
        // three bytes so it is not empty. The voice message then reports a length of 2, matching
        // the hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try (FileOutputStream out = new FileOutputStream(chat.speakListener.file)) {
            out.write(new byte[]{1, 2, 3});
        }
        touch(chat, MotionEvent.ACTION_UP);
        idle();
        assertEquals(EMMessage.Type.VOICE, last(chat).getType());
        assertEquals(2, ((VoiceMessageBody) last(chat).getBody()).getLength());
        assertEquals(EMMessage.Status.SUCCESS, last(chat).status);
    }

    private static void touch(GroupchatActivity chat, int action) {
        // One event at (10, 10) with zero down and event times goes straight to the speak button,
        // then idling lets the handlers run.
        chat.mSpeakButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        idle();
    }

    @Test
    public void aReceivedVoicePlaysOnTheSpeakerAndStopsOnASecondTap() {
        GroupchatActivity chat = open();
        EMMessage voice = chat.adapter.getItem(2);
        String path = ((VoiceMessageBody) voice.getBody()).getLocalUrl();
        // Item 2 is an unheard voice message. The shadow player must know its local file before it
        // can play it, here as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View item = chat.adapter.getView(2, null, chat.mListView);
        View unread = item.findViewById(R.id.groupchat_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());

        // The first tap plays it on the speaker, records its id as the one playing, marks it
        // listened and hides this row's unread dot.
        item.findViewById(R.id.groupchat_voice).performClick();
        assertTrue(VoicePlayClickListener.isPlaying);
        assertEquals(voice.getMsgId(), chat.playMsgId);
        assertTrue(voice.isListened());
        assertEquals(View.INVISIBLE, unread.getVisibility());
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

        // A second tap on the same message stops playback and clears the playing id.
        item.findViewById(R.id.groupchat_voice).performClick();
        assertFalse(VoicePlayClickListener.isPlaying);
        assertEquals(null, chat.playMsgId);
    }

    @Test
    public void aFileMessageIsFetchedThenOpened() {
        GroupchatActivity chat = open();
        NormalFileMessageBody body = (NormalFileMessageBody) chat.adapter.getItem(3).getBody();
        assertEquals("[文件] 家长会议程.txt", ((TextView) row(chat, 3, R.id.groupchat_content)).getText().toString());
        // The file is not yet local, so the tap opens ShowNormalFileActivity carrying the message
        // body.
        row(chat, 3, R.id.groupchat_content).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertSame(body, show.getSerializableExtra("msgbody"));

        // That screen fetches the file to the body's local path, then starts a text/plain view
        // intent and finishes.
        ShowNormalFileActivity screen = Robolectric.buildActivity(ShowNormalFileActivity.class, show).setup().get();
        assertTrue(new File(body.getLocalUrl()).exists());
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertTrue(screen.isFinishing());

        row(chat, 3, R.id.groupchat_content).performClick();
        assertEquals("a local file opens at once", Intent.ACTION_VIEW, shadowOf(chat).getNextStartedActivity().getAction());
    }

    @Test
    public void groupInfoClearsTheHistoryOnlyWhenConfirmed() {
        GroupchatActivity chat = open();
        // The info button passes the group id. The info screen shows the group name and three
        // member cells, the third named by its account id.
        click(chat.findViewById(R.id.groupchat_info));
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals("g101", info.getStringExtra("groupId"));
        GroupinfoActivity screen = Robolectric.buildActivity(GroupinfoActivity.class, info).setup().get();
        assertEquals("三年级二班家长群", screen.mTitleText.getText().toString());
        assertEquals(3, screen.mGridView.getAdapter().getCount());
        View cell = screen.mGridView.getAdapter().getView(2, null, screen.mGridView);
        assertEquals("13800000002", ((TextView) cell.findViewById(R.id.groupchat_member_name)).getText().toString());

        // Cleaning asks first, and the negative button leaves all four messages in place.
        screen.mCleanView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(4, EMChatManager.getInstance().getConversation("g101").getAllMessages().size());

        screen.mCleanView.performClick();
        // The positive button clears the history and shows a toast. The chat's adapter only shows
        // the empty list once the screen is paused and resumed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.groupchat_cleared), ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        idle();
        assertEquals(0, chat.adapter.getCount());
    }

    @Test
    public void aLongPressOffersTheMessageForForwarding() {
        GroupchatActivity chat = open();
        // True means the long press was handled. It opens the forwarding screen, matched by its
        // class name string, with the pressed message's id.
        assertTrue(row(chat, 1, R.id.groupchat_content).performLongClick());
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals("cn.obterel.scard.activity.ForwardMessageActivity", forward.getComponent().getClassName());
        assertEquals(chat.adapter.getItem(1).getMsgId(), forward.getStringExtra("forward_msg_id"));
    }
}
