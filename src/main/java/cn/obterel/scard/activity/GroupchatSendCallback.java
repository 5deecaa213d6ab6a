/*
 * Created for each send or resend with the chat's adapter; success and error both redraw the list,
 * and progress reports are ignored.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.adapter.ChatMessageAdapter;

import com.easemob.EMCallBack;

/**
 * Redraws the chat once a sent message has succeeded or failed, so its row shows the outcome.
 */
class GroupchatSendCallback implements EMCallBack {
    final ChatMessageAdapter adapter;

    GroupchatSendCallback(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        adapter.refresh();
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are not shown anywhere; the redraw alone reveals the failed
        // row.
        adapter.refresh();
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
