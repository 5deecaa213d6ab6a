/*
 * Binds the alarm editor's hour and minute wheels, title, name, repeat text and two header texts
 * to fields, and sets click listeners for save, cancel, delete and the repeat-day row. The delete
 * button and the repeat row are not kept in fields, so unbind clears only the seven bound fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zhongdoukeji.Scard.R;

public class AddAlarmActivity$$ViewBinder<T extends AddAlarmActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.hourView = finder.castView(finder.findRequiredView(source, R.id.hour_picker, "field 'hourView'"), R.id.hour_picker, "field 'hourView'");
    target.minView = finder.castView(finder.findRequiredView(source, R.id.min_picker, "field 'minView'"), R.id.min_picker, "field 'minView'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'titleView'"), R.id.txt_title, "field 'titleView'");
    // The header's trailing text is both saveView and the trigger for saving.
    view = finder.findRequiredView(source, R.id.txt_trail, "field 'saveView' and method 'saveAlarm'");
    target.saveView = finder.castView(view, R.id.txt_trail, "field 'saveView'");
    view.setOnClickListener(new AddAlarmSaveListener(this, target));
    target.alarmNameView = finder.castView(finder.findRequiredView(source, R.id.alarm_name_view, "field 'alarmNameView'"), R.id.alarm_name_view, "field 'alarmNameView'");
    target.circleTextView = finder.castView(finder.findRequiredView(source, R.id.circle_text, "field 'circleTextView'"), R.id.circle_text, "field 'circleTextView'");
    // The header's left text is both leftTitleView and the cancel trigger that runs clickBack.
    view = finder.findRequiredView(source, R.id.txt_left, "field 'leftTitleView' and method 'clickBack'");
    target.leftTitleView = finder.castView(view, R.id.txt_left, "field 'leftTitleView'");
    view.setOnClickListener(new AddAlarmBackListener(this, target));
    // Only listeners are attached here; the activity keeps no field for this button or for the
    // circle_selector row.
    view = finder.findRequiredView(source, R.id.delete_button, "method 'deleteAlarm'");
    view.setOnClickListener(new DeleteAlarmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.circle_selector, "method 'selectCircle'");
    view.setOnClickListener(new SelectCircleClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.hourView = null;
    target.minView = null;
    target.titleView = null;
    target.saveView = null;
    target.alarmNameView = null;
    target.circleTextView = null;
    target.leftTitleView = null;
  }
}
