/*
 * Handles the server's reply to the device registration post from JPushReceiver. Success only
 * writes a debug line; failure logs the response body first and then the same line.
 */
package cn.obterel.scard.receiver;

import android.util.Log;

import cn.obterel.scard.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class RegisterResponseHandler extends TextHttpResponseHandler {

    final JPushReceiver receiver;

    RegisterResponseHandler(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Log.d("dd", "d");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
        LogUtils.log(response);
        Log.d("dd", "d");
    }
}
