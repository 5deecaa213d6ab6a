/*
 * Handles the reply to adding a fence from the map screen: success disables the add control,
 * toasts, and finishes the activity one second later through a posted runnable, while failure logs
 * the body and toasts the server message or a fallback.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class ElectronicFenceMapAddHandler extends TextHttpResponseHandler {
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapAddHandler(
      final ElectronicFenceMapActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final String response) {
    // Dismissed first in both callbacks, so the loading indicator clears whatever the outcome.
    activity.dismissLoading();

    // Disabled at once so no second add can be sent during the one-second wait before finish.
    activity.locationAdd.setEnabled(false);
    Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
    new Handler().postDelayed(
        new ElectronicFenceMapAddFinishRunnable(this), 1000);
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final String response, final Throwable error) {
    LogUtils.log(response);
    activity.dismissLoading();
    MsgVO errorMsg;
    try {
      // A null body parses to null and getMsg throws; that and malformed JSON both reach the
      // fallback toast.
      errorMsg = new Gson().fromJson(response,
          MsgVO.class);
      Toast.makeText(activity, errorMsg.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (final Exception e) {
      Toast.makeText(activity, "添加失败,请检查网络后退出重试", Toast.LENGTH_SHORT).show();
    }
  }
}
