/*
 * Connects the seven day check boxes and the title of the repeat-day picker to its fields by id,
 * and sets a click listener on the back image. The back image is not kept in a field, so unbind
 * clears only the eight bound fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zhongdoukeji.Scard.R;

public class ActivityAlarmCircleSelector$$ViewBinder<T extends ActivityAlarmCircleSelector> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // day1 to day7 map to positions 0 to 6 of the activity's day code, so the ids and field order
    // must stay paired.
    target.day1CheckBox = finder.castView(finder.findRequiredView(source, R.id.day1, "field 'day1CheckBox'"), R.id.day1, "field 'day1CheckBox'");
    target.day2CheckBox = finder.castView(finder.findRequiredView(source, R.id.day2, "field 'day2CheckBox'"), R.id.day2, "field 'day2CheckBox'");
    target.day3CheckBox = finder.castView(finder.findRequiredView(source, R.id.day3, "field 'day3CheckBox'"), R.id.day3, "field 'day3CheckBox'");
    target.day4CheckBox = finder.castView(finder.findRequiredView(source, R.id.day4, "field 'day4CheckBox'"), R.id.day4, "field 'day4CheckBox'");
    target.day5CheckBox = finder.castView(finder.findRequiredView(source, R.id.day5, "field 'day5CheckBox'"), R.id.day5, "field 'day5CheckBox'");
    target.day6CheckBox = finder.castView(finder.findRequiredView(source, R.id.day6, "field 'day6CheckBox'"), R.id.day6, "field 'day6CheckBox'");
    target.day7CheckBox = finder.castView(finder.findRequiredView(source, R.id.day7, "field 'day7CheckBox'"), R.id.day7, "field 'day7CheckBox'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'titleView'"), R.id.txt_title, "field 'titleView'");
    // Only a listener is attached here; no field holds this view.
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(new ActivityAlarmCircleBackListener(this, target));
  }

  @Override public void unbind(T target) {
    target.day1CheckBox = null;
    target.day2CheckBox = null;
    target.day3CheckBox = null;
    target.day4CheckBox = null;
    target.day5CheckBox = null;
    target.day6CheckBox = null;
    target.day7CheckBox = null;
    target.titleView = null;
  }
}
