/*
 * Opens ForwardMessageActivity when a message row is long-pressed, passing the message's id as
 * forward_msg_id.
 */
package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

/**
 * A long press on a message offers it for forwarding to a contact.
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final String msgId;

    MessageLongClickListener(ChatMessageAdapter adapter, String msgId) {
        this.adapter = adapter;
        this.msgId = msgId;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.context.startActivity(new Intent(adapter.context, cn.obterel.scard.activity.ForwardMessageActivity.class)
                .putExtra("forward_msg_id", msgId));
        // Returning true consumes the press, so the view's normal click does not also fire.
        return true;
    }
}
