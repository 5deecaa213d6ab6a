/*
 * Reuses the notice page handler with HomeWorkVO items. fragment.mListView is read at
 * construction, so it must already be bound.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.HomeWorkVO;

/**
 * A page of homework for HomeWorkFragment's list.
 */
class HomeWorkResponseHandler extends NotificationsResponseHandler {

    HomeWorkResponseHandler(HomeWorkFragment fragment) {
        super(fragment.mListView, HomeWorkVO.class);
    }
}
