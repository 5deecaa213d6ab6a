/*
 * Parses the user JSON from the server. When it names a selected device, it stores the user in the
 * application and dismisses the adapter's dialog if showing. On failure it logs the body and
 * dismisses the dialog.
 */
package cn.obterel.scard.adapter;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class UserInfoHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final MyCardVipAdaper.ViewHolder viewHolder;

    UserInfoHandler(MyCardVipAdaper.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        UserVO user = new Gson().fromJson(response, UserVO.class);
        // A selected device id of 0 or less leaves the stored user unchanged and the dialog open.
        if (user.getSelectedDeviceId() > 0L) {
            SCardApplication.getInstance().setUser(user);
            if (viewHolder.adapter.dialog.isShowing())
                viewHolder.adapter.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        LogUtils.log(response);
        if (viewHolder.adapter.dialog.isShowing())
            viewHolder.adapter.dialog.dismiss();
    }
}
