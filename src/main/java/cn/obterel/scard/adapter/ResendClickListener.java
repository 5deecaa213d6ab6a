/*
 * Asks the user to confirm resending a message by starting the AlertDialog activity for a result.
 * The intent carries the confirm text, a title, a cancel flag set to true and the message's list
 * position. The request code depends on the message type, so the activity's result handler can
 * tell which kind of message to resend and for which row.
 */
package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.AlertDialog;

import com.easemob.chat.EMMessage;
import com.zhongdoukeji.Scard.R;

class ResendClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final int position;
    final EMMessage message;

    ResendClickListener(ChatMessageAdapter adapter, int position, EMMessage message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AlertDialog.class);
        intent.putExtra("msg", adapter.activity.getString(R.string.confirm_resend));
        intent.putExtra("title", adapter.activity.getString(R.string.resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", position);
        // Text through video map to request codes 17 to 22 in order; for example, a voice message
        // uses 18. Any other type starts no dialog.
        if (message.getType() == EMMessage.Type.TXT) {
            adapter.activity.startActivityForResult(intent, 17);
        } else if (message.getType() == EMMessage.Type.VOICE) {
            adapter.activity.startActivityForResult(intent, 18);
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            adapter.activity.startActivityForResult(intent, 19);
        } else if (message.getType() == EMMessage.Type.LOCATION) {
            adapter.activity.startActivityForResult(intent, 20);
        } else if (message.getType() == EMMessage.Type.FILE) {
            adapter.activity.startActivityForResult(intent, 21);
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            adapter.activity.startActivityForResult(intent, 22);
        }

    }
}
