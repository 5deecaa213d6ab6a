/*
 * HTTP response handler for a homework reply. On success it clears the reply-needed flag on the
 * item at the holder's row and refreshes the list; on failure it shows a short toast.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.HomeWorkVO;
import cn.obterel.scard.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ReplyResponseHandler extends TextHttpResponseHandler {
    private final HomeWorkAdaper.ViewHolder holder;
    private final View view;

    ReplyResponseHandler(HomeWorkAdaper.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        this.view = view;
    }

    /**
     * The holder's position is read when the response arrives, and the item at that index must be
     * a HomeWorkVO for the cast to succeed.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        ((HomeWorkVO) holder.adapter.items.get(holder.position)).setNeedReply(0);
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Failure leaves the item's flag unchanged.
        LogUtils.error(responseString);
        Toast.makeText(view.getContext(), "回执失败", Toast.LENGTH_SHORT).show();
    }
    }
