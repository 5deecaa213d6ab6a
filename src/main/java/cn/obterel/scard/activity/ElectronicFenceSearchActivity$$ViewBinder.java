/*
 * Attaches six views of the fence search screen to an ElectronicFenceSearchActivity. bind looks up
 * each view by resource id in the given source and casts it into the matching field. unbind sets
 * all six fields back to null.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class ElectronicFenceSearchActivity$$ViewBinder<T extends cn.obterel.scard.activity.ElectronicFenceSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so every id here must exist in
    // the layout; the description string only labels that failure.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.search, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.baby_location_center, "field 'babyLocationButton'");
    target.babyLocationButton = finder.castView(view, R.id.baby_location_center, "field 'babyLocationButton'");
    view = finder.findRequiredView(source, R.id.my_location_center, "field 'myLocationButton'");
    target.myLocationButton = finder.castView(view, R.id.my_location_center, "field 'myLocationButton'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_result_list, "field 'searchList'");
  }

  /**
   * Only drops the field references; any listener the activity attached to these views stays on
   * them.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.searchEdit = null;
    target.imgSearch = null;
    target.babyLocationButton = null;
    target.myLocationButton = null;
    target.searchList = null;
  }
}
