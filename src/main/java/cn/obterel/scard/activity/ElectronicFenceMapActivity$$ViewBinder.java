/*
 * Binds ElectronicFenceMapActivity to the fence map layout: it fills the map, name, radius,
 * address and save fields and attaches debounced listeners for save, back, search and the two zoom
 * buttons. unbind clears the fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class ElectronicFenceMapActivity$$ViewBinder<T extends ElectronicFenceMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout; the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.fence_name, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.fence_name, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.fence_radius, "field 'radiusEdit'");
    target.radiusEdit = finder.castView(view, R.id.fence_radius, "field 'radiusEdit'");
    view = finder.findRequiredView(source, R.id.fence_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.fence_address, "field 'addressText'");
    // The save button is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.fence_save, "field 'locationAdd' and method 'clickSave'");
    target.locationAdd = finder.castView(view, R.id.fence_save, "field 'locationAdd'");
    // The save tap is forwarded inline to clickSave; the other buttons go through their own
    // listener classes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new ElectronicFenceMapBackListener(this, target));
    view = finder.findRequiredView(source, R.id.fence_search, "method 'clickSearch'");
    view.setOnClickListener(new ElectronicFenceMapSearchListener(this, target));
    view = finder.findRequiredView(source, R.id.img_zoomin, "method 'clickZoomIn'");
    view.setOnClickListener(new ElectronicFenceMapZoomInListener(this, target));
    view = finder.findRequiredView(source, R.id.img_zoomout, "method 'clickZoomOut'");
    view.setOnClickListener(new ElectronicFenceMapZoomOutListener(this, target));
  }

  /**
   * Listeners stay on their views; only the five fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.nameEdit = null;
    target.radiusEdit = null;
    target.addressText = null;
    target.locationAdd = null;
  }
}
