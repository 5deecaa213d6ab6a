/*
 * Binds the homework notification screen's title text and back image by id and routes back clicks
 * to clickBack; unbind nulls both fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class HomeWorkNotificationActivity$$ViewBinder<T extends cn.obterel.scard.activity.HomeWorkNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same lookup both fills the field and gets the listener; a missing id fails here.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        target.clickBack(view );
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
  }
}
