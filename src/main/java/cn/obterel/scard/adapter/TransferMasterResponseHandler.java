package cn.obterel.scard.adapter;

import org.apache.http.Header;

import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.util.ToastUtil;

import com.b.a.a.ax;

class TransferMasterResponseHandler extends ax{
    TransferMasterCallback parent;

    TransferMasterResponseHandler(TransferMasterCallback transferMasterCallback) {
        this.parent = transferMasterCallback;
    }

    @Override
    public void a_(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtils.error(responseString);
        ToastUtil.show(parent.adapter.context,"转让失败");
    }

    @Override
    public void a(int statusCode, Header[] headers, String content) {
        parent.adapter.transferMaster(parent.group, parent.member);
    }
    }
