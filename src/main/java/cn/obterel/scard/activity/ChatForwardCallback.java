/*
 * Receives the outcome of a forwarded chat message from the chat SDK; only a failure has an
 * effect, and it is written to the log with its code and text.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.util.LogUtils;

import com.easemob.EMCallBack;

/**
 * The outcome of a forwarded chat message: a failure is logged, the forwarded copy keeps its failed
 * status in the contact's conversation.
 */
class ChatForwardCallback implements EMCallBack {

    /**
     * Nothing to update on success; ChatActivity does not wait on the forward.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.error("forward failed: " + code + " " + message);
    }

    /**
     * Progress reports are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {
    }
}
