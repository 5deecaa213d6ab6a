/*
 * HTTP response handler for a master transfer that reaches the adapter, group and member through
 * its TransferMasterCallback parent.
 */
package cn.obterel.scard.adapter;

import cz.msebera.android.httpclient.Header;

import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.loopj.android.http.TextHttpResponseHandler;

class TransferMasterResponseHandler extends TextHttpResponseHandler{
    TransferMasterCallback parent;

    TransferMasterResponseHandler(TransferMasterCallback transferMasterCallback) {
        this.parent = transferMasterCallback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtils.error(responseString);
        ToastUtil.show(parent.adapter.context,"转让失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // Success shows no toast here and leaves the local change of master to the adapter's
        // transferMaster, while failure only logs and shows a toast.
        parent.adapter.transferMaster(parent.group, parent.member);
    }
    }
