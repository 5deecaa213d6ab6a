/*
 * Handles the server reply to a fence delete: on success it drops the captured area from the
 * activity's list and refreshes the adapter; on failure it shows the server's message, or a fixed
 * fallback text if the body cannot be read as one.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.LogUtils;
import cn.obterel.scard.widget.FenceAreaItem;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

class ElectronicFenceDeleteResponseHandler extends TextHttpResponseHandler {
  final ElectronicFenceDeleteClickListener parent;
  final FenceAreaItem area;

  ElectronicFenceDeleteResponseHandler(
      final ElectronicFenceDeleteClickListener parent) {
    this.parent = parent;
    // Read in the constructor, so position must be in range of fenceAreas at this moment or get
    // throws.
    this.area = parent.activity.fenceAreas.get(parent.position);
  }

  @Override
  public void onSuccess(final int statusCode, final Header[] headers, final String response) {
    // Removes the area taken when the delete was confirmed, wherever it stands now.
    parent.activity.fenceAreas.remove(area);
    // Needed so the list view redraws without the removed row; changing the list alone does not
    // update the view.
    parent.activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure(final int statusCode, final Header[] headers,
      final String response, final Throwable error) {
    LogUtils.log(response);
    MsgVO errorMsg;
    try {
      // A null or empty body makes fromJson return null, and getMsg then throws; that and
      // malformed JSON both end in the fallback toast.
      errorMsg = new Gson().fromJson(response, MsgVO.class);
      Toast.makeText(parent.activity, errorMsg.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (final Exception e) {
      Toast.makeText(parent.activity, "删除失败,请检查网络退出重试", Toast.LENGTH_SHORT).show();
    }
  }
}
