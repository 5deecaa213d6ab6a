/*
 * Binds the about screen's back image, title and version text to the activity's fields, and sets a
 * click listener on the back image. unbind clears the three fields so the activity no longer holds
 * the views.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zhongdoukeji.Scard.R;

public class AboutUSActivity$$ViewBinder<T extends AboutUSActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up in source; a missing id fails with the description given.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new AboutUSBackListener(this, target));
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'titleView'"), R.id.txt_title, "field 'titleView'");
    target.versionText = finder.castView(finder.findRequiredView(source, R.id.txt_version, "field 'versionText'"), R.id.txt_version, "field 'versionText'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
    target.versionText = null;
  }
}
