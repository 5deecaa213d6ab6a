/*
 * Handles the fence list request: on success it parses the JSON array into ElectronicFenceItem
 * objects appended to the activity's fenceAreas and then refreshes the adapter; on failure it
 * hides the loading view and toasts the server message, or a fixed fallback if the body is not a
 * readable message.
 */
package cn.obterel.scard.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.ElectronicFenceVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ToastUtil;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.widget.ElectronicFenceItem;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class ElectronicFenceLoadHandler extends TextHttpResponseHandler {
  final ElectronicFenceActivity activity;

  ElectronicFenceLoadHandler(
      final ElectronicFenceActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final String response, final Throwable error) {
    LogUtils.log(response);
    // Hidden before parsing, so the loading view clears even when the error body cannot be read.
    activity.loadingView.setVisibility(View.GONE);
    MsgVO errorMsg;
    try {
      errorMsg = new Gson().fromJson(response,
          MsgVO.class);

      Toast.makeText(activity, errorMsg.getMsg(),
          Toast.LENGTH_SHORT).show();
    } catch (final Exception e) {
      Toast.makeText(activity,
          "网络异常，请检查网络后退出重试",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final String response) {
    activity.loadingView.setVisibility(View.GONE);
    // Only the exact text "[]" counts as empty and shows the add hint; any other body, including
    // an array with spaces, goes to the parser.
    if (!response.equals("[]")) {
      try {
        final Gson gson = new Gson();
        // A parse error lands in the empty catch, keeping any items already appended;
        // refreshAdapter below still runs.
        final ElectronicFenceVO[] eFences = gson.fromJson(response, ElectronicFenceVO[].class);

        for (int i = 0; i < eFences.length; i++) {
          final ElectronicFenceItem fenceArea = new ElectronicFenceItem(6, eFences[i].getId(), eFences[i].getName(), eFences[i].getAddress(), eFences[i].getLng(), eFences[i].getLat(), eFences[i].getRadius(), eFences[i].getStatus());
          // Items are appended rather than replacing the list, so fenceAreas must be cleared
          // before a reload or entries repeat.
          activity.fenceAreas.add(fenceArea);
        }
      } catch (final Exception e) {
      }
    } else {
      ToastUtil.show(activity, "请点击右上角添加按钮添加围栏");
    }
    // Runs in both branches, so the adapter is refreshed for empty, parsed and partly parsed
    // replies alike.
    activity.refreshAdapter();
    Log.i("ElectronicFenceActivity", response);
  }
}
