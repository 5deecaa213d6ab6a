/*
 * Lists the voice clips of the card chat. Callers add older pages at the front with prependAll and
 * new clips at the end with appendAll or add, all through BaseListAdapter. Every row has both a
 * left and a right bubble and shows one of them according to the clip's owner flag. The row also
 * shows the unheard dot and a playing state that changes the bubble's text and colour.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obterel.scard.meta.VoiceVO;

import com.zhongdoukeji.Scard.R;

import java.util.Collections;
import java.util.List;

/**
 * The voices of the card chat, oldest first: the card's on the left with a dot while unheard,
 * the app's own on the right.
 */
public class ChatVoiceAdapter extends BaseListAdapter<VoiceVO> {

    public void prependAll(List<VoiceVO> voices) {
        prependItems(voices);
    }

    public void appendAll(List<VoiceVO> voices) {
        addItems(voices);
    }

    public void add(VoiceVO voice) {
        addItems(Collections.singletonList(voice));
    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder holder;
        if (convertView == null) {
            holder = new VoiceViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.chat_item_voice, null);
            holder.fromView = (TextView) convertView.findViewById(R.id.chat_item_from);
            holder.newView = convertView.findViewById(R.id.chat_item_new);
            holder.toView = (TextView) convertView.findViewById(R.id.chat_item_to);
            convertView.setTag(holder);
        } else {
            holder = (VoiceViewHolder) convertView.getTag();
        }
        VoiceVO voice = getItems().get(position);
        // Any non-zero owner flag counts as the app's own clip, shown in the right bubble.
        boolean mine = voice.getIsOwner() != 0;
        TextView bubble = mine ? holder.toView : holder.fromView;
        holder.fromView.setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.toView.setVisibility(mine ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the dot's space, so the bubbles stay aligned.
        holder.newView.setVisibility(voice.isNewMsg() ? View.VISIBLE : View.INVISIBLE);
        // The clip's duration is the format argument of whichever string is chosen, chat_playing
        // or chat_duration.
        bubble.setText(parent.getContext().getString(voice.isPlaying() ? R.string.chat_playing
                : R.string.chat_duration, voice.getDuration()));
        // The playing colour takes priority over the side colour. For example, an own clip that is
        // not playing gets chat_bubble_to, while a card clip that is playing gets
        // chat_bubble_playing.
        bubble.setBackgroundResource(voice.isPlaying() ? R.color.chat_bubble_playing
                : mine ? R.color.chat_bubble_to : R.color.chat_bubble_from);
        return convertView;
    }

    class VoiceViewHolder {
        TextView fromView;
        View newView;
        TextView toView;
    }
}
