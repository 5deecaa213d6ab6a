/*
 * Binds MyCardVipActivity's back and add buttons, title and list into its fields. The two buttons
 * also get debouncing click listeners that forward to clickBack and clickAdd. unbind nulls all
 * four fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class MyCardVipActivity$$ViewBinder<T extends MyCardVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, naming the field or method from
    // the quoted text.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_add, "field 'addBtn' and method 'clickAdd'");
    target.addBtn = finder.castView(view, R.id.img_add, "field 'addBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    // The list has no listener here, only the field.
    view = finder.findRequiredView(source, R.id.list_mycard, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_mycard, "field 'listView'");
  }

  /**
   * The views keep their listeners, but the activity's fields become null.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.addBtn = null;
    target.titleView = null;
    target.listView = null;
  }
}
