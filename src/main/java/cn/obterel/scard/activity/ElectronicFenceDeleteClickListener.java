/*
 * Runs when a dialog button is pressed: it sends a DELETE for the fence area at the stored list
 * position to the selected device's safearea path, with the area id also sent as a parameter.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

import cn.obterel.scard.util.ApiClient;

import com.loopj.android.http.RequestParams;

class ElectronicFenceDeleteClickListener implements DialogInterface.OnClickListener {
  final ElectronicFenceActivity activity;
  /**
   * Fixed at construction, so it must still index the intended entry of fenceAreas when onClick
   * runs.
   */
  final int position;

  ElectronicFenceDeleteClickListener(
      final ElectronicFenceActivity activity, final int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(final DialogInterface d, final int which) {
    final int areaId = activity.fenceAreas.get(position).getAreaId();
    final RequestParams params = new RequestParams();
    params.put("areaid", activity.fenceAreas.get(position).getAreaId());
    // The response handler is built here, before the request goes out, so it captures the area at
    // this position now.
    ApiClient.delete("api/device/" + activity.selectedDeviceId + "/safearea/" + areaId, params,
        new ElectronicFenceDeleteResponseHandler(this));

  }
}
