/*
 * Handles the server response to sending a receipt for one notification row. On success it clears
 * the item's need-reply flag and refreshes the list; on failure it logs the body and shows a short
 * failure toast.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.NotificationVO;
import cn.obterel.scard.util.LogUtils;

import cz.msebera.android.httpclient.Header;

class NotificationReceiptHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final NotificationsAdaper.ViewHolder viewHolder;
    final View view;

    NotificationReceiptHandler(NotificationsAdaper.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        ((NotificationVO) viewHolder.adapter.items.get(viewHolder.position)).setNeedReply(0);
        viewHolder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        LogUtils.log(response);
        Toast.makeText(view.getContext(), "回执失败", Toast.LENGTH_SHORT).show();
    }
}
