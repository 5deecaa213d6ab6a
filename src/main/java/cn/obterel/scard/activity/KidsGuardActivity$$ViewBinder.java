/*
 * Binds KidsGuardActivity's title, add text and alarm list, and wires the back and add taps to
 * clickBack and clickAdd through anonymous debouncing listeners; unbind clears only the three
 * fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class KidsGuardActivity$$ViewBinder<T extends KidsGuardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // txt_trail is both the addView field and the add tap target; the activity later makes it
    // visible and sets its text.
    view = finder.findRequiredView(source, R.id.txt_trail, "field 'addView' and method 'clickAdd'");
    target.addView = finder.castView(view, R.id.txt_trail, "field 'addView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    // The list's item taps and the save row's listener are set by the activity itself, not here.
    view = finder.findRequiredView(source, R.id.alarm_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.alarm_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.addView = null;
    target.titleView = null;
    target.listView = null;
  }
}
