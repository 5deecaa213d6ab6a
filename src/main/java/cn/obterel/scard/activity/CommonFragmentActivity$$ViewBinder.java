/*
 * Binds CommonFragmentActivity's title bar: it fills backBtn and titleView and attaches the
 * back-tap listener. unbind clears both fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the title bar; img_back goes to clickBack.
 */
public class CommonFragmentActivity$$ViewBinder<T extends CommonFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the backBtn field and the clickBack listener, since both use
    // img_back.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    // CommonBackClickListener receives this binder and the target, the same pattern as the other
    // back listeners.
    view.setOnClickListener(new CommonBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
  }

  /**
   * The click listener stays on the view; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
  }
}
