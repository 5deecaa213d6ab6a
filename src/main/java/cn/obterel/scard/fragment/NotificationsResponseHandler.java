package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.NotificationVO;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import cn.obterel.scard.util.LogUtils;

class NotificationsResponseHandler extends TextHttpResponseHandler {


    final NotificationsFragment fragment;

    NotificationsResponseHandler(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        List<NotificationVO> NotificationVOs;
        try {
            NotificationVO[] array = new Gson().fromJson(response, NotificationVO[].class);
            // Gson yields null for an empty body, so that case becomes an empty list rather than
            // null.
            NotificationVOs = array != null ? new ArrayList<>(Arrays.asList(array)) : new ArrayList<NotificationVO>();
        } catch (Exception e) {
            // The response may hold a single object instead of an array
            try {
                NotificationVO single = new Gson().fromJson(response, NotificationVO.class);
                NotificationVOs = new ArrayList<>();
                NotificationVOs.add(single);
            } catch (Exception e1) {
                // Input that parses as neither shape ends as an empty list, so the list below is
                // never null.
                NotificationVOs = new ArrayList<>();
            }
        }

        // A page of 20 or more items means more may follow; a shorter page ends paging.
        fragment.mListView.onFinishLoading((NotificationVOs) != null && NotificationVOs.size() >= 20, NotificationVOs);
    }

    @Override
    public void onFailure(int que, Header[] is, String response, Throwable e) {
        LogUtils.log(response);
        // On failure, paging stops and null is passed instead of a list.
        fragment.mListView.onFinishLoading(false, null);
    }
}
