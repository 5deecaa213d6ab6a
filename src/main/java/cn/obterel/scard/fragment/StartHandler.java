/*
 * Turns the guide's pager one page per message. Each turn queues the next message PAGE_TIME later,
 * so one initial message keeps the guide running to its end.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;

import cn.obterel.scard.activity.MainActivity;

/**
 * Moves the guide on: each message turns to the next page, and after the last page the guide ends.
 */
class StartHandler extends Handler {
    /** How long a guide page shows. */
    static final long PAGE_TIME = 2000;
    final StartFragment fragment;

    StartHandler(StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.viewpager == null) {
            return;
        }
        int next = fragment.viewpager.getCurrentItem() + 1;
        // Example with 3 items: a message at index 1 moves to index 2 and queues another message
        // 2000 ms later. That message finds next is 3, not below 3, and ends the guide, but only
        // when the host is MainActivity.
        if (next < fragment.items.size()) {
            fragment.viewpager.setCurrentItem(next);
            sendEmptyMessageDelayed(0, PAGE_TIME);
        } else if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).onGuideFinished();
        }
    }
}
