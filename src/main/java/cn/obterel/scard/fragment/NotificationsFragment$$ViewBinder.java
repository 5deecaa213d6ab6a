/*
 * Finds R.id.list_notifications in the inflated view and sets mListView. It fails with the quoted
 * field name if the layout has no such id, so subclasses' layouts must all contain it.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the paged list view that NotificationsFragment and its subclasses read in onCreateView.
 */
public class NotificationsFragment$$ViewBinder<T extends NotificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_notifications, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_notifications, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so no view is kept once the view is destroyed.
    target.mListView = null;
  }
}
