/*
 * Binds MapLocationActivity's layout views into its fields and click methods. bind looks up each
 * required view by id in source, casts it into the matching field where there is one, and gives
 * each clickable view a debouncing listener that forwards the clicked view to the activity method.
 * unbind afterwards clears the fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class MapLocationActivity$$ViewBinder<T extends MapLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method in that error, so a layout missing any of these ids fails at bind time rather than
   * later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    // One lookup feeds both the field and the listener, and target is final so the anonymous
    // listener can capture it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_battery, "field 'batteryImg' and method 'clickBattery'");
    target.batteryImg = finder.castView(view, R.id.img_battery, "field 'batteryImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBattery(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'shareImg' and method 'clickShare'");
    target.shareImg = finder.castView(view, R.id.img_share, "field 'shareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_trail, "field 'trailTxt' and method 'clickTrail'");
    target.trailTxt = finder.castView(view, R.id.txt_trail, "field 'trailTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTrail(p0);
      }
    });
    // addImg and the views after it down to mapToggle get only a field and no listener.
    view = finder.findRequiredView(source, R.id.img_add, "field 'addImg'");
    target.addImg = finder.castView(view, R.id.img_add, "field 'addImg'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.txt_address, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.txt_time_type, "field 'mTimeTypeText'");
    target.mTimeTypeText = finder.castView(view, R.id.txt_time_type, "field 'mTimeTypeText'");
    view = finder.findRequiredView(source, R.id.map_toggle, "field 'mapToggle'");
    target.mapToggle = finder.castView(view, R.id.map_toggle, "field 'mapToggle'");
    // The zoom, navigation, phone and location views are bound only to methods, so no field is set
    // and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.img_zoomin, "method 'clickZoomIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickZoomIn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zoomout, "method 'clickZoomOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickZoomOut(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_navigation, "method 'clickNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNavigation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_phone, "method 'clickPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_location, "method 'clickLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLocation(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields bound above, so the activity must not touch them after unbind.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.backBtn = null;
    target.titleView = null;
    target.batteryImg = null;
    target.shareImg = null;
    target.trailTxt = null;
    target.addImg = null;
    target.mAddressText = null;
    target.mTimeTypeText = null;
    target.mapToggle = null;
  }
}
