/*
 * Drives the forward-a-message flow end to end under Robolectric. A chat login loads a group
 * conversation, and the forwarding screen starts with the id of that conversation's first message.
 * A contact is picked through the filter box, the confirm dialog's result is handed back by hand,
 * and the chat screen this opens sends the copy. A second test takes the cancel path and checks
 * that the picker stays open.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.ServerTestBase;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import com.zhongdoukeji.Scard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ForwardMessageTest extends ServerTestBase {

    @Test
    public void aMessageIsForwardedToAPickedContactAfterConfirming() throws Exception {
        // Both the account login inherited from ServerTestBase and the chat login are needed; the
        // first message of conversation g101 is the one forwarded.
        loginAs("13800000001");
        app.chatLogin("13800000001");
        EMMessage text = EMChatManager.getInstance().getConversation("g101").getMessage(0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ForwardMessageActivity.class)
                .putExtra("forward_msg_id", text.getMsgId());
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class, start).setup().get();
        ListView list = (ListView) forward.findViewById(R.id.groupchat_contacts_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("[搜索, L, W]", Arrays.toString(forward.contacts.getSections()));
        // The W section begins at row 2, the last of the three rows.
        assertEquals(2, forward.contacts.getPositionForSection(2));

        EditText filter = (EditText) forward.findViewById(R.id.groupchat_contacts_filter);
        filter.setText("wangx");
        // The filter's result arrives after setText returns, so the count is awaited rather than
        // read at once.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 0));
        // a shorter query finds again what the longer one hid
        filter.setText("wang");
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        // Tapping the one remaining row asks for confirmation through AlertDialog started for a
        // result.
        shadowOf(list).performItemClick(0);

        Intent ask = shadowOf(forward).getNextStartedActivityForResult().intent;
        assertEquals(AlertDialog.class.getName(), ask.getComponent().getClassName());
        assertEquals("确定转发给 wang_laoshi 吗？", ask.getStringExtra("msg"));
        // Robolectric does not carry a result between separately built activities. So the dialog
        // is built from the same intent and confirmed, and its code and data are delivered to the
        // picker with receiveResult.
        AlertDialog dialog = Robolectric.buildActivity(AlertDialog.class, ask).setup().get();
        dialog.findViewById(R.id.groupchat_alert_ok).performClick();
        shadowOf(forward).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        Intent chat = shadowOf(forward).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wang_laoshi", chat.getStringExtra("userId"));
        assertEquals(text.getMsgId(), chat.getStringExtra("forward_msg_id"));
        assertTrue(forward.isFinishing());

        // Setting up the chat screen with that intent is what sends the copy. The contact's
        // conversation then holds exactly one message, with the original text and SUCCESS status,
        // and the test waits for the refresh spinner to stop.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        List<EMMessage> sent = EMChatManager.getInstance().getConversation("wang_laoshi").getAllMessages();
        assertEquals(1, sent.size());
        assertEquals("各位家长好，明天上午八点开家长会。", ((TextMessageBody) sent.get(0).getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.get(0).status);
        assertTrue(waitFor(() -> !screen.mSwipeLayout.isRefreshing()));
    }

    @Test
    public void cancellingTheQuestionForwardsNothing() {
        // Only the chat login runs here, and the first row is picked without filtering.
        SCardApplication.getInstance().chatLogin("13800000001");
        ForwardMessageActivity forward = Robolectric.buildActivity(ForwardMessageActivity.class,
                new Intent().putExtra("forward_msg_id", "42")).setup().get();
        shadowOf((ListView) forward.findViewById(R.id.groupchat_contacts_list)).performItemClick(0);
        Intent ask = shadowOf(forward).getNextStartedActivityForResult().intent;
        AlertDialog dialog = Robolectric.buildActivity(AlertDialog.class, ask).setup().get();
        dialog.findViewById(R.id.groupchat_alert_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        // A cancelled dialog carries no data, so null is delivered; the picker must then stay
        // open.
        shadowOf(forward).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(forward.isFinishing());
    }
}
