/*
 * Calls the chat manager's asyncFetchMessage for the owner's message from a background thread,
 * then refreshes the owner's adapter on the UI thread so the row can redraw with the message's new
 * state.
 */
package cn.obterel.scard.adapter;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayClickListener owner;
    FetchMessageTask(VoicePlayClickListener voicePlayclickListener) {
        owner = voicePlayclickListener;
    }

    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(owner.message);
        return null;

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.adapter.notifyDataSetChanged();
    }

}
