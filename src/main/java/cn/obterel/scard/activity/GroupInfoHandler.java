/*
 * Acts on the answer of a confirm dialog for the group's details screen; any message other than
 * DialogUtil.CONFIRMED is ignored.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.obterel.scard.util.DialogUtil;

import com.easemob.chat.EMChatManager;
import com.zhongdoukeji.Scard.R;

/**
 * Carries out what the group's details screen confirms: a confirmed clear empties the group's
 * chat history.
 */
class GroupInfoHandler extends Handler {
    final GroupinfoActivity activity;

    GroupInfoHandler(GroupinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DialogUtil.CONFIRMED) {
            // The id is the "groupId" extra that GroupchatActivity.onclick puts on the intent when
            // it opens the details screen.
            EMChatManager.getInstance().clearConversation(activity.getIntent().getStringExtra("groupId"));
            Toast.makeText(activity, R.string.groupchat_cleared, Toast.LENGTH_SHORT).show();
        }
    }
}
