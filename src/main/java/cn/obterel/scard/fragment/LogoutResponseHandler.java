/*
 * Only logs the server's answer to the logout: the body on success, and the body as an error on
 * failure. Nothing on screen changes either way.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The server's answer to the logout; the app has already cleared its login.
 */
class LogoutResponseHandler extends TextHttpResponseHandler {
    final UserCenterFragment fragment;

    LogoutResponseHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtils.logResponse(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        LogUtils.error(response);
    }
}
