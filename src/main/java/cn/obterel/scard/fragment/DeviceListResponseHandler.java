/*
 * On success, stores the parsed card array in the application. The fragment's loading dialog is
 * closed however the request ends.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.AbstractResponseHandler;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

/**
 * The card list asked for by the pay row: stored, then the loading dialog goes.
 */
class DeviceListResponseHandler extends AbstractResponseHandler {
    final UserCenterFragment fragment;

    DeviceListResponseHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The body is parsed as a JSON array of DeviceVO, and the cards are stored before the
        // dialog closes.
        SCardApplication.getInstance().setDevices(new Gson().fromJson(response, DeviceVO[].class));
        fragment.dialog.dismiss();
    }

    @Override
    public boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable t) {
        fragment.dialog.dismiss();
        return false;
    }
}
