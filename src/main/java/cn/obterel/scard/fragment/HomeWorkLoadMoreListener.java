/*
 * When PagingListView calls onLoadMore, asks the homework fragment for its next page, but only
 * while the list reports more items.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.PagingListView;

class HomeWorkLoadMoreListener implements PagingListView.OnLoadMoreListener {

    final HomeWorkFragment fragment;

    HomeWorkLoadMoreListener(HomeWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.mListView.hasMoreItems()) {
            fragment.loadNextPage();
        }
    }
}
