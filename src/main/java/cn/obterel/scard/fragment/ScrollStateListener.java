package cn.obterel.scard.fragment;

import android.widget.AbsListView;

import cn.obterel.scard.util.image.common.NetworkStatus;

/**
 * Pauses or resumes the fragment's image fetcher as the list's scroll state changes.
 */
class ScrollStateListener implements AbsListView.OnScrollListener {

    final BaseGridFragment fragment;

    ScrollStateListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pause image loading while the list is flinging
        if (scrollState == SCROLL_STATE_FLING) {
            if (!NetworkStatus.hasHoneycomb()) {
                fragment.imageFetcher.setPauseWork(true);
            }

        } else {
            // Every non-fling state, including idle and touch scrolling, resumes work.
            fragment.imageFetcher.setPauseWork(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
