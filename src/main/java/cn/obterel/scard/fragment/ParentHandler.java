/*
 * Receives badge counts as messages on the thread whose looper it was built on, and writes them
 * into the fragment's smallslipt view.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the count of unread group-chat messages (arg1) on the group-chat button's badge.
 */
class ParentHandler extends Handler {
    final ParentFragment fragment;

    ParentHandler(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives while smallslipt is null is dropped, not sent again.
        if (fragment.smallslipt == null) {
            return;
        }
        fragment.smallslipt.setText(String.valueOf(msg.arg1));
        // Example: arg1 of 0 writes "0" but hides the badge, and 5 shows "5".
        fragment.smallslipt.setVisibility(msg.arg1 > 0 ? View.VISIBLE : View.GONE);
    }
}
