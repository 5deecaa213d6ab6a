/*
 * Handles the server's answer to a card reset started from a MyCardVipAdaper row. Both outcomes
 * use the adapter's context for the toast and dismiss the adapter's dialog, so that dialog must be
 * set before the request goes out.
 */
package cn.obterel.scard.adapter;

import android.widget.Toast;

import cn.obterel.scard.util.LogUtils;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to a reset of the card: a toast either way, then the loading dialog closes.
 */
class ResetCardResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MyCardVipAdaper.ViewHolder viewHolder;

    ResetCardResponseHandler(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The toast names the device held by the row's holder.
        Toast.makeText(viewHolder.adapter.context, "已向" + viewHolder.device.getDeviceName() + "发送重置指令", Toast.LENGTH_SHORT).show();
        viewHolder.adapter.dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // The body is logged before the failure toast.
        LogUtils.log(response);
        Toast.makeText(viewHolder.adapter.context, "重置失败！", Toast.LENGTH_SHORT).show();
        viewHolder.adapter.dialog.dismiss();
    }
}
