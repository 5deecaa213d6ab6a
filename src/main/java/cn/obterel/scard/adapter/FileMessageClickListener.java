/*
 * Handles a tap on a file message. It opens the file at the given local path when that file
 * exists; otherwise it starts ShowNormalFileActivity with the message body under "msgbody". After
 * that, a received one-to-one message that has not been acknowledged gets a read acknowledgement
 * sent to its sender.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ShowNormalFileActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class FileMessageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String path;
    final NormalFileMessageBody body;
    final EMMessage message;

    FileMessageClickListener(ChatMessageAdapter adapter, String path, NormalFileMessageBody body, EMMessage message) {
        this.adapter = adapter;
        this.path = path;
        this.body = body;
        this.message = message;
    }


    @Override
    public void onClick(View v) {
        File file = new File(path);
        if (file.exists()) {
            // adapter.context must be an Activity for this cast.
            FileUtils.openFile(file, (Activity) adapter.context);
        } else {
            adapter.context.startActivity(new Intent(adapter.context, ShowNormalFileActivity.class).putExtra("msgbody", body));
        }
        // Group and chat room messages are skipped, as are sent messages and ones already acked.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // Set only after the ack call returns, so a failed ack leaves the flag false and
                // the next tap tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
