/*
 * Load-more callback for the notifications list: while the fragment's list still reports more
 * items, it asks the fragment to load the next page.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.PagingListView;

class NotificationsLoadMoreListener implements PagingListView.OnLoadMoreListener {

    final NotificationsFragment fragment;

    NotificationsLoadMoreListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

        if (fragment.mListView.hasMoreItems()) {
            fragment.loadData(false);
        }
    }
}
