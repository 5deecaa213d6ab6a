/*
 * When PagingListView calls onLoadMore, asks the system-notice fragment to load more, but only
 * while the list says more items remain.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.PagingListView;

class NotificationPagingListener implements PagingListView.OnLoadMoreListener {

    final SysNotificationFragment fragment;

    NotificationPagingListener(SysNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.mListView.hasMoreItems()) {
            fragment.loadMore();
        }
    }
}
