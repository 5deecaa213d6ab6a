package cn.obterel.scard.activity;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives AMap input tips and, when the result code is 0, replaces the activity's searchResults
 * with the tip names and shows them in searchList through a new ArrayAdapter.
 */
class ElectronicFenceSearchTipsListener implements Inputtips.InputtipsListener {
  final ElectronicFenceSearchTextHandler handler;

  ElectronicFenceSearchTipsListener(
      final ElectronicFenceSearchTextHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onGetInputtips(final List<Tip> tips, final int rCode) {
    // Any nonzero code leaves the previous results and adapter in place.
    if (rCode == 0) {
      // A fresh list on each result keeps old suggestions from piling up; the adapter below wraps
      // this same list.
      handler.activity.searchResults = new ArrayList<>();
      for (int i = 0; i < tips.size(); i++) {
        handler.activity.searchResults.add(tips.get(i).getName());
      }
      final ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
          handler.activity.getApplicationContext(),
          R.layout.route_inputs,
          handler.activity.searchResults);
      handler.activity.searchList.setAdapter(aAdapter);
      aAdapter.notifyDataSetChanged();

    }
  }
}
