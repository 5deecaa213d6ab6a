/*
 * Handles the reply to saving a fence edit from the map screen: both outcomes dismiss the loading
 * indicator, success toasts and finishes the activity a second later, and failure toasts the
 * server message or a fallback.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class ElectronicFenceMapSaveHandler extends TextHttpResponseHandler {
  final ElectronicFenceMapActivity activity;

  ElectronicFenceMapSaveHandler(
      final ElectronicFenceMapActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final String response) {
    activity.dismissLoading();
    Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    // The runnable is posted on a new Handler with a 1000 ms delay; no control is disabled here
    // while it waits.
    new Handler().postDelayed(
        new ElectronicFenceMapSaveFinishRunnable(this), 1000);
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final String response, final Throwable error) {
    activity.dismissLoading();
    MsgVO errorMsg;
    try {
      // A null body yields null and getMsg throws, so it joins malformed JSON in the fallback
      // toast.
      errorMsg = new Gson().fromJson(response,
          MsgVO.class);
      Toast.makeText(activity, errorMsg.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (final Exception e) {
      Toast.makeText(activity, "保存失败请检查网络后退出重试", Toast.LENGTH_SHORT).show();
    }
  }
}
