/*
 * Forwards a message to a contact picked from the inherited selection list. confirmForward stores
 * the chosen user and asks for confirmation in a dialog activity. An OK result opens the chat with
 * that user, passing the forwarded message id, and then closes this screen.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.obterel.scard.meta.User;

import com.zhongdoukeji.Scard.R;

public class ForwardMessageActivity extends BaseSelectActivity {
    private User targetUser;
    private String forwardMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void confirmForward(int position) {
        targetUser = this.contacts.getUser(position);

        Intent confirmIntent = new Intent(this, AlertDialog.class);
        confirmIntent.putExtra("cancel", true);
        confirmIntent.putExtra("titleIsCancel", true);
        confirmIntent.putExtra("msg", getString(R.string.confirm_forward_to, targetUser.getUsername()));
        startActivityForResult(confirmIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                // Any exception from finishing the group chat screen, such as when no instance is
                // set, is ignored, so the forward still goes ahead.
                GroupchatActivity.instance.finish();
            } catch (Exception e) {
            }
            Intent intent = new Intent(this, ChatActivity.class);
            if (targetUser == null)
                return;

            intent.putExtra("userId", targetUser.getUsername());
            intent.putExtra("forward_msg_id", forwardMsgId);
            startActivity(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
