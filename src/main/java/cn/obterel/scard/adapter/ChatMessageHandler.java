/*
 * Runs chat list updates for ChatMessageAdapter on the looper of the thread that created it.
 * Message 0 reloads the adapter's message array from the conversation and refreshes the list.
 * Message 1 scrolls to the last loaded message and message 2 to the position in arg1, both only
 * when the adapter's activity is a GroupchatActivity. Scrolling uses the array left by the latest
 * reload.
 */
package cn.obterel.scard.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMMessage;

class ChatMessageHandler extends Handler {

    final ChatMessageAdapter adapter;

    ChatMessageHandler(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    private void loadMessages() {
        // A snapshot of the conversation at this moment; later messages appear only after another
        // what=0 message.
        adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(android.os.Message message) {
        switch (message.what) {
            case 0:
                loadMessages();
                break;
            case 1:
                if (adapter.activity instanceof GroupchatActivity) {
                    ListView listView = ((GroupchatActivity) adapter.activity).getMessageListView();
                    // Guards an empty list, where the last index would be -1.
                    if (adapter.messages.length > 0) {
                        listView.setSelection(adapter.messages.length - 1);
                    }
                }
                break;
            case 2:
                // arg1 carries the target row for this request.
                int position = message.arg1;
                if (adapter.activity instanceof GroupchatActivity) {
                    ((GroupchatActivity) adapter.activity).getMessageListView().setSelection(position);
                }
                break;

            default:
                break;
        }
    }
}
