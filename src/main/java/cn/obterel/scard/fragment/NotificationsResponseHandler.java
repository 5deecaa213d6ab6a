/*
 * Parses one HTTP text response into a list of notification items and hands it to a
 * PagingListView. The two package constructors take the list from the calling fragment and fix the
 * element type, NotificationVO or SysNotificationVO; the public one accepts any list and type. On
 * success the body is read first as a JSON array, then as a single object, and if both fail as an
 * empty page. On failure the list gets a null page and loading stops.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.NotificationVO;
import cn.obterel.scard.meta.SysNotificationVO;
import cn.obterel.scard.widget.PagingListView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import cn.obterel.scard.util.LogUtils;

/**
 * A page of the paged lists: the items, of the type given, go to the list.
 */
public class NotificationsResponseHandler extends TextHttpResponseHandler {


    final PagingListView listView;
    final Class<?> type;

    NotificationsResponseHandler(NotificationsFragment fragment) {
        this(fragment.mListView, NotificationVO.class);
    }

    NotificationsResponseHandler(SysNotificationFragment fragment) {
        this(fragment.mListView, SysNotificationVO.class);
    }

    public NotificationsResponseHandler(PagingListView listView, Class<?> type) {
        this.listView = listView;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        List<Object> notifications;
        try {
            // Array.newInstance(type, 0).getClass() yields the array class, such as
            // NotificationVO[].class, so Gson builds elements of the given type.
            Object[] array = (Object[]) new Gson().fromJson(response, Array.newInstance(type, 0).getClass());
            notifications = array != null ? new ArrayList<>(Arrays.asList(array)) : new ArrayList<Object>();
        } catch (Exception e) {
            // The response may hold a single object instead of an array
            try {
                Object single = new Gson().fromJson(response, type);
                notifications = new ArrayList<>();
                notifications.add(single);
            } catch (Exception e1) {
                notifications = new ArrayList<>();
            }
        }

        // A page of 20 or more items means more may follow: 20 items sets hasMore, 7 items clears
        // it, and an unparseable body gives an empty page with hasMore false.
        listView.onFinishLoading(notifications.size() >= 20, notifications);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        LogUtils.log(response);
        listView.onFinishLoading(false, null);
    }
}
