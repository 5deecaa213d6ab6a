/*
 * Lists the messages of one chat conversation as received and sent rows; the conversation is
 * fetched from the chat manager by username. The messages array is replaced only by
 * ChatMessageHandler, which the refresh methods drive with message codes. Code 0 reloads, code 1
 * moves the list to the last row and code 2 moves it to a given row, both after that reload.
 * getView binds every row, recycled or new, and resets each view's visibility and listeners so
 * that nothing carries over from the message the row showed before.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.util.UserAvatarUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.zhongdoukeji.Scard.R;

/**
 * The messages of one chat conversation, oldest first: received rows on the left with the sender,
 * sent rows on the right with their sending state. Changes go through ChatMessageHandler.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until the first reload fills it.
     */
    EMMessage[] messages = new EMMessage[0];
    EMConversation conversation;
    Activity activity;
    Context context;
    private final String username;
    private final LayoutInflater inflater;
    private final ChatMessageHandler handler = new ChatMessageHandler(this);

    public ChatMessageAdapter(Context context, String username) {
        this.context = context;
        // The context must be an Activity. Voice rows go further and cast it to GroupchatActivity
        // to read the id of the playing message.
        this.activity = (Activity) context;
        this.username = username;
        inflater = LayoutInflater.from(context);
        conversation = EMChatManager.getInstance().getConversation(username);
    }

    /** Reloads the messages and redraws. */
    public void refresh() {
        // Skips posting while a reload is already queued, so a burst of refresh calls redraws only
        // once.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    /** Reloads, then shows the last message. */
    public void refreshSelectLast() {
        // A Handler runs its messages in the order they were sent, so the reload finishes before
        // the list jumps to the last row.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    /** Reloads, then shows the message at this position. */
    public void refreshSeekTo(int position) {
        handler.sendEmptyMessage(0);
        // The position travels as arg1 of message 2, which is handled after the reload queued just
        // before it.
        handler.sendMessage(handler.obtainMessage(2, position, 0));
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Received and sent rows use different layouts. The view type makes sure a recycled row is
        // reused only for the same direction, so it keeps the layout it was inflated with.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for received and 1 for sent, matching the two layouts chosen in getView.
        return messages[position].direct == EMMessage.Direct.RECEIVE ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages[position];
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        ViewHolder holder;
        // A recycled row always has the same view type as this message, so its holder's views
        // match the direction.
        if (convertView == null) {
            convertView = inflater.inflate(received ? R.layout.groupchat_row_received : R.layout.groupchat_row_sent, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.groupchat_avatar);
            holder.from = (TextView) convertView.findViewById(R.id.groupchat_from);
            holder.content = (TextView) convertView.findViewById(R.id.groupchat_content);
            holder.voice = (ImageView) convertView.findViewById(R.id.groupchat_voice);
            holder.length = (TextView) convertView.findViewById(R.id.groupchat_voice_length);
            holder.unread = (ImageView) convertView.findViewById(R.id.groupchat_unread);
            holder.progress = convertView.findViewById(R.id.groupchat_progress);
            holder.resend = convertView.findViewById(R.id.groupchat_resend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAvatarUtils.setUserAvatar(context, message.getFrom(), holder.avatar, null);
        // Listeners are created on every bind so that a recycled row acts on the message it shows
        // now.
        MessageLongClickListener forward = new MessageLongClickListener(this, message.getMsgId());
        holder.content.setOnLongClickListener(forward);
        holder.voice.setOnLongClickListener(forward);
        // Voice rows hide the text view and show the voice icon and length; all other types do the
        // reverse.
        boolean voice = message.getType() == EMMessage.Type.VOICE;
        holder.content.setVisibility(voice ? View.GONE : View.VISIBLE);
        holder.voice.setVisibility(voice ? View.VISIBLE : View.GONE);
        holder.length.setVisibility(voice ? View.VISIBLE : View.GONE);
        if (received) {
            holder.from.setText(message.getFrom());
            // INVISIBLE keeps the dot's space, so received rows line up whether or not their voice
            // is unheard.
            holder.unread.setVisibility(voice && !message.isListened() ? View.VISIBLE : View.INVISIBLE);
        } else {
            // A sent message shows the spinner while it is CREATE or INPROGRESS and shows the
            // resend control only after FAIL. A SUCCESS message shows neither.
            holder.progress.setVisibility(message.status == EMMessage.Status.INPROGRESS || message.status == EMMessage.Status.CREATE ? View.VISIBLE : View.GONE);
            holder.resend.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            holder.resend.setOnClickListener(new ResendClickListener(this, position, message));
        }
        // Text, file and voice messages each fill the row and set its tap action in their own way.
        if (message.getType() == EMMessage.Type.TXT) {
            String text = ((TextMessageBody) message.getBody()).getMessage();
            holder.content.setText(text);
            holder.content.setOnClickListener(new MessageClickListener(this, text));
        } else if (message.getType() == EMMessage.Type.FILE) {
            NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
            holder.content.setText(context.getString(R.string.groupchat_file, body.getFileName()));
            holder.content.setOnClickListener(new FileMessageClickListener(this, body.getLocalUrl(), body, message));
        } else if (voice) {
            // The length is followed by a double quote, so a 5 second voice reads 5".
            holder.length.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
            // A row redrawn while its voice plays keeps the playing animation.
            if (message.getMsgId().equals(((GroupchatActivity) activity).playMsgId)) {
                holder.voice.setImageResource(received ? R.anim.voice_from_icon : R.anim.voice_to_icon);
                ((AnimationDrawable) holder.voice.getDrawable()).start();
            } else {
                holder.voice.setImageResource(received ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
            }
            // The play listener receives this row's icon and unread dot together with the message.
            holder.voice.setOnClickListener(new VoicePlayClickListener(message, holder.voice, holder.unread, this, activity, username));
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated, so later binds skip the lookups.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView from;
        TextView content;
        ImageView voice;
        TextView length;
        ImageView unread;
        View progress;
        View resend;
    }
}
