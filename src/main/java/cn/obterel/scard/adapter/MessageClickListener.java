/*
 * Passes the tapped message text to the hosting GroupchatActivity's onContentClick. The adapter's
 * context must be a GroupchatActivity, otherwise the cast throws.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.activity.GroupchatActivity;

class MessageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String content;

    MessageClickListener(ChatMessageAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        ((GroupchatActivity) adapter.context).onContentClick(content);
    }
}
