/*
 * Fills MyTeacherActivity's four @Bind fields from the layout and attaches the back button's click
 * listener; unbind nulls the same four fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the title bar (img_back to clickBack), the teacher list and its loading label.
 */
public class MyTeacherActivity$$ViewBinder<T extends MyTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new MyTeacherBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.electroniclist, "field 'listView'");
    target.listView = finder.castView(view, R.id.electroniclist, "field 'listView'");
    // loadingView is a plain View, so it needs no cast.
    target.loadingView = finder.findRequiredView(source, R.id.list_item_label, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
    target.listView = null;
    target.loadingView = null;
  }
}
