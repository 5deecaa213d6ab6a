/*
 * Binds the required list view R.id.list_notifications into SysNotificationFragment's mListView,
 * throwing if source lacks it. unbind nulls the field.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obterel.scard.widget.PagingListView;

import com.zhongdoukeji.Scard.R;

public class SysNotificationFragment$$ViewBinder<T extends SysNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_notifications, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_notifications, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
